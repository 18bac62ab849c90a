/*
 * Models one recognized report as a kotlinx-serialization data class whose serialized fields are
 * all nullable with null defaults, so missing keys decode without error.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class VipReportRecognizeReport(
    val age: Int? = null,
    val description: String? = null,
    val detectionTime: String? = null,
    val diagnosticResults: String? = null,
    val doctorAdvice: String? = null,
    val gestationalWeek: String? = null,
    val hospitalId: Long? = null,
    val inspectionItems: String? = null,
    val isInspectionReport: Boolean? = null,
    val pregnantStatus: Int? = null,
    val reportId:Long?=null,
    val reportImageUrl: String? = null,
    val imageUrl: String? = null,
    val reportName: String? = null,
    val reportStatus: Int?=null,
    val reportType: Int? = null,
    val uploadType: Int? = null,
    val userId: Long? = null,
    val visitedHospitalName: String? = null,
    @Transient
    val isUploadFailed:Boolean=false

)
