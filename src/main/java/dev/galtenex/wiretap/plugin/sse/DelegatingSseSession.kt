/*
 * Forwards a Ktor ClientSSESession's call and incoming event flow through the deprecated
 * WiretapSseSession interface; error-level deprecation makes any use fail to compile.
 */
package dev.galtenex.wiretap.plugin.sse

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.sse.ClientSSESession
import io.ktor.sse.ServerSentEvent
import kotlinx.coroutines.flow.Flow

@Deprecated(
    message = "WiretapKtorSsePlugin now wraps sessions automatically. " +
        "Use ClientSSESession directly.",
    level = DeprecationLevel.ERROR,
)
@Suppress("DEPRECATION_ERROR")
public class DelegatingSseSession(
    private val delegate: ClientSSESession,
) : WiretapSseSession {

    /**
     * Both properties are read from the delegate once, at construction.
     */
    override val call: HttpClientCall = delegate.call

    override val incoming: Flow<ServerSentEvent> = delegate.incoming
}
