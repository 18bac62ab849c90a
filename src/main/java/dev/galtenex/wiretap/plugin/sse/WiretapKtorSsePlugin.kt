package dev.galtenex.wiretap.plugin.sse

import dev.galtenex.wiretap.domain.model.config.sse.WiretapSseConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin

/**
 * Ktor SSE client plugin for Wiretap, configured with [WiretapSseConfig].
 */
public val WiretapKtorSsePlugin: ClientPlugin<WiretapSseConfig> =
    createClientPlugin("WiretapSsePlugin", ::WiretapSseConfig) {
    }
