/*
 * Declares a session exposing the HTTP call and its server-sent event flow; error-level
 * deprecation rejects any use at compile time.
 */
package dev.galtenex.wiretap.plugin.sse

import io.ktor.client.call.HttpClientCall
import io.ktor.sse.ServerSentEvent
import kotlinx.coroutines.flow.Flow

@Deprecated(
    message = "WiretapKtorSsePlugin now wraps sessions automatically. " +
        "Use ClientSSESession directly.",
    level = DeprecationLevel.ERROR,
)
public interface WiretapSseSession {

    public val call: HttpClientCall

    public val incoming: Flow<ServerSentEvent>
}
