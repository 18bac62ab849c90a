/*
 * Holds the home module's tracking keys as read-only properties of a singleton, each built once on
 * first access to the object by trackingKey with a dotted id, a label and module = "home". Every
 * id begins with "home.". The prefix after it distinguishes page views, taps and exposure events,
 * and the click ids split into home-page, health-card and tool families.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 埋点事件键：home 模块。 */
object HomeEventKeys {

    /**
     * This key is a "view_" page event, unlike the "click_" and "exposure_" keys that follow.
     */
    val viewHomePage: TrackEventKey = trackingKey("home.view_home_page", "首页", module = "home")

    val clickHomePageGlobalSearch: TrackEventKey = trackingKey("home.click_home_page_global_search", "点击首页全局搜索", module = "home")

    val clickGlobalSearchPageSearch: TrackEventKey = trackingKey("home.click_global_search_page_search", "全局搜索页面点击搜索按钮", module = "home")

    /**
     * Exposure keys use an "exposure_" id prefix instead of "click_". This module has two of them:
     * this banner key and exposureHomeKnowledge.
     */
    val exposureHomeBanner: TrackEventKey = trackingKey("home.exposure_home_banner", "广告位", module = "home")

    val clickHomePageTodoNotice: TrackEventKey = trackingKey("home.click_home_page_todo_notice", "点击首页待办通知", module = "home")

    val clickHomePageCheckupSchedule: TrackEventKey = trackingKey("home.click_home_page_checkup_schedule", "产检计划", module = "home")

    val clickHomePageCheckupRemind: TrackEventKey = trackingKey("home.click_home_page_checkup_remind", "产检提醒", module = "home")

    val clickHomePageVaccinePlan: TrackEventKey = trackingKey("home.click_home_page_vaccine_plan", "疫苗计划", module = "home")

    val exposureHomeKnowledge: TrackEventKey = trackingKey("home.exposure_home_knowledge", "知识推荐", module = "home")

    /**
     * The per-metric home-page card ids share "click_home_page_health_card_". Each label is
     * "点击首页健康卡片-" plus the metric.
     */
    val clickHomePageHealthCardWeight: TrackEventKey = trackingKey("home.click_home_page_health_card_weight", "点击首页健康卡片-体重", module = "home")

    /**
     * Abbreviated suffixes such as "bp", "fhr" and "bs" go into the id exactly as written, so the
     * property name and the id suffix must stay in step if either is renamed.
     */
    val clickHomePageHealthCardBP: TrackEventKey = trackingKey("home.click_home_page_health_card_bp", "点击首页健康卡片-血压", module = "home")

    val clickHomePageHealthCardBloodOxygen: TrackEventKey = trackingKey("home.click_home_page_health_card_blood_oxygen", "点击首页健康卡片-血氧", module = "home")

    val clickHomePageHealthCardFHR: TrackEventKey = trackingKey("home.click_home_page_health_card_fhr", "点击首页健康卡片-胎心", module = "home")

    val clickHomePageHealthCardTemperature: TrackEventKey = trackingKey("home.click_home_page_health_card_temperature", "点击首页健康卡片-体温", module = "home")

    val clickHomePageHealthCardJaundice: TrackEventKey = trackingKey("home.click_home_page_health_card_jaundice", "点击首页健康卡片-黄疸", module = "home")

    val clickHomePageHealthCardBS: TrackEventKey = trackingKey("home.click_home_page_health_card_bs", "点击首页健康卡片-血糖", module = "home")

    /**
     * The edit action on the health cards gets its own key, separate from the per-metric card taps
     * above it.
     */
    val clickHomePageHealthCardEdit: TrackEventKey = trackingKey("home.click_home_page_health_card_edit", "点击首页编辑健康卡片", module = "home")

    val clickHomePagePregnancyChange: TrackEventKey = trackingKey("home.click_home_page_pregnancy_change", "点击首页孕期变化", module = "home")

    val clickHomePageBabyChange: TrackEventKey = trackingKey("home.click_home_page_baby_change", "点击首页宝宝变化", module = "home")

    val clickHomePageMotherChange: TrackEventKey = trackingKey("home.click_home_page_mother_change", "点击首页妈妈变化", module = "home")

    /**
     * From here the ids use "click_home_health_card_" without "page", and the labels are bare
     * names with no "点击首页" prefix. Changing either form alters the recorded string.
     */
    val clickHomeHealthCardDietExercise: TrackEventKey = trackingKey("home.click_home_health_card_diet_exercise", "饮食运动", module = "home")

    val clickHomeHealthCardPostpartumRecovery: TrackEventKey = trackingKey("home.click_home_health_card_postpartum_recovery", "产康", module = "home")

    val clickHomeHealthCardMedication: TrackEventKey = trackingKey("home.click_home_health_card_medication", "用药", module = "home")

    val clickHomeHealthCardEarlyHeart: TrackEventKey = trackingKey("home.click_home_health_card_early_heart", "孕早胎心", module = "home")

    val clickHomeHealthCardExpertList: TrackEventKey = trackingKey("home.click_home_health_card_expert_list", "名医专家", module = "home")

    val clickHomeHealthCardBabyHw: TrackEventKey = trackingKey("home.click_home_health_card_baby_hw", "宝宝身高体重", module = "home")

    val clickHomeHealthCardFetalMovement: TrackEventKey = trackingKey("home.click_home_health_card_fetal_movement", "数胎动", module = "home")

    val clickHomeHealthCardMenstrual: TrackEventKey = trackingKey("home.click_home_health_card_menstrual", "经期记录", module = "home")

    /**
     * The "click_home_tool_" family begins here and runs to the end of the object.
     */
    val clickHomeToolFetalWeight: TrackEventKey = trackingKey("home.click_home_tool_fetal_weight", "胎儿估重", module = "home")

    val clickHomeToolFoodCheck: TrackEventKey = trackingKey("home.click_home_tool_food_check", "能不能吃", module = "home")

    /**
     * This is the last key in the object. A new home key added below it follows the same form: a
     * "home." id, a label and module = "home".
     */
    val clickHomeToolActivityCheck: TrackEventKey = trackingKey("home.click_home_tool_activity_check", "能不能做", module = "home")
}
