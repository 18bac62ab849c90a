/*
 * Returns the WebSocket session receiver itself, changing nothing; compilation fails on any call,
 * and ReplaceWith("this") offers to remove it.
 */
package dev.galtenex.wiretap.plugin.ws

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession

@Deprecated(
    message = "WiretapKtorWebSocketPlugin now wraps sessions automatically. " +
        "Remove this call.",
    replaceWith = ReplaceWith("this"),
    level = DeprecationLevel.ERROR,
)
public fun DefaultClientWebSocketSession.wiretapped(): DefaultClientWebSocketSession = this
