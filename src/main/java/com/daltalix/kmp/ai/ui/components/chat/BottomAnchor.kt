/*
 * Holds a mutable scroll anchor for the chat list and two helpers that read and write a shared
 * at-bottom flag.
 */
package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.runtime.MutableState

/**
 * 列表贴底时记录的位置：首个可见项下标与偏移、视口高度（0 表示尚未记录）。
 */
internal class BottomAnchor {
    var index: Int = 0
    var offset: Int = 0
    var viewportHeight: Int = 0
}

internal fun wasAtBottom(state: MutableState<Boolean>): Boolean = state.value

internal fun setWasAtBottom(state: MutableState<Boolean>, atBottom: Boolean) {
    state.value = atBottom
}
