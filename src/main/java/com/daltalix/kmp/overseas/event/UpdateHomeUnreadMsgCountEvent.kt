package com.daltalix.kmp.overseas.event

/**
 * 宿主通知首页更新未读消息数
 */
data class UpdateHomeUnreadMsgCountEvent(val count: Int) : AppEvent
