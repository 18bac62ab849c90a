/*
 * Forwards a report's user tip toggle to the view model as a ToggleUserTip intent carrying that
 * report's id.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

internal class ToggleUserTipCallback(
    private val viewModel: InspectionReportViewModel,
) : (Long) -> Unit {
    override fun invoke(
        reportId: Long,
    ) {
        viewModel.onIntent(InspectionReportIntent.ToggleUserTip(reportId))
    }
}
