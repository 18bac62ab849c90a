/*
 * Answers the isFullScreen bridge action with the controller's current full-screen flag, wrapped
 * in a success payload; params are ignored.
 */
package com.daltalix.kmp.overseas.webview.bridge.actions

import com.daltalix.kmp.overseas.webview.bridge.BridgeResponseData
import com.daltalix.kmp.overseas.webview.bridge.JsBridgeActionHandler
import com.daltalix.kmp.overseas.webview.bridge.WebviewUIController
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class IsFullScreenHandler : JsBridgeActionHandler {
    override val actionName: String = JsBridgeActions.IS_FULL_SCREEN
    override fun handle(params: JsonObject?, controller: WebviewUIController): BridgeResponseData {
        val isFull = controller.isFullScreen()
        val resData = buildJsonObject {
            // The reply key matches the action name, and the value is a JSON boolean, for example
            // {"isFullScreen": true}, not a string.
            put("isFullScreen", isFull)
        }
        return BridgeResponseData.Success(resData)
    }
}
