package dev.galtenex.wiretap.plugin.http

import dev.galtenex.wiretap.domain.model.config.http.WiretapHttpConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin

/**
 * Ktor HTTP client plugin for Wiretap, configured with [WiretapHttpConfig].
 */
public val WiretapKtorHttpPlugin: ClientPlugin<WiretapHttpConfig> =
    createClientPlugin("WiretapPlugin", ::WiretapHttpConfig) {
    }
