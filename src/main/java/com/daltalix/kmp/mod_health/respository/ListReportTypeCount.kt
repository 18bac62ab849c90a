package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.ReportTypeCountBO
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/** 报告分类列表。 */
suspend fun HealthRepository.requestReportTypeCount(userId: String?): BaseResponse<List<ReportTypeCountBO>> =
    service.listReportTypeCount(userId)
