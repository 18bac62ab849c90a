package com.daltalix.kmp.overseas.usecase.model

/**
 * —— AI 洞察卡片状态封装 ——
 */
sealed interface AiInsightState {

    /**
     * 失败态
     */
    data class Failure(val message: String?) : AiInsightState

    /**
     * 初始/加载态
     */
    data object Generating : AiInsightState

    /**
     * 正常态
     */
    data class Success(val data: AiInsightData) : AiInsightState

}
