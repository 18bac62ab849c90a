/*
 * Declares the single GET call that fetches the AI insight, wrapped in the shared response
 * envelope.
 */
package com.daltalix.kmp.overseas.usecase.api

import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.usecase.model.AiInsightData
import de.jensklingenberg.ktorfit.http.GET

interface AiInsightApiService {
    @GET("mobile/v1/aiInsight/getAiInsight")
    suspend fun getAiInsight(): BaseResponse<AiInsightData>
}
