/*
 * Closed set of three effect types for the check detail screen: opening a hospital or health
 * report for a visit, or showing a message.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

sealed interface MdtCheckDetailSideEffect {
    /**
     * Only this variant defaults visitLabel to an empty string, so callers may omit it;
     * NavigateToHealthReport requires one.
     */
    data class NavigateToHospitalReport(
        val visitId: String,
        val visitLabel: String = "",
        val reportId: String?,
    ) : MdtCheckDetailSideEffect

    data class NavigateToHealthReport(
        val visitId: String,
        val visitLabel: String,
        val healthReportId: String?,
    ) : MdtCheckDetailSideEffect

    data class ShowToast(
        val message: String,
    ) : MdtCheckDetailSideEffect
}
