/*
 * Holds shared spacing constants and Compose helpers that read the current screen density and
 * window insets. The padding getters and isGestureNavigation are composable, so they can only be
 * read inside a composition. The insets come from the status bar, navigation bar, safe-drawing and
 * tappable-element areas.
 */
package com.daltalix.kmp.overseas

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.tappableElement
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.comparisons.maxOf

val commonMarginHDP = 12.dp
val commonMarginVDP = 12.dp
val commonPaddingHDP = 14.dp
val commonPaddingVDP = 16.dp

/**
 * Converts using the composition's LocalDensity, so the pixel count follows the current screen
 * density; for example, 12.dp at density 2 gives 24f.
 */
@Composable
fun Dp.toPx() = LocalDensity.current.run { this@toPx.toPx() }

val calculateTopPadding: Dp
    @Composable get() = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
val calculateBottomPadding: Dp
    @Composable get() = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
val calculateHorizontalSafePadding: Dp
    @Composable get() {
        val insets = WindowInsets.safeDrawing.asPaddingValues()
        // Uses the wider of the left and right safe-drawing insets, resolved left-to-right.
        // Symmetric horizontal padding based on it clears a cutout on either side.
        return maxOf(
            insets.calculateLeftPadding(LayoutDirection.Ltr),
            insets.calculateRightPadding(LayoutDirection.Ltr),
        )
    }

// The navigation bar takes space at the bottom but has no tappable elements there.
@Composable
fun isGestureNavigation(): Boolean {
    val bottomSafeArea = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val tappableBottomInsets = WindowInsets.tappableElement.asPaddingValues().calculateBottomPadding()
    return bottomSafeArea > 0.dp && tappableBottomInsets == 0.dp
}
