/*
 * Holds login session fields as plain values. Every timeout is typed as String, so it must be
 * parsed before any arithmetic.
 */
package com.daltalix.fhrinstruments.ai.bean

data class GetTokenResult(
    val isLogin: Boolean,
    val loginDevice: String,
    val loginId: String,
    val loginType: String,
    val sessionTimeout: String,
    val tag: String,
    val tokenActivityTimeout: String,
    val tokenName: String,
    val tokenSessionTimeout: String,
    val tokenTimeout: String,
    val tokenValue: String
)
