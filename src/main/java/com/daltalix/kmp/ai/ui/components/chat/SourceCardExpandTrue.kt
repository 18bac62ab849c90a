/*
 * Binds realIndex and a fixed true flag to the source-card expand callback, leaving only expanded
 * free.
 */
package com.daltalix.kmp.ai.ui.components.chat

internal class SourceCardExpandTrue(
    private val onSourceCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    private val realIndex: Int,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        onSourceCardExpandChanged(realIndex, expanded, true)
    }
}
