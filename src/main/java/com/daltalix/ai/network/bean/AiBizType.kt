/*
 * Lists the business kinds of an AI request; AiChatRequest carries bizType as a nullable String,
 * not as this enum.
 */
package com.daltalix.ai.network.bean

enum class AiBizType {
    /**
     * 普通对话
     */
    COMMON_CHAT,

    /**
     * 图文提问
     */
    IMAGE_QUESTION,

    /**
     * 报告解读
     */
    REPORT_ANALYSIS,

    /**
     * 报告生成
     */
    REPORT_GENERATION,

    /**
     * 体征分析
     */
    SIGN_ANALYSIS,
}
