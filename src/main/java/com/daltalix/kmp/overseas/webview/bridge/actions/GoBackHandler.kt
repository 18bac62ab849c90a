/*
 * Handles the goBack bridge action by calling the controller's goBack and reporting success with
 * no data; params are ignored.
 */
package com.daltalix.kmp.overseas.webview.bridge.actions

import com.daltalix.kmp.overseas.webview.bridge.BridgeResponseData
import com.daltalix.kmp.overseas.webview.bridge.JsBridgeActionHandler
import com.daltalix.kmp.overseas.webview.bridge.WebviewUIController
import kotlinx.serialization.json.JsonObject

/**
 * js通信：返回上一页
 */
class GoBackHandler : JsBridgeActionHandler {
    override val actionName: String = JsBridgeActions.GO_BACK
    override fun handle(params: JsonObject?, controller: WebviewUIController): BridgeResponseData {
        controller.goBack()
        // Success is returned straight after the call, since goBack gives back no result to check.
        return BridgeResponseData.Success()
    }
}
