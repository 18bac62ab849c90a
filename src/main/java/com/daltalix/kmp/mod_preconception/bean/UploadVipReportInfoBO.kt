/*
 * Holds one report record as a flat, serializable data class in which every field is optional, so
 * partly filled records can be built or decoded.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes missing keys as null, and with
 * default Json settings any property still null is left out when encoding.
 */
@Serializable
data class UploadVipReportInfoBO(
    val reportId: Long? = null,
    val reportParentId: Long? = null,
    val reportType: Int? = null,
    val reportStatus: Int? = null,
    val vipObstetricsId: Long? = null,
    val vipObstetricsName: String? = null,
    val showTime: String? = null,
    val gestationalWeek: String? = null,
    val inspectionItems: String? = null,
    val diagnosticResults: String? = null,
    val images: List<String>? = null,
    val inspectionItemId: List<Long>? = null,
    val doctorAdvice: String? = null,
    val description: String? = null,
    val detectionTime: String? = null,
    val createTime: String? = null,
    val modifyTime: String? = null,
    val userId: Long? = null,
)
