/*
 * Serializable reply sent back to the web page; every field is optional, so callers fill only what
 * applies.
 */
package com.daltalix.kmp.overseas.webview.bridge

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class BridgeResponse(
    val callbackId: String? = null,
    val status: Int? = null,
    val message: String? = null,
    val data: JsonObject? = null,
    val event: String? = null
)
