/*
 * Carries a report's details as one kotlinx.serialization data class, so callers can build it with
 * named arguments and encode or decode it as a whole.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding input that lacks any key yields null for that field
 * instead of failing.
 */
@Serializable
data class VipReportInfoUploadBO(
    val age: Int? = null,
    val description: String? = null,
    val detectionTime: String? = null,
    val diagnosticResults: String? = null,
    val doctorAdvice: String? = null,
    val gestationalWeek: String? = null,
    val hospitalId: Long? = null,
    val inspectionItems: String? = null,
    val pregnantStatus: Int? = null,
    val reportId: String? = null,
    val reportName: String? = null,
    val reportStatus: Int? = null,
    val reportType: Int? = null,
    val uploadType: Int? = null,
    val userId: Long? = null,
    val vipObstetricsId: String? = null,
    val vipObstetricsName: String? = null,
    val hospitalRoundId: String? = null
)
