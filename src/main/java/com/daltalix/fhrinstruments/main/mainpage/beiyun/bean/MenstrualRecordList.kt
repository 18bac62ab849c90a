/*
 * Holds the values of one menstrual record, each nullable and defaulting to null, so an instance
 * can be built from any subset of them.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun.bean

/**
 * Being a data class, its equality and copy cover all thirteen properties, so records with
 * matching fields compare equal.
 */
data class MenstrualRecordList(
    val beginFlag: Boolean? = null,
    val color: Int? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val cycleId: String? = null,
    val dysmenorrhea: Int? = null,
    val flow: Int? = null,
    val id: String? = null,
    val menstrualDate: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val pregnantId: String? = null,
    val userId: String? = null
)
