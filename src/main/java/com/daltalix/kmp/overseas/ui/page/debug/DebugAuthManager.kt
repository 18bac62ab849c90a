/*
 * Checks a typed debug command against a fixed allow-set and returns whether it matches.
 */
package com.daltalix.kmp.overseas.ui.page.debug

import java.util.Locale

object DebugAuthManager {
    val ALLOWED_COMMANDS: Set<String> = setOf("debug333")

    // Commands are compared trimmed and case-insensitively
    fun verify(command: String): Boolean {
        // Locale.ROOT keeps the lowercasing the same on every device, so set entries must be
        // lowercase to match.
        return ALLOWED_COMMANDS.contains(command.trim().lowercase(Locale.ROOT))
    }
}
