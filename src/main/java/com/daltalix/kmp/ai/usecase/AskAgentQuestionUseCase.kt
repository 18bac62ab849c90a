/*
 * Builds a cold flow, so each collection opens its own SSE connection and sends the question
 * again. Every path that ends normally emits exactly one terminal event: Failed, or Completed
 * after the stream ends. Cancelling the collecting coroutine emits neither.
 */
package com.daltalix.kmp.ai.usecase

import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.httprequest.AiSseResponseBean
import com.daltalix.kmp.ai.bean.httprequest.sse.AgentSseSubType
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.ai.repository.SseConnector
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.Json

/**
 * 流式提问：先连上对话的 SSE 流，连接就绪后提交问题（提交结果即 answer-meta），
 * 再把流里的每条数据转换为 [AgentChatEvent]，流结束发 Completed，出错发 Failed。
 */
class AskAgentQuestionUseCase(
    private val repository: AiRepository,
    private val sseConnector: SseConnector,
) {
    private val json = Json { ignoreUnknownKeys = true }

    /** 提交问题失败时结束收流 */
    private class SendFailed : CancellationException("send question failed")

    operator fun invoke(
        token: String,
        conversationId: String,
        question: String,
        bizType: AiChatBizType = AiChatBizType.COMMON_CHAT,
        files: List<String>? = null,
        answerId: String? = null,
        recordId: String? = null,
    ): Flow<AgentChatEvent> = flow {
        /**
         * Set once any content event is emitted, and carried in the terminal event.
         */
        var hadContent = false
        val url = "${AiAgentService.BASE_AI_HOST_URL}/api/mobile/ai/sse?conversationId=$conversationId&satoken=$token"
        try {
            sseConnector.connect(url).collect { event ->
                if (event.type == "internal_open") {
                    emit(AgentChatEvent.Connected)
                    // 连接就绪后再提交问题，保证回答不丢
                    val result = repository.sendQuestion(token, conversationId, question, bizType, answerId, files, recordId)
                        .firstOrNull()
                    val meta = result?.data
                    // AnswerMeta is emitted only when the request succeeded and returned data. A
                    // null result counts as a failure, with null msg and code.
                    if (result?.success == true && meta != null) {
                        emit(AgentChatEvent.AnswerMeta(meta))
                    } else {
                        emit(AgentChatEvent.Failed(hadContent = false, msg = result?.msg, code = result?.code))
                        // Throwing inside collect stops the SSE collection, and the matching catch
                        // ends the flow without Completed.
                        throw SendFailed()
                    }
                    return@collect
                }
                val bean = try {
                    json.decodeFromString(AiSseResponseBean.serializer(), event.data)
                } catch (e: Exception) {
                    Logger.e("AskAgentQuestionUseCase", "SSE 数据解析失败：${e.message}")
                    // A data line that fails to decode is logged and skipped, and the stream keeps
                    // going.
                    return@collect
                }
                // An event with a subType counts as content even when its data is null;
                // JsonContent then receives null.
                if (bean.subType != null) {
                    hadContent = true
                    emit(AgentChatEvent.JsonContent(AgentSseSubType.createByType(bean.subType), bean.data?.toString()))
                } else if (!bean.content.isNullOrEmpty() || !bean.reasoningContent.isNullOrEmpty()) {
                    // Reached only when there is no subType and at least one text field is
                    // non-empty; events with neither are dropped without touching hadContent.
                    hadContent = true
                    emit(AgentChatEvent.TextContent(reasoningContent = bean.reasoningContent, content = bean.content))
                }
            }
        } catch (e: SendFailed) {
            // This catch must stay before the CancellationException one. SendFailed is a subclass,
            // so it would otherwise be swallowed there and followed by Completed.
            return@flow
        } catch (e: CancellationException) {
            // SSEClient 收到 [DONE] 以取消结束流；协程本身被取消时照常抛出
            if (!currentCoroutineContext().isActive) throw e
        } catch (e: Exception) {
            Logger.e("AskAgentQuestionUseCase", "SSE 异常：${e.message}")
            // Any other error ends the flow with Failed, carrying the exception message and the
            // hadContent seen so far.
            emit(AgentChatEvent.Failed(hadContent = hadContent, msg = e.message))
            return@flow
        }
        /**
         * Also reached when the CancellationException branch swallowed a stream-ending cancel
         * while the coroutine was still active.
         */
        emit(AgentChatEvent.Completed(hadContent))
    }
}
