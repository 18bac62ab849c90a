/*
 * Serializable home page request where businessId must be present, while monitorId and sugarId
 * default to null.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import kotlinx.serialization.Serializable

@Serializable
data class SugarHomePageRequest(
    val businessId: Int,
    val monitorId: String? = null,
    val sugarId: String? = null
)
