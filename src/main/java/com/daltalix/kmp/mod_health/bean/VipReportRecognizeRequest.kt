/*
 * Serializable request carrying image URLs; an omitted list decodes as empty, not null.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class VipReportRecognizeRequest(
    val imageUrls: List<String> = emptyList(),
)
