/*
 * Handles setFullScreen by reading isFullScreen, lightMode and statusBarColor from params and
 * handing all three to the controller in one call. Null params or an unreadable flag give a 400
 * Error, and otherwise it returns Success.
 */
package com.daltalix.kmp.overseas.webview.bridge.actions

import com.daltalix.kmp.overseas.webview.bridge.BridgeResponseData
import com.daltalix.kmp.overseas.webview.bridge.JsBridgeActionHandler
import com.daltalix.kmp.overseas.webview.bridge.WebviewUIController
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

class SetFullScreenHandler : JsBridgeActionHandler {
    override val actionName: String = JsBridgeActions.SET_FULL_SCREEN
    override fun handle(params: JsonObject?, controller: WebviewUIController): BridgeResponseData {
        if (params == null) {
            return BridgeResponseData.Error(400, "Params cannot be null")
        }
        return try {
            // Both flags fall back to false when absent, so {} asks for non-full-screen with
            // lightMode off.
            val isFullScreen = params["isFullScreen"]?.jsonPrimitive?.boolean ?: false
            val lightMode = params["lightMode"]?.jsonPrimitive?.boolean ?: false
            // statusBarColor stays null when absent and is passed on as raw text, with no format
            // check here.
            val statusBarColor = params["statusBarColor"]?.jsonPrimitive?.content
            controller.setFullScreen(isFullScreen, lightMode, statusBarColor)
            BridgeResponseData.Success()
        } catch (e: Exception) {
            BridgeResponseData.Error(400, "Param parsing error: ${e.message}")
        }
    }
}
