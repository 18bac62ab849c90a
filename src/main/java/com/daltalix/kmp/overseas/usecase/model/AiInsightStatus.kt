/*
 * Two AI insight card states, plus a lenient text parser.
 */
package com.daltalix.kmp.overseas.usecase.model

/**
 * —— AI 洞察卡片状态枚举 ——
 */
enum class AiInsightStatus {
    /**
     * 加载/生成中
     */
    GENERATING,

    /**
     * 洞察结论就绪
     */
    SUCCESS;

    companion object {
        /**
         * 将字符串（不区分大小写）解析为枚举实例，无法识别或为空时返回 GENERATING。
         */
        fun from(value: String?): AiInsightStatus {
            // Case is ignored, so "success" gives SUCCESS, while null or any other text, such as
            // "done", gives GENERATING.
            return when (value?.uppercase()) {
                "GENERATING" -> GENERATING
                "SUCCESS" -> SUCCESS
                else -> GENERATING
            }
        }
    }
}
