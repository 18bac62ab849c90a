/*
 * Holds one serializable response payload; every field defaults to null, so JSON keys that are
 * missing decode without error.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The data field stays an untyped JsonElement tree.
 */
@Serializable
data class AiSseResponseBean(
    val role: String? = null,
    val content: String? = null,
    val reasoningContent: String? = null,
    val messageType: String? = null,
    val subType: String? = null,
    val data: JsonElement? = null,
)
