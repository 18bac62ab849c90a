/*
 * Adapts the think-card callback into a one-argument listener that adds realIndex and a fixed true
 * flag.
 */
package com.daltalix.kmp.ai.ui.components.chat

import com.daltalix.kmp.ai.bean.uistate.ThinkCardState

internal class ThinkCardStateTrue(
    private val onThinkCardStateChanged: (Int, ThinkCardState, Boolean) -> Unit,
    private val realIndex: Int,
) : (ThinkCardState) -> Unit {
    override fun invoke(thinkCardState: ThinkCardState) {
        // Only thinkCardState changes between calls.
        onThinkCardStateChanged(realIndex, thinkCardState, true)
    }
}
