/*
 * Holds one inspection report record as a kotlinx.serialization data class, with its nested result
 * carried in reportResult.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so kotlinx.serialization treats each key as
 * optional and decodes input that omits any of them without error.
 */
@Serializable
data class InspectionReportItem(
    val reportId: Long? = null,
    val reportType: Int? = null,
    val reportName: String? = null,
    val visitedHospitalName: String? = null,
    val checkTime: String? = null,
    val reportCompletionTime: String? = null,
    val gestationalWeek: String? = null,
    val vipObstetricsName: String? = null,
    val inspectionItems: String? = null,
    val diagnosticResults: String? = null,
    val doctorAdvice: String? = null,
    val uploadType: Int? = null,
    val sessionId: String? = null,
    val isVip: Boolean? = null,
    val hospitalId: Long? = null,
    val currentPregnancyStatus: Int? = null,
    val obstetricType: Int? = null,
    val detectionTime: String? = null,
    val reportResult: InspectionReportResult? = null
)
