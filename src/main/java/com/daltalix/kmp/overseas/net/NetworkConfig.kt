package com.daltalix.kmp.overseas.net

/**
 * 网络初始化配置。
 */
data class NetworkConfig(
    /** 业务鉴权策略 */
    val authStrategy: NetworkAuthStrategy = DefaultNetworkAuthStrategy,
    /** token 刷新冷却时间（毫秒） */
    val refreshCooldownMs: Long = 3_000L,
    /** 连接超时（毫秒） */
    val connectTimeoutMs: Long = 20_000L,
    /** 请求超时（毫秒） */
    val requestTimeoutMs: Long = 20_000L,
    /** Socket 超时（毫秒） */
    val socketTimeoutMs: Long = 60_000L,
    /** 是否跳过 token 的判定规则 */
    val isAuthExempt: (List<String>) -> Boolean = { segments -> segments.any { it.contains("/auth/oauth/token", ignoreCase = true) } },
    /**
     * 自定义请求头提供者（可选）
     */
    val customHeaderProvider: (suspend () -> Map<String, String>?)? = null
)
