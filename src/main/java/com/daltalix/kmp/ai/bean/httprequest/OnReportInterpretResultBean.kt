/*
 * Serializable result with an overall readable value plus per-image items; every field defaults to
 * null, so missing keys still decode.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

@Serializable
data class OnReportInterpretResultBean(
    val items: List<Item>? = null,
    val readable: Int? = null,
) {
    @Serializable
    data class Item(
        val imageUrl: String? = null,
        val readable: Int? = null,
        val reason: String? = null,
    )
}
