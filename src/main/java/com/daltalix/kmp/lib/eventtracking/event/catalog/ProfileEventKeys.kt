/*
 * Gathers the tracking keys of the "my" page: one page view, the scan button, logout and a long
 * run of menu entries. Every key is built by trackingKey with source "profile" and an event key of
 * the form "profile.<action>". All of them are created together when the object is first used.
 * Menu keys share the click_profile_menu_ prefix, so the scan and logout keys, which lack it,
 * stand apart.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 我的页埋点事件 key。 */
public object ProfileEventKeys {
    /**
     * The page-view key, labelled "my", kept separate from the click keys that follow.
     */
    public val viewProfilePage: TrackEventKey = trackingKey(
        eventKey = "profile.view_profile_page",
        name = "我的",
        source = "profile",
    )

    /**
     * Scan is not a menu item, so its event key carries no menu segment.
     */
    public val clickProfileScan: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_scan",
        name = "扫一扫",
        source = "profile",
    )

    /**
     * Labelled as the pregnancy status entry.
     */
    public val clickProfileMenuStatus: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_status",
        name = "孕育状态",
        source = "profile",
    )

    public val clickProfileMenuSettings: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_settings",
        name = "设置",
        source = "profile",
    )

    public val clickProfileMenuMyCollection: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_my_collection",
        name = "我的收藏",
        source = "profile",
    )

    public val clickProfileMenuMall: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_mall",
        name = "商城",
        source = "profile",
    )

    public val clickProfileMenuMessage: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_message",
        name = "消息",
        source = "profile",
    )

    /**
     * Labelled log out. It sits among the menu keys but, like the scan key, has no menu segment.
     */
    public val clickProfileLogout: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_logout",
        name = "退出登录",
        source = "profile",
    )

    /**
     * Health report here and health record below are two entries, each with its own key and label.
     */
    public val clickProfileMenuHealthReport: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_health_report",
        name = "健康报告",
        source = "profile",
    )

    public val clickProfileMenuHealthRecord: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_health_record",
        name = "健康档案",
        source = "profile",
    )

    /**
     * The monitoring, diet and health plan keys are three sibling menu entries, each with its own
     * label.
     */
    public val clickProfileMenuMonitoringPlan: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_monitoring_plan",
        name = "监测方案",
        source = "profile",
    )

    public val clickProfileMenuDietPlan: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_diet_plan",
        name = "饮食方案",
        source = "profile",
    )

    public val clickProfileMenuHealthPlan: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_health_plan",
        name = "健康方案",
        source = "profile",
    )

    /**
     * Labelled multidisciplinary evaluation. It uses source "profile", apart from the "mdt" team
     * keys.
     */
    public val clickProfileMenuMdtEvaluation: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_mdt_evaluation",
        name = "多学科评估",
        source = "profile",
    )

    public val clickProfileMenuVisitRecord: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_visit_record",
        name = "访视记录",
        source = "profile",
    )

    public val clickProfileMenuComplaintSuggestion: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_complaint_suggestion",
        name = "投诉与建议",
        source = "profile",
    )

    /**
     * Labelled inspection report sheet, distinct from the health report key above.
     */
    public val clickProfileMenuInspectionReport: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_inspection_report",
        name = "检查报告单",
        source = "profile",
    )

    public val clickProfileMenuOrderRecord: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_order_record",
        name = "订单记录",
        source = "profile",
    )

    public val clickProfileMenuContractManagement: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_contract_management",
        name = "合同管理",
        source = "profile",
    )

    /**
     * Health evaluation and the health assessment key below have different event keys and
     * different labels, so the two stay distinct.
     */
    public val clickProfileMenuHealthEvaluation: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_health_evaluation",
        name = "健康测评",
        source = "profile",
    )

    public val clickProfileMenuHealthAssessment: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_health_assessment",
        name = "健康评估",
        source = "profile",
    )

    public val clickProfileMenuMyDevice: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_my_device",
        name = "我的设备",
        source = "profile",
    )

    /**
     * Labelled activity record. Any further menu key follows the same pattern of trackingKey with
     * source "profile".
     */
    public val clickProfileMenuActivityRecord: TrackEventKey = trackingKey(
        eventKey = "profile.click_profile_menu_activity_record",
        name = "活动记录",
        source = "profile",
    )
}
