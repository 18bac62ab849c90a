/*
 * Holds constant event-name strings for tracking calls; each constant is only a raw id, with no
 * parameters attached.
 */
package com.daltalix.common.helper.track

object TrackEventId {
    //首页ai输入框点击
    const val HOME_CLICK: String = "home_click"

    //首页ai输入框点击
    const val AI_CLICK: String = "home_click"

    //首页浏览

    const val HOME_PAGE_VIEW: String = "home_page_view"

    //登录注册按钮点击
    const val AUTH_CLICK: String = "auth_click"

    //首页ai输入框曝光时长
    const val AI_EXPOSURE: String = "ai_exposure"
}
