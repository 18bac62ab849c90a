/*
 * Holds one app version record; every field is nullable and defaults to null, so any subset of
 * fields can be supplied.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * Only forceInstall is a var, so it alone can change after construction.
 */
data class Version(
    val createId: String? = null,
    val createTime: String? = null,
    val description: String? = null,
    var forceInstall: Int? = null,
    val id: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val sortId: Int? = null,
    val status: Int? = null,
    val summary: String? = null,
    val type: Int? = null, //0安卓端，1ios端
    val versionCode: Int? = null,
    val versionName: String? = null,
    val addressUrl: String? = null, //应用跳转地址
    val isRemind: Int? = null, //是否需要打开指定应用0否1是
    val remindTime: Int? = null, //间隔时间
)
