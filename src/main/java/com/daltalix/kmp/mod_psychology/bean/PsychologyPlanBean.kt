package com.daltalix.kmp.mod_psychology.bean

import kotlinx.serialization.Serializable

/**
 * 心理方案
 */
@Serializable
data class PsychologyPlanBean(
    val schemeId: String = "",
    val userId: String = "",
    val questionnaireRecordId: String? = null,
    /** 评估快照 */
    val assessSnapshot: String = "",
    val currentTheme: String = "",
    val familySupportAdvice: String = "",
    val attentionSignals: String = "",
    val dailyPractice: List<DailyPracticeItem> = emptyList(),
    val status: Int = 0,
    val planDate: String = "",
    val effectiveTime: String? = null,
    val createTime: String = "",
    val modifyTime: String = "",
    val pushDate: String? = null,
    val todayPracticeTime: String? = null
)
