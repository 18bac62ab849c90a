package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/** 报告详情。 */
suspend fun HealthRepository.requestVipReportInfoVO(reportId: Long): BaseResponse<InspectionReportItem> =
    service.getVipReportInfoVO(reportId)
