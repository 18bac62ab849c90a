/*
 * Implements Compose's PopupPositionProvider so a popup sits centred over its anchor and above it.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.ui.dialog

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a popup centred above its anchor, offsetPx pixels away from it.
 */
class TopCenterPositionProvider(private val offsetPx: Int) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
        val y = anchorBounds.top - popupContentSize.height - offsetPx
        // Centring can go off-screen, so x is clamped into the window and y is floored at 0; for
        // example, anchor left 100, width 40 and popup width 200 give x = 100 + (40 − 200) / 2 =
        // 20.
        return IntOffset(x.coerceIn(0, maxOf(0, windowSize.width - popupContentSize.width)), maxOf(0, y))
    }
}
