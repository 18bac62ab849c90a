package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 更新非VIP常规检查请求体
 */
@Serializable
data class UpdateNonVipRoundRequest(
    val roundId: String? = null,
    val hospitalRoundId: String? = null,
    val pregnantId: String? = null,
    val userId: String? = null,
    val roundTime: String? = null,
    val status: Int? = null,
)
