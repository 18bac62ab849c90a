/*
 * Streams report type counts for userId into the view model through ReportTypeCountCollector.
 */
package com.daltalix.kmp.mod_health.ui.health_record

internal suspend fun loadReportTypeCounts(viewModel: HealthRecordViewModel, userId: String) {
    viewModel.repository.listReportTypeCount(userId).collect(ReportTypeCountCollector(viewModel))
}
