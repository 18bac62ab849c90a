/*
 * Returns its receiver unchanged; ReplaceWith("this") lets the IDE strip calls that no longer
 * compile.
 */
package dev.galtenex.wiretap.plugin.sse

import io.ktor.client.plugins.sse.ClientSSESession

@Deprecated(
    message = "WiretapKtorSsePlugin now wraps sessions automatically. " +
        "Remove this call.",
    replaceWith = ReplaceWith("this"),
    level = DeprecationLevel.ERROR,
)
public fun ClientSSESession.wiretapped(): ClientSSESession = this
