/*
 * Binds realIndex and a fixed false flag to the source-card expand callback, leaving only expanded
 * free.
 */
package com.daltalix.kmp.ai.ui.components.chat

internal class SourceCardExpandFalse(
    private val onSourceCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    private val realIndex: Int,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        onSourceCardExpandChanged(realIndex, expanded, false)
    }
}
