/*
 * Holds a decoded token and login-state response in which every field is nullable with a null
 * default, so absent JSON keys still decode.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

/**
 * The timeout fields are kept as strings, so callers must parse them before comparing or computing
 * durations.
 */
@Serializable
data class GetTokenResult(
    val isLogin: Boolean? = null,
    val loginDevice: String? = null,
    val loginId: String? = null,
    val loginType: String? = null,
    val sessionTimeout: String? = null,
    val tag: String? = null,
    val tokenActivityTimeout: String? = null,
    val tokenName: String? = null,
    val tokenSessionTimeout: String? = null,
    val tokenTimeout: String? = null,
    val tokenValue: String? = null
)
