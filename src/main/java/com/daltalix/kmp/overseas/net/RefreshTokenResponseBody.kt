/*
 * Models a refresh-token reply whose tokens may arrive under camelCase or snake_case keys. Each
 * field defaults to null, so absent keys still decode.
 */
package com.daltalix.kmp.overseas.net

import kotlinx.serialization.Serializable

/**
 * 刷新 Token 接口返回体：同时兼容 token / access_token 与 refreshToken / refresh_token 等命名。
 */
@Serializable
internal data class RefreshTokenResponseBody(
    val token: String? = null,
    val access_token: String? = null,
    val refreshToken: String? = null,
    val refresh_token: String? = null,
    val tokenHead: String? = null,
    val expiresIn: Long? = null,
) {
    /**
     * Prefers token over access_token, and a blank token falls through, so token="" with
     * access_token="x" gives "x".
     */
    val effectiveAccessToken: String?
        get() = when {
            !token.isNullOrBlank() -> token
            !access_token.isNullOrBlank() -> access_token
            else -> null
        }

    val effectiveRefreshToken: String?
        get() = when {
            !refreshToken.isNullOrBlank() -> refreshToken
            !refresh_token.isNullOrBlank() -> refresh_token
            else -> null
        }
}
