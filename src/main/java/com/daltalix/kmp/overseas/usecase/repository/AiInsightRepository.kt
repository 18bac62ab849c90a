/*
 * Contract for loading a user's AI insight, delivered as a Flow of ApiResult wrappers around
 * AiInsightData.
 */
package com.daltalix.kmp.overseas.usecase.repository

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.usecase.model.AiInsightData
import kotlinx.coroutines.flow.Flow

/**
 * —— AI 洞察语义化仓库服务接口 ——
 */
interface AiInsightRepository {
    fun fetchAiInsight(userId: String?): Flow<ApiResult<AiInsightData>>
}
