package com.daltalix.kmp.ai.usecase

import com.daltalix.kmp.ai.bean.httprequest.AskAnswerResult
import com.daltalix.kmp.ai.bean.httprequest.sse.AgentSseSubType

/**
 * Agent 对话流产出的事件类型。
 */
sealed interface AgentChatEvent {
    /** 流已连接。 */
    data object Connected : AgentChatEvent

    /**
     * TEXT 事件：一条 chunk 内可同时含流式 [content]、[reasoningContent]。
     * 例：仅思考 `reasoningContent="…"` 且 `content=null`；仅正文 `content="…"`；两段同时存在。
     */
    data class TextContent(
        val reasoningContent: String?,
        val content: String?,
    ) : AgentChatEvent

    /** 按 [subType] 区分的整段 [json] 内容。 */
    data class JsonContent(
        val subType: AgentSseSubType?,
        val json: String?,
    ) : AgentChatEvent

    /** ANSWER_META 事件：payload 已解析。 */
    data class AnswerMeta(val result: AskAnswerResult) : AgentChatEvent

    /**
     * Normal end of the stream; hadContent lets handlers treat completion without content
     * differently.
     */
    data class Completed(val hadContent: Boolean) : AgentChatEvent

    /**
     * Failed end of the stream; msg and code default to null when no detail is given.
     */
    data class Failed(
        val hadContent: Boolean,
        val msg: String? = null,
        val code: String? = null,
    ) : AgentChatEvent
}
