/*
 * Requests a user's report items from the service and returns its response as-is, cleaning up the
 * optional report type and adding two fixed arguments.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 分页档案；[reportType] 为空或空白时不按分类过滤。
 */
suspend fun HealthRepository.requestPageVipReportInfoVO(
    userId: String?,
    reportType: String?,
    ): BaseResponse<List<InspectionReportItem>> {
    // For example, " " becomes null, while "blood" passes through unchanged.
    val typeQuery = reportType?.takeIf { it.isNotBlank() }
    return service.pageVipReportInfoVO(
        userId,
        2,
        true,
        typeQuery
    )
}
