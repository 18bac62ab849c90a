/*
 * Business kinds of an AI chat, each keyed by a string code equal to its name.
 */
package com.daltalix.kmp.ai.bean

enum class AiChatBizType(val type: String) {
    /**
     * 未知
     */
    UNKNOW("UNKNOW"),

    /**
     * 普通对话
     **/
    COMMON_CHAT("COMMON_CHAT"),

    /**
     * 图片识别
     **/
    IMAGE_QUESTION("IMAGE_QUESTION"),

    /**
     * 报告解读
     **/
    REPORT_ANALYSIS("REPORT_ANALYSIS"),

    /**
     *报告自动生成
     **/
    REPORT_GENERATION("REPORT_GENERATION"),

    /**
     * 体征分析

     */
    SIGN_ANALYSIS("SIGN_ANALYSIS")
    ;

    companion object {
        /**
         * Never returns null: a null or unrecognised code, e.g. "FOO", falls back to UNKNOW,
         * unlike AgentType.createByType.
         */
        fun createByType(type: String?): AiChatBizType {
            return AiChatBizType.entries.firstOrNull { it.type == type } ?: UNKNOW
        }
    }
}
