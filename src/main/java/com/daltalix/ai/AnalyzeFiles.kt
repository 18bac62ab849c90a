package com.daltalix.ai

import com.daltalix.ai.bean.UploadAnalyzeRequest
import com.daltalix.ai.bean.UploadResult
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

/**
 * 提交文件分析任务
 */
private suspend fun analyzeFiles(
    token: String,
    requestBody: UploadAnalyzeRequest
): BaseAIResponse<UploadResult> =
    AiHttpRepo.aiService.analyzeFiles(AIConstant.aiBaseHost() + "api/openChat/analyzeFiles", token, requestBody)
