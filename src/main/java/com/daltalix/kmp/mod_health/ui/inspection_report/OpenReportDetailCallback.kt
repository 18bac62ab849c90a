/*
 * Turns a tapped report card into an OpenReportDetail intent on the view model.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import com.daltalix.kmp.mod_health.bean.InspectionReportItem

internal class OpenReportDetailCallback(
    private val viewModel: InspectionReportViewModel,
) : (InspectionReportItem) -> Unit {
    override fun invoke(
        report: InspectionReportItem,
    ) {
        // A card without a reportId sends nothing, and a null obstetrics name is passed on as an
        // empty string.
        val reportId = report.reportId ?: return
        viewModel.onIntent(InspectionReportIntent.OpenReportDetail(reportId, report.vipObstetricsName.orEmpty()))
    }
}
