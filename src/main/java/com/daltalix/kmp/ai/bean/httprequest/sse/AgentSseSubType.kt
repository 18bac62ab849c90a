/*
 * Lists agent event sub-types, each paired with the string that identifies it; createByType turns
 * an incoming string back into a constant.
 */
package com.daltalix.kmp.ai.bean.httprequest.sse

import kotlinx.serialization.Serializable

@Serializable
enum class AgentSseSubType(val type: String) {
    UNKNOW("UNKNOW"),

    // 工具状态调用
    TOOL_STATUS("TOOL_STATUS"),

    // 护栏阻断
    GUARDRAIL_BLOCKED("GUARDRAIL_BLOCKED"),

    // 参考来源
    SOURCES("SOURCES"),

    // 视频类型返回
    VIDEOS("VIDEOS"),

    // ai卡片渲染
    CARDS("CARDS"),
    ;

    companion object {
        /**
         * The match is exact and case-sensitive; a null or unlisted string gives UNKNOW.
         */
        fun createByType(type: String?): AgentSseSubType {
            return entries.find {
                it.type == type
            } ?: UNKNOW
        }
    }
}
