/*
 * Holds a consultation card's fields. Each is nullable and null by default, so any of them may be
 * absent.
 */
package com.daltalix.im.bean

data class WanFaConsultationCardBean(
    val inspectionReports: List<WanFaInspectionReportBean>? = null,
    val supplementaryInfo: String? = null,
    val doctorInfoText: String? = null,
    val threeDimensionalData: String? = null,
    val chiefComplaint: String? = null
)
