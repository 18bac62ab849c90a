package com.daltalix.kmp.overseas.net

/**
 * KMP Token 刷新接口
 * 由原生层实现，用于刷新 Token。
 */
interface TokenRefresher {
    /**
     * 执行刷新 Token 动作。
     * 返回刷新的最终判定结果。
     */
    suspend fun refreshToken(): RefreshResult
}
