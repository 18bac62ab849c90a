package com.daltalix.common.helper.track.value

/**
 * AI对话track
 */
object ChatGroupTrackValue {

    /**
     * 查看我的健康权益
     */
    val clickBenefits = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "tab",
            "element" to "benefits"
        )
    )

    /**
     * 查看完整报告tracker
     */
    val viewFullReport = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "action" to "view_full_report"
        )
    )

    /**
     * 查看完整饮食计划tracker
     */
    val viewFullDietPlan = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "action" to "view_full_diet_plan"
        )
    )

    /**
     * 点击血糖卡片
     */
    val clickBloodSugarCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "blood_sugar"
        )
    )

    /**
     * 点击血压卡片
     */
    val clickBloodPressureCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "blood_pressure"
        )
    )

    /**
     * 点击体重卡片
     */
    val clickWeightCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "weight"
        )
    )

    /**
     * 点击体温卡片
     */
    val clickTemperatureCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "temperature"
        )
    )

    /**
     * 点击复查预约卡片
     */
    val clickCheckupAppointmentCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "checkup_appointment"
        )
    )

    /**
     * 点击复查小结卡片
     */
    val clickCheckupSummaryCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "checkup_summary"
        )
    )

    /**
     * 点击阶段总结卡片
     */
    val clickStageSummaryCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "stage_summary"
        )
    )

    /**
     * 点击周报卡片
     */
    val clickWeeklyReportCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "weekly_report"
        )
    )

    /**
     * 点击体检报告卡片
     */
    val clickCheckupReportCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "checkup_report"
        )
    )

    /**
     * 点击查看历史对话卡片
     */
    val viewChatHistoryCard = TrackEvent(
        event = CoreEvent.GROUP_CLICK,
        properties = mapOf(
            "module" to "card",
            "element" to "view_chat_history"
        )
    )
}
