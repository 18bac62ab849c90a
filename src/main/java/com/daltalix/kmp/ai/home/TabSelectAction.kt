/*
 * Ties a fixed tab index to the selection callback, making a no-argument click handler.
 */
package com.daltalix.kmp.ai.home

private class TabSelectAction(
    private val tabSelect: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        tabSelect(index)
    }
}
