/*
 * Fakes the insight backend: each collection of the flow bumps a per-instance counter, which
 * decides between a GENERATING placeholder and a fixed SUCCESS sample.
 */
package com.daltalix.kmp.overseas.usecase.repository

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.usecase.model.AiInsightData
import com.daltalix.kmp.overseas.usecase.model.AiInsightStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * —— AI 洞察语义化仓库实现 ——
 */
class AiInsightRepositoryImpl : AiInsightRepository {

    /**
     * Shared by every collection; touched only under mutex.
     */
    private var callCount = 0
    private val mutex = Mutex()

    override fun fetchAiInsight(userId: String?): Flow<ApiResult<AiInsightData>> = flow {
        // The lock makes the increment and the read one step, so two concurrent collectors get
        // distinct counts such as 1 and 2, never both 2.
        val count = mutex.withLock {
            callCount++
            callCount
        }

        // Counts 1 and 2 emit the placeholder, and count 3 onward emits the sample, so a poller
        // sees content on its third request.
        if (count <= 2) {
            // 前两次：返回 Generating 状态（内容为空）
            emit(
                ApiResult.Success(
                    AiInsightData(
                        content = null,
                        insightTitle = null,
                        status = AiInsightStatus.GENERATING,
                        scene = null,
                        title = null,
                        updateTime = null
                    )
                )
            )
        } else {
            // 第三次起：返回 Success 状态及洞察内容
            emit(
                ApiResult.Success(
                    AiInsightData(
                        content = "根据您的健康档案分析，建议适当增加有氧运动，保持规律作息。",
                        insightTitle = "健康建议",
                        status = AiInsightStatus.SUCCESS,
                        scene = "health_tips",
                        title = "AI健康洞察",
                        updateTime = "2026-07-27 10:00:00"
                    )
                )
            )
        }
    }
}
