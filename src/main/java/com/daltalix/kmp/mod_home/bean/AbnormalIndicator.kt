package com.daltalix.kmp.mod_home.bean

/**
 * 首页孕育信息卡上的一项异常指标：名称、数值、单位，levelType 1 偏高、0 偏低，
 * targetPageName 为点击后打开的宿主详情页（没有详情页时为空）
 */
data class AbnormalIndicator(
    val name: String,
    val value: String,
    val unit: String,
    val levelType: Int? = null,
    val targetPageName: String? = null,
)

/**
 * AI 洞察在首页卡片上的状态
 */
enum class AiInsightStatus {
    IDLE,
    GENERATING,
    READY,
    SUCCESS,
    FAILED,
    HIDDEN,
}
