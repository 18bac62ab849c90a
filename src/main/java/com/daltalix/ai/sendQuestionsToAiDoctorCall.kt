/*
 * Sends a question to the AI doctor service by handing each prebuilt request body, unchanged, to
 * AiHttpRepo.aiDoctorService.sendQuestionsToAi and returning its SendMsgResult response.
 */
package com.daltalix.ai

import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.fhrinstruments.ai.bean.SendMsgResult
import okhttp3.RequestBody

/**
 * Every body must be built by the caller; only the question id and file ids may be null, and a
 * null is passed on as is.
 */
internal suspend fun sendQuestionsToAiDoctorCall(
    token: String,
    reqIdbody: RequestBody,
    promptbody: RequestBody,
    netSearchBody: RequestBody,
    questionIdbody: RequestBody?,
    fileidsbody: RequestBody?,
    directConclusionbody: RequestBody,
): BaseAIResponse<SendMsgResult> = AiHttpRepo.aiDoctorService.sendQuestionsToAi(
    token = token,
    reqId = reqIdbody,
    prompt = promptbody,
    netSearch = netSearchBody,
    questionId = questionIdbody,
    fileIds = fileidsbody,
    directConclusion = directConclusionbody
)
