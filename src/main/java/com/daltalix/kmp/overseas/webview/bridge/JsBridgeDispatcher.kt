/*
 * Routes JSON requests from the web page to handlers keyed by action name, and wraps each outcome
 * in a reply. A later registration under the same name replaces the earlier one. Exceptions from
 * decoding or from a handler come back as 500 replies instead of propagating.
 */
package com.daltalix.kmp.overseas.webview.bridge

import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.serialization.json.Json

class JsBridgeDispatcher(
    private val controller: WebviewUIController
) {
    private val actionHandlers = mutableMapOf<String, JsBridgeActionHandler>()
    /**
     * Extra request fields are ignored, and a null for a non-null field or an unknown enum value
     * falls back to the declared default.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    fun registerHandler(handler: JsBridgeActionHandler) {
        actionHandlers[handler.actionName] = handler
    }

    fun registerHandlers(vararg handlers: JsBridgeActionHandler) {
        handlers.forEach { registerHandler(it) }
    }

    fun dispatch(rawJson: String): BridgeResponse {
        return try {
            val request = json.decodeFromString<BridgeRequest>(rawJson)
            val handler = actionHandlers[request.action]

            if (handler != null) {
                when (val responseData = handler.handle(request.params, controller)) {
                    is BridgeResponseData.Success -> {
                        // Success always becomes status 200 with the fixed message "success",
                        // echoing callbackId so the page can match the reply.
                        BridgeResponse(
                            callbackId = request.callbackId,
                            status = 200,
                            message = "success",
                            data = responseData.data
                        )
                    }
                    is BridgeResponseData.Error -> {
                        BridgeResponse(
                            callbackId = request.callbackId,
                            status = responseData.status,
                            message = responseData.message
                        )
                    }
                }
            } else {
                // For an action foo, this gives message "Action not found: foo".
                BridgeResponse(
                    callbackId = request.callbackId,
                    status = 404,
                    message = "Action not found: ${request.action}"
                )
            }
        } catch (e: Exception) {
            Logger.e("JsBridgeDispatcher", "Dispatch failed for json: $rawJson", e)
            // Covers malformed JSON and a throwing handler; callbackId stays null because the
            // request may never have been decoded.
            BridgeResponse(
                status = 500,
                message = e.message ?: "Internal parser or execution error"
            )
        }
    }

    fun responseToJsonString(response: BridgeResponse): String {
        return try {
            // Fields still at their null default are omitted, because this Json keeps the default
            // of not encoding defaults.
            json.encodeToString(BridgeResponse.serializer(), response)
        } catch (e: Exception) {
            Logger.e("JsBridgeDispatcher", "Failed to serialize response", e)
            "{\"status\":500,\"message\":\"Failed to serialize response\"}"
        }
    }
}
