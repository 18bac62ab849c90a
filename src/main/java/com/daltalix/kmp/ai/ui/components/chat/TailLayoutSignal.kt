/*
 * Groups the last visible item's position, the list size and the viewport height into one
 * comparable value.
 */
package com.daltalix.kmp.ai.ui.components.chat

internal data class TailLayoutSignal(
    val lastVisibleIndex: Int?,
    val totalItemsCount: Int,
    val viewportHeight: Int,
    val lastVisibleOffset: Int,
    val lastVisibleSize: Int,
)
