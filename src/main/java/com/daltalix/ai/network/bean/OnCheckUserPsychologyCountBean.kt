/*
 * Holds one record of optional fields; every property is nullable and defaults to null, so any
 * subset can be passed.
 */
package com.daltalix.ai.network.bean

/**
 * Generated equals, hashCode and copy cover all eleven properties.
 */
data class OnCheckUserPsychologyCountBean(
    val id: String? = null,
    val sortId: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val explanation: String? = null,
    val categoryServiceSortId: String? = null,
    val categoryServiceType: Int? = null,
    val appPromotionDisplay: Int? = null,
    val hospitalId: String? = null,
    val orderId: String? = null,
    val categoryServiceId: String? = null
)
