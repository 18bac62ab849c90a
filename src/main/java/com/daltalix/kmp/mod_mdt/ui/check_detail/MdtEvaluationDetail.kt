/*
 * Holds one MDT evaluation's detail for display, grouped into the booked check, the hospital
 * report upload and the health report interpretation, plus a joined appointment line and a blank
 * instance.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

/**
 * Fields without defaults must be passed; the rest default to empty strings, false or null.
 */
data class MdtEvaluationDetail(
    val id: String,
    val obstetricsId: String = "",
    val reservationId: String = "",
    val visitLabel: String,
    val status: MdtStatus,
    val heroDesc: String = "",
    val statusLabel: String = "",
    // ① 预约检查信息
    val appointmentTime: String,
    val hospitalName: String,
    val checkDate: String,
    val evaluationType: String,
    val evaluationItems: String,
    val arrivalNote: String,
    val arrivalSuggestion: String = "",
    val appointmentTips: String = "",
    // ② 检查报告上传
    val hospitalReportUploaded: Boolean,
    val hospitalReportTime: String?,
    val hospitalReportId: String? = null,
    // ③ 健康报告解读
    val healthReportPublished: Boolean,
    val healthReportPublishTime: String?,
    val healthReportId: String? = null,
    val interpretationMethod: String = "电话解读",
    val interpretationTimeRange: String = "",
    val showConfirmButton: Boolean = false,
    val showViewHealthReport: Boolean = false,
    val activeCard: MdtCardType? = null,
) {
    /**
     * Built on each read, so it tracks copy() changes; time 09:00 and hospital A give 09:00｜A, and
     * empty parts still keep the separator.
     */
    val appointmentMeta: String
        get() = "$appointmentTime｜$hospitalName"

    companion object {
        /**
         * Blank instance: every required string empty, status PENDING_CONFIRM, both report flags
         * false and their times null.
         */
        fun empty() = MdtEvaluationDetail(
            id = "",
            visitLabel = "",
            status = MdtStatus.PENDING_CONFIRM,
            appointmentTime = "",
            hospitalName = "",
            checkDate = "",
            evaluationType = "",
            evaluationItems = "",
            arrivalNote = "",
            hospitalReportUploaded = false,
            hospitalReportTime = null,
            healthReportPublished = false,
            healthReportPublishTime = null,
        )
    }
}
