package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.VipReportRecognizeResultData
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 拉取 OCR 识别任务状态与结构化结果。
 *
 * @param taskId 识别任务 id。
 */
suspend fun HealthRepository.requestVipReportRecognizeResult(taskId: String): BaseResponse<VipReportRecognizeResultData> =
    service.getVipReportRecognizeResult(taskId)
