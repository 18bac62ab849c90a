/*
 * Polls a repository for one user's AI insight and reports each attempt as a flow of states. The
 * repository is resolved through Koin, fetchAiInsight is called up to maxPollCount times,
 * Generating follows each unusable answer, and the flow ends with Success or Failure. A requesting
 * flag is set while a collection polls, so an overlapping collection ends without emitting.
 */
package com.daltalix.kmp.overseas.usecase

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.usecase.model.AiInsightData
import com.daltalix.kmp.overseas.usecase.model.AiInsightState
import com.daltalix.kmp.overseas.usecase.model.AiInsightStatus
import com.daltalix.kmp.overseas.usecase.repository.AiInsightRepositoryImplNet
import com.daltalix.kmp.overseas.utils.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AiInsightUseCase(
    private val maxPollCount: Int = 5,
    private val pollIntervalMillis: Long = 3_000L,
) : KoinComponent {

    private val repository: AiInsightRepositoryImplNet by inject()
    private var requesting: Boolean = false

    operator fun invoke(userId: String): Flow<AiInsightState> = flow {
        if (requesting) return@flow
        // Resolution may fail when the dependency is not registered yet
        val repo = runCatching { repository }.getOrNull()
        if (repo == null) {
            emit(AiInsightState.Failure("AI洞察服务未就绪，请稍后重试"))
            return@flow
        }
        // The flag is set only after the repository check, so the early Failure path never leaves
        // it set.
        requesting = true
        try {
            var apiCalled = 0
            while (apiCalled < maxPollCount) {
                apiCalled++
                val fetched = try {
                    when (val result = repo.fetchAiInsight(userId).first()) {
                        is ApiResult.Success -> result.data
                        else -> null
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the collector stops polling instead of counting
                    // as a failed attempt.
                    throw e
                } catch (e: Exception) {
                    Logger.d(TAG, "第 $apiCalled/$maxPollCount 次请求异常：${e.message}")
                    null
                }

                Logger.d(
                    TAG,
                    "第 $apiCalled/$maxPollCount 次响应：status=${fetched?.status}，" +
                            "content长度=${fetched?.content?.length ?: 0}",
                )

                if (fetched != null && isAdoptable(fetched)) {
                    emit(AiInsightState.Success(fetched))
                    return@flow
                }

                emit(AiInsightState.Generating)
                // With the defaults of 5 and 3000 ms, four delays separate five attempts, so an
                // insight that never becomes ready fails after about 12 seconds plus request time.
                if (apiCalled < maxPollCount) delay(pollIntervalMillis)
            }

            emit(AiInsightState.Failure("AI洞察生成失败：已达到最大轮询次数（$maxPollCount 次）"))
        } finally {
            // Runs on completion, exception or cancellation, so later collections can poll again.
            requesting = false
        }
    }

    /**
     * A SUCCESS status with blank content is not adopted and polling continues.
     */
    private fun isAdoptable(data: AiInsightData): Boolean =
        data.status == AiInsightStatus.SUCCESS && !data.content.isNullOrBlank()

    private companion object {
        const val TAG = "AiInsight"
    }
}
