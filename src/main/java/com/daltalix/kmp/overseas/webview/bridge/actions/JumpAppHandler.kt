/*
 * Handles the jumpAppPage action by reading a pageUrl string from params and passing it to the
 * controller's jumpApp. Null params, an absent or empty pageUrl, or a parse failure each return an
 * Error with code 400, and jumpApp is not called in those cases.
 */
package com.daltalix.kmp.overseas.webview.bridge.actions

import com.daltalix.kmp.overseas.webview.bridge.BridgeResponseData
import com.daltalix.kmp.overseas.webview.bridge.JsBridgeActionHandler
import com.daltalix.kmp.overseas.webview.bridge.WebviewUIController
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class JumpAppHandler : JsBridgeActionHandler {
    override val actionName: String = JsBridgeActions.JUMP_APP
    override fun handle(params: JsonObject?, controller: WebviewUIController): BridgeResponseData {
        if (params == null) {
            return BridgeResponseData.Error(400, "Params cannot be null")
        }
        return try {
            // jsonPrimitive throws IllegalArgumentException when pageUrl is a JSON object or
            // array, and the catch below turns that into a 400 parse error.
            val pageUrl = params["pageUrl"]?.jsonPrimitive?.content
            if (!pageUrl.isNullOrEmpty()) {
                controller.jumpApp(pageUrl)
                BridgeResponseData.Success()
            } else {
                BridgeResponseData.Error(400, "pageUrl cannot be empty")
            }
        } catch (e: Exception) {
            BridgeResponseData.Error(400, "Param parsing error: ${e.message}")
        }
    }
}
