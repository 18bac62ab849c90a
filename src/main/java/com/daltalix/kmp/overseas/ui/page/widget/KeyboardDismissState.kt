package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * 全局点击空白处收键盘的状态容器。
 *
 * - `inputAreas`：子输入框通过 [registerAsInputArea] 自行注册的 bounds（随位置变化自动更新）；
 *   命中即视为敏感区，避免把光标点到输入框时也被收起键盘。
 * - `rootBounds`：本地坐标 → root 坐标的换算基准，由 root 端 `onGloballyPositioned` 写入。
 */
class KeyboardDismissState {
    /**
     * Stays Rect.Zero until the root is laid out, so earlier taps are checked without offset.
     */
    internal var rootBounds: Rect = Rect.Zero
    /**
     * Keyed by id, so re-registering replaces old bounds; with the map empty every tap dismisses.
     */
    private val inputAreas = mutableMapOf<Any, Rect>()

    internal fun registerInputArea(id: Any, bounds: Rect) {
        inputAreas[id] = bounds
    }

    internal fun unregisterInputArea(id: Any) {
        inputAreas.remove(id)
    }

    /** [tapInRoot] 命中任意已注册 input area 即返回 true。 */
    internal fun isTapOnInputArea(tapInRoot: Offset): Boolean =
        inputAreas.values.any { it.contains(tapInRoot) }
}
