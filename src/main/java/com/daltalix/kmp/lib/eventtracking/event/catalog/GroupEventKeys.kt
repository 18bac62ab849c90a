/*
 * Holds the group module's tracking keys as read-only properties of a singleton. Kotlin builds
 * every property in declaration order the first time the object is accessed, and each one is built
 * by passing trackingKey a dotted id, a display label and module = "group". Every id starts with
 * "group.", which matches the module argument, so callers pass a property instead of retyping the
 * strings.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 埋点事件键：group 模块。 */
object GroupEventKeys {

    /**
     * The id prefix after the module name separates a page view ("view_") from a tap ("click_").
     * Both kinds share the same TrackEventKey type.
     */
    val viewGroupPage: TrackEventKey = trackingKey("group.view_group_page", "专属群", module = "group")

    val clickCheckupAppointmentCard: TrackEventKey = trackingKey("group.click_checkup_appointment_card", "专属群-产检预约", module = "group")

    val clickCheckupSummaryCard: TrackEventKey = trackingKey("group.click_checkup_summary_card", "专属群-产检小结", module = "group")

    val clickStageSummaryCard: TrackEventKey = trackingKey("group.click_stage_summary_card", "专属群-阶段小结", module = "group")

    /**
     * This key is separate from clickCheckupReportCard below, so opening a full report and tapping
     * a report card are recorded as two different events.
     */
    val viewFullReport: TrackEventKey = trackingKey("group.view_full_report", "专属群-查看完整报告", module = "group")

    val clickCheckupReportCard: TrackEventKey = trackingKey("group.click_checkup_report_card", "专属群-产检报告单", module = "group")

    val viewFullDietPlan: TrackEventKey = trackingKey("group.view_full_diet_plan", "专属群-查看完整饮食方案", module = "group")

    val clickWeeklyReportCard: TrackEventKey = trackingKey("group.click_weekly_report_card", "专属群-周报", module = "group")

    val clickBenefits: TrackEventKey = trackingKey("group.click_benefits", "专属群-点击权益tab", module = "group")

    /**
     * The four health-record card keys use the same "click_<metric>_card" id pattern, and each
     * label is "专属群-" plus the record name.
     */
    val clickBloodPressureCard: TrackEventKey = trackingKey("group.click_blood_pressure_card", "专属群-血压记录", module = "group")

    val clickTemperatureCard: TrackEventKey = trackingKey("group.click_temperature_card", "专属群-体温记录", module = "group")

    val clickWeightCard: TrackEventKey = trackingKey("group.click_weight_card", "专属群-体重记录", module = "group")

    val clickBloodSugarCard: TrackEventKey = trackingKey("group.click_blood_sugar_card", "专属群-血糖记录", module = "group")

    val viewChatHistoryCard: TrackEventKey = trackingKey("group.view_chat_history_card", "专属群-查看聊天记录", module = "group")

    /**
     * From here down the labels drop the "专属群-" prefix, although the ids still begin with "group."
     * and carry "group" in the name.
     */
    val clickGroupSend: TrackEventKey = trackingKey("group.click_group_send", "发送消息", module = "group")

    val clickGroupTabHealthManagement: TrackEventKey = trackingKey("group.click_group_tab_health_management", "健康管理", module = "group")

    /**
     * The "click_group_tool_" ids mark the group's tool entries. The next two keys follow the same
     * pattern.
     */
    val clickGroupToolUserInfoCollection: TrackEventKey = trackingKey("group.click_group_tool_user_info_collection", "用户信息采集表", module = "group")

    val clickGroupToolDietSurvey: TrackEventKey = trackingKey("group.click_group_tool_diet_survey", "膳食调查表", module = "group")

    val clickGroupToolCheckupConfirm: TrackEventKey = trackingKey("group.click_group_tool_checkup_confirm", "产检确认", module = "group")

    val clickGroupViewSummary: TrackEventKey = trackingKey("group.click_group_view_summary", "查看完整小结", module = "group")
}
