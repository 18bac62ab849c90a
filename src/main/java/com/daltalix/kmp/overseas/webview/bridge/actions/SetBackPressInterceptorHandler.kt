/*
 * Handles setBackPressInterceptor by reading an enabled flag from params and passing it to the
 * controller. Null params, or a value that cannot be read as a boolean, give a 400 Error;
 * otherwise it returns Success with no data.
 */
package com.daltalix.kmp.overseas.webview.bridge.actions

import com.daltalix.kmp.overseas.webview.bridge.BridgeResponseData
import com.daltalix.kmp.overseas.webview.bridge.JsBridgeActionHandler
import com.daltalix.kmp.overseas.webview.bridge.WebviewUIController
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

class SetBackPressInterceptorHandler : JsBridgeActionHandler {
    override val actionName: String = JsBridgeActions.SET_BACK_PRESS_INTERCEPTOR
    override fun handle(params: JsonObject?, controller: WebviewUIController): BridgeResponseData {
        if (params == null) {
            return BridgeResponseData.Error(400, "Params cannot be null")
        }
        return try {
            // A missing enabled key defaults to false, so {} turns the interceptor off; a value
            // such as 1 or "yes" makes boolean throw, which is caught as a parse error.
            val enabled = params["enabled"]?.jsonPrimitive?.boolean ?: false
            controller.setBackPressInterceptor(enabled)
            BridgeResponseData.Success()
        } catch (e: Exception) {
            BridgeResponseData.Error(400, "Param parsing error: ${e.message}")
        }
    }
}
