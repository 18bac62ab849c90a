/*
 * Same adapter as the false variant, but it always passes true as the third argument alongside
 * realIndex and the reported expanded value.
 */
package com.daltalix.kmp.ai.ui.components.chat

internal class HealthArchiveCardExpandTrue(
    private val onHealthArchiveCardExpandChanged: (Int, Boolean, Boolean) -> Unit,
    private val realIndex: Int,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        onHealthArchiveCardExpandChanged(realIndex, expanded, true)
    }
}
