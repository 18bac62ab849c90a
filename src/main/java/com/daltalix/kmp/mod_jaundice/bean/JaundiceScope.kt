/*
 * Serializable monitor result with jaundice min and max bounds and a color; every field defaults
 * to null.
 */
package com.daltalix.kmp.mod_jaundice.bean

import kotlinx.serialization.Serializable

@Serializable
data class JaundiceScope(
    val monitorResultsId: Int? = null,
    val monitorResults: String? = null,
    val jaundiceMin: Double? = null,
    val jaundiceMax: Double? = null,
    val color: String? = null,
)
