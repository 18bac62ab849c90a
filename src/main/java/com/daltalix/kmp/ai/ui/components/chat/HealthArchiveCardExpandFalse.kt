/*
 * Turns the three-argument expand callback into a one-argument listener bound to realIndex, with
 * false fixed as the last flag.
 */
package com.daltalix.kmp.ai.ui.components.chat

internal class HealthArchiveCardExpandFalse(
    private val onHealthArchiveCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    private val realIndex: Int,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        onHealthArchiveCardExpandChanged(realIndex, expanded, false)
    }
}
