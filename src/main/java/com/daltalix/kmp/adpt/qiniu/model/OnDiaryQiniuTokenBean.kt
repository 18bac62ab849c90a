/*
 * Holds a Qiniu upload credential for kotlinx.serialization; every field is nullable and defaults
 * to null, so a payload missing any key still decodes.
 */
package com.daltalix.kmp.adpt.qiniu.model

import kotlinx.serialization.Serializable

@Serializable
data class OnDiaryQiniuTokenBean(
    val bucket: String? = null, //七牛bucket
    val expireAt: Long? = null, //上传凭证过期时间
    val issuedForHospitalId: Long? = null, //签发给医院用户, 可选
    val issuedForUserId: Long? = null, //签发用户id,可为空
    val key: String? = null,
    val uploadToken: String? = null, //上传凭证
    val uploadUrl: String? = null, //上传地址
)
