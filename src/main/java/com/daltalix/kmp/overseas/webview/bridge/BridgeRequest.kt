/*
 * Describes one serializable bridge call with an action and optional callback id and parameters.
 */
package com.daltalix.kmp.overseas.webview.bridge

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Omitted callbackId or params deserialize as null through their defaults.
 */
@Serializable
data class BridgeRequest(
    val action: String,
    val callbackId: String? = null,
    val params: JsonObject? = null,
)
