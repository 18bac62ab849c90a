/*
 * Sends Ktor client log messages to the app Logger at info level.
 */
package com.daltalix.kmp.overseas.net

import io.ktor.client.plugins.logging.Logger

class HttpLogger : Logger {
    override fun log(message: String) {
        com.daltalix.kmp.overseas.utils.Logger.i("HttpLogger", message)
    }
}
