package com.daltalix.common.helper.track.value

/**
 * 登录和注册事件埋点
 */
object AuthTrackValue {
    // 一键登录
    const val ONE_CLICK = "oneclick"

    // 验证码登录
    const val SMS = "sms"

    // 密码登录
    const val PASSWORD = "password"

    // 忘记密码
    const val FORGOT_PASSWORD = "forgot_password"

    // 登录流程
    const val LOGIN = "login"
}
