/*
 * Holds one report record as an immutable value of non-null strings, integer codes and a nested
 * list.
 */
package com.daltalix.fhrinstruments.healthplan.bean

/**
 * Being a data class, equality, hashCode and copy cover all twenty-two properties; the nested list
 * is List<Any>, so its elements have no compile-time type.
 */
data class VipReportInfo(
    val age: Int,
    val createId: String,
    val createTime: String,
    val description: String,
    val detectionTime: String,
    val diagnosticResults: String,
    val doctorAdvice: String,
    val estimatedTime: String,
    val gestationalWeek: String,
    val hospitalId: String,
    val inspectionItems: String,
    val modifyId: String,
    val modifyTime: String,
    val pregnantStatus: Int,
    val reportCompletionTime: String,
    val reportId: String,
    val reportParentId: String,
    val reportStatus: Int,
    val reportType: Int,
    val reportTypeName: String,
    val userId: String,
    val vipReportInfoList: List<Any>
)
