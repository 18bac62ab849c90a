/*
 * Adapts the view model as a flow collector, so every report-count ApiResult, success or error,
 * goes unchanged to handleReportTypeCountResult.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import com.daltalix.kmp.mod_health.bean.ReportTypeCountBO
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class ReportTypeCountCollector(private val viewModel: HealthRecordViewModel) :
    FlowCollector<ApiResult<List<ReportTypeCountBO>>> {
    override suspend fun emit(value: ApiResult<List<ReportTypeCountBO>>) {
        viewModel.handleReportTypeCountResult(value)
    }
}
