/*
 * Defines the Umeng event names as snake_case strings equal to their own constant names, grouped
 * by screen. The all list holds each of the 15 constants once, sorted alphabetically rather than
 * in declaration order, so a new constant must also be added to it by hand.
 */
package com.daltalix.kmp.lib.eventtracking.vendor.umeng

/**
 * 友盟事件名（snake_case）。
 *
 * 设计说明：
 * - 事件名代表「行为语义」：`<主体>_<动作>`。
 * - 标识维度（页面 / 模块 / 方式 / 对象 ...）一律走 **param**，由业务调用方在调用点塞入。
 */
object UmengEvent {
    // 首页
    const val home_page_view = "home_page_view"
    const val home_click = "home_click"
    /**
     * Only the home and ai sections define an exposure event; the others have a page view and a
     * click only.
     */
    const val home_exposure = "home_exposure"

    // 小管家（AI 主页）
    const val ai_page_view = "ai_page_view"
    const val ai_click = "ai_click"
    const val ai_exposure = "ai_exposure"

    // 群
    const val group_page_view = "group_page_view"
    const val group_click = "group_click"

    // 知识库
    const val knowledge_page_view = "knowledge_page_view"
    const val knowledge_click = "knowledge_click"

    // 我的
    const val profile_page_view = "profile_page_view"
    const val profile_click = "profile_click"

    // 成员管理
    const val member_page_view = "member_page_view"
    const val member_click = "member_click"

    // 认证
    const val auth_click = "auth_click"

    /** 全部事件名清单。 */
    val all: List<String> = listOf(
        ai_click, ai_exposure, ai_page_view,
        auth_click,
        group_click, group_page_view,
        home_click, home_exposure, home_page_view,
        knowledge_click, knowledge_page_view,
        member_click, member_page_view,
        profile_click, profile_page_view,
    )
}
