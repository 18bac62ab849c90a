/*
 * One named bridge action, run with the request params and the UI controller.
 */
package com.daltalix.kmp.overseas.webview.bridge

import kotlinx.serialization.json.JsonObject

interface JsBridgeActionHandler {
    val actionName: String
    fun handle(params: JsonObject?, controller: WebviewUIController): BridgeResponseData
}
