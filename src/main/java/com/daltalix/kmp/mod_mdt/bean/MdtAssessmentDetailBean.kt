package com.daltalix.kmp.mod_mdt.bean

import kotlinx.serialization.Serializable

/** 诊疗规划详情 */
@Serializable
data class MdtAssessmentDetailBean(
    val obstetricsId: Long? = null,
    val reservationId: Long? = null,
    val vipId: Long? = null,
    val userId: Long? = null,
    val roundName: Int? = null,
    val displayStatus: Int? = null,
    val displayStatusName: String? = null,
    val progressStep: Int? = null,
    val progressTip: String? = null,
    val showConfirmButton: Boolean? = null,
    val showViewHealthReport: Boolean? = null,
    val stageHighlightSummary: String? = null,
    val tabList: List<MdtPlanListBean>? = null,
    val appointment: MdtAppointmentSectionBean? = null,
    val preArrival: MdtPreArrivalSectionBean? = null,
    val hospitalReport: MdtHospitalReportSectionBean? = null,
    val healthReport: MdtHealthReportSectionBean? = null,
    val interpretation: MdtInterpretationSectionBean? = null
)
