/*
 * Holds the state of a home overview screen: pregnancy stage and gestational progress, baby
 * measurements, day-count text pieces, tips, AI insight fields and abnormal indicators. Every
 * field has a default, so an empty instance can be built and then filled with copy.
 */
package com.daltalix.kmp.mod_home.bean

/**
 * Blank strings rather than null are the defaults for weight, body length value and desc, while
 * the units default to "g" and "mm".
 */
data class HomeOverviewModel(
    val stage: PregnancyStage = PregnancyStage.UNKNOWN,
    val gestationalWeek: Int? = null,
    val gestationalDay: Int? = null,
    val dueDate: String? = null,
    val babyAgeText: String? = null,
    val tips: List<HomeTipItem> = emptyList(),
    val menstrualCycleText: String? = null,
    val aiInsightText: String? = null,
    val aiInsightTitle: String? = null,
    val aiInsightUpdateTime: String? = null,
    val aiInsightStatus: AiInsightStatus = AiInsightStatus.IDLE,
    val weight: String = "",
    val weightUnit: String = "g",
    val bodyLengthName: String = "身长",
    val bodyLengthValue: String = "",
    val bodyLengthUnit: String = "mm",
    val newBornId: String = "",
    val babyType: Int = 2,
    val daysPrefixText: String = "",
    val daysValueText: String? = null,
    val daysSuffixText: String? = null,
    val desc: String = "",
    val pregnancyRate: String = "",
    val tipsContent: String = "",
    val reproductiveTemplateId: String? = null,
    val reproductiveRecordId: String? = null,
    val hasFilledScale: Boolean? = null,
    val abnormalIndicators: List<AbnormalIndicator> = emptyList()
) {
    /**
     * Derived only from aiInsightStatus, so any status other than IDLE reports true even when
     * aiInsightText is null.
     */
    val hasAiInsight: Boolean
        get() = aiInsightStatus != AiInsightStatus.IDLE
}
