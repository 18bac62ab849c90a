/*
 * Describes a service package entry, with its hospital and order IDs, as a plain serializable data
 * record with no behaviour.
 */
package com.daltalix.kmp.ai.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer treats each key as optional and
 * decodes any absent key to null.
 */
@Serializable
data class OnCheckUserPsychologyCountBean(
    val id: String? = null, // 服务包ID
    val sortId: String? = null,
    val name: String? = null, // 服务包名称
    val imageUrl: String? = null, // 服务包配图
    val explanation: String? = null, // 服务包简介
    val categoryServiceSortId: String? = null,
    val categoryServiceType: Int? = null, // 服务包类型
    val appPromotionDisplay: Int? = null,
    val hospitalId: String? = null, // 服务包医院id
    val orderId: String? = null, // 服务包订单ID
    val categoryServiceId: String? = null,
)
