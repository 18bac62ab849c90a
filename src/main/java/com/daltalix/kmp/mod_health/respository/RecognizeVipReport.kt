package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.VipReportRecognizeRequest
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeTaskData
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 调用报告识别接口。
 *
 * @param imageUrls 已上传的检查单图片列表。
 */
suspend fun HealthRepository.requestRecognizeVipReport(imageUrls: List<String>): BaseResponse<VipReportRecognizeTaskData> =
    service.recognizeVipReport(VipReportRecognizeRequest(imageUrls))
