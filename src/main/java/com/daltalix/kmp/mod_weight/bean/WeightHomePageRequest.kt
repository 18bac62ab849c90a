/*
 * Serializable request carrying a required business id and an optional monitor id that defaults to
 * null.
 */
package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

@Serializable
data class WeightHomePageRequest(
    val businessId: Int,
    val monitorId: String? = null
)
