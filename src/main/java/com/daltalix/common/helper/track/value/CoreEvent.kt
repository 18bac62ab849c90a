package com.daltalix.common.helper.track.value

import kotlinx.serialization.Serializable

/**
 * 核心事件枚举
 */
@Serializable
enum class CoreEvent(val eventId: String) {

    /**
     * 登录/注册弹窗
     */
    AUTH_CLICK("auth_click"),

    /**
     * Ai 模块点击
     */
    AI_CLICK("ai_click"),
    
    /**
     * Ai 模块曝光
     */
    AI_EXPOSURE("ai_exposure"),
    
    /**
     * 首页模块点击
     */
    HOME_CLICK("home_click"),
    
    /**
     * 首页模块曝光
     */
    HOME_EXPOSURE("home_exposure"),
    
    /**
     * 首页页面查看
     */
    HOME_PAGE_VIEW("home_page_view"),
    
    /**
     * 成员必读页面查看
     */
    MEMBER_PAGE_VIEW("member_page_view"),
    
    /**
     * 成员必读点击
     */
    MEMBER_CLICK("member_click"),

    /**
     * 群聊页面查看
     */
    GROUP_PAGE_VIEW("group_page_view"),

    /**
     * 群聊点击
     */
    GROUP_CLICK("group_click"),
    
    /**
     * AI 页面查看
     */
    AI_PAGE_VIEW("ai_page_view"),
    
    /**
     * 知识库页面查看
     */
    KNOWLEDGE_PAGE_VIEW("knowledge_page_view"),
    
    /**
     * 知识库点击
     */
    KNOWLEDGE_CLICK("knowledge_click"),
    
    /**
     * 我的页面查看
     */
    PROFILE_PAGE_VIEW("profile_page_view"),
    
    /**
     * 我的页面点击
     */
    PROFILE_CLICK("profile_click")
}
