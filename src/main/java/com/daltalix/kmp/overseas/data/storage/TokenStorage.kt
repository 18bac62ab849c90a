/*
 * Contract for keeping an access token and a refresh token between calls; every method suspends,
 * so callers must run it inside a coroutine.
 */
package com.daltalix.kmp.overseas.data.storage

interface TokenStorage {
    // 存储token
    suspend fun saveAccessToken(token: String)

    // 获取存储的token
    suspend fun getAccessToken(): String?

    // 存储refresh token
    suspend fun saveRefreshToken(refreshToken: String)

    // 获取refresh token
    suspend fun getRefreshToken(): String?

    // 清除所有token
    suspend fun clearTokens()

    // 检查是否有有效的token
    suspend fun hasValidToken(): Boolean
}
