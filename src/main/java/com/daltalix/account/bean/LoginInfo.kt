package com.daltalix.account.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 登录结果：令牌与用户。openId is set, and userInfo left out, when a WeChat log-in still needs a
 * phone number bound.
 */
@Parcelize
data class LoginInfo(
    var token: String? = null,
    var refreshToken: String? = null,
    var tokenHead: String? = null,
    var expiresIn: Long? = null,
    var openId: String? = null,
    var userInfo: UserInfo? = null,
) : Parcelable
