/*
 * Sends file URLs to the shared AI service's reportValid endpoint with the given token. The caller
 * has already packed the URLs into an OkHttp request body.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.ReportValidResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import okhttp3.RequestBody

private suspend fun AIViewModel.reportValidRequest(token: String, fileUrlsBody: RequestBody): BaseAIResponse<ReportValidResult> {
    return AiHttpRepo.aiService.reportValid(satoken = token, fileUrls = fileUrlsBody)
}
