/*
 * Answers the getStatusBarHeight bridge action by asking the controller for its status bar height
 * info and returning that info's heightPx as a one-field JSON success payload; params are never
 * read.
 */
package com.daltalix.kmp.overseas.webview.bridge.actions

import com.daltalix.kmp.overseas.webview.bridge.BridgeResponseData
import com.daltalix.kmp.overseas.webview.bridge.JsBridgeActionHandler
import com.daltalix.kmp.overseas.webview.bridge.WebviewUIController
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class GetStatusBarHeightHandler : JsBridgeActionHandler {
    override val actionName: String = JsBridgeActions.GET_STATUS_BAR_HEIGHT
    override fun handle(params: JsonObject?, controller: WebviewUIController): BridgeResponseData {
        val info = controller.getStatusBarHeightInfo()
        val resData = buildJsonObject {
            // Only heightPx is copied into the reply, under that exact key name.
            put("heightPx", info.heightPx)
        }
        return BridgeResponseData.Success(resData)
    }
}
