package dev.galtenex.wiretap.plugin.ws

import dev.galtenex.wiretap.domain.model.config.ws.WiretapWsConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin

/**
 * Ktor WebSocket client plugin for Wiretap, configured with [WiretapWsConfig].
 */
public val WiretapKtorWebSocketPlugin: ClientPlugin<WiretapWsConfig> =
    createClientPlugin<WiretapWsConfig>("WiretapWebSocketPlugin", ::WiretapWsConfig) {
    }
