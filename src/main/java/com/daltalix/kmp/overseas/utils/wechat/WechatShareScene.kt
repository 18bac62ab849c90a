/*
 * Chooses the WeChat target: a chat session or the timeline.
 */
package com.daltalix.kmp.overseas.utils.wechat

/**
 * 微信分享场景
 */
enum class WechatShareScene {
    Session,
    Timeline,
}
