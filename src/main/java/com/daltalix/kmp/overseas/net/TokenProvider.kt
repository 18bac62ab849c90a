/*
 * Supplies stored tokens and header values for requests, and takes refreshed tokens back through
 * the suspending updateTokens.
 */
package com.daltalix.kmp.overseas.net

/**
 * Token 及请求头:access_token、refresh_token、隐私提示、语言头。
 */
interface TokenProvider {
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun isPrivacyAgreed(): Boolean = true
    fun getLanguageHeader(): String = ""

    suspend fun updateTokens(accessToken: String?, refreshToken: String?)
}
