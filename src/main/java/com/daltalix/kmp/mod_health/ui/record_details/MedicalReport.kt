/*
 * Holds one medical report's fields as strings, plus a flag for an unrecognized report.
 */
package com.daltalix.kmp.mod_health.ui.record_details

/**
 * All defaults let MedicalReport() build an empty report with isUnrecognized false.
 */
data class MedicalReport(
    val checkTime: String = "",
    val reportType: String = "",
    val reportTypeName: String = "",
    val reportName: String = "",
    val hospital: String = "",
    val examinationItem: String = "",
    val diagnosisResult: String = "",
    val doctorAdvice: String = "",
    val isUnrecognized: Boolean = false,
)
