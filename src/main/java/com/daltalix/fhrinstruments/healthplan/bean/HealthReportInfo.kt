/*
 * Holds one health report record; every field is nullable and has a default, so any subset can be
 * absent and the class can be built with no arguments.
 */
package com.daltalix.fhrinstruments.healthplan.bean

/**
 * Only itemType, name and reportNameAlias are mutable, and itemType starts at 0 rather than null.
 */
data class HealthReportInfo (
    val beginTime: String? = null,
    val content: String? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val endTime: String? = null,
    val hospitalId: String? = null,
    val hospitalName: String? = null,
    val id: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val sessionId: String? = null,
    val status: Int? = null,
    val type: Int? = null,
    val userId: String? = null,
    val userName: String? = null,
    var itemType: Int? = 0,
    var name: String? = null,
    var reportNameAlias: String? = null
    )
