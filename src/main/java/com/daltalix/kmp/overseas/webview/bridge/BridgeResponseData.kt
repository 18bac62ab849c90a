/*
 * Outcome a handler returns, which the dispatcher turns into a reply with a status.
 */
package com.daltalix.kmp.overseas.webview.bridge

import kotlinx.serialization.json.JsonObject

sealed class BridgeResponseData {
    data class Success(val data: JsonObject? = null) : BridgeResponseData()
    data class Error(val status: Int, val message: String) : BridgeResponseData()
}
