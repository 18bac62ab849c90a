/*
 * Drag-start callback that ignores the offset it receives and plays the threshold-activate haptic
 * once per call.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class DragThresholdHaptics(
    private val hapticFeedback: HapticFeedback,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
    }
}
