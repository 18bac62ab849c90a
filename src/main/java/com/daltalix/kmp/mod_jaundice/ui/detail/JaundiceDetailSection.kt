/*
 * Defines five section keys, from Summary to Chat, for the detail screen.
 */
package com.daltalix.kmp.mod_jaundice.ui.detail

enum class JaundiceDetailSection {
    Summary,
    Analysis,
    Guide,
    Ai,
    Chat
}
