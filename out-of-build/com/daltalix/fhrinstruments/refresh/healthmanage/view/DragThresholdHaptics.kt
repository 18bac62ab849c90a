/*
 * Plays a threshold-activate haptic when a drag gesture passes its start threshold, so the user
 * feels when the drag begins.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

private class DragThresholdHaptics(
    private val hapticFeedback: HapticFeedback
) : (Offset) -> Unit {
    /**
     * The offset is received but not used, so every call produces the same haptic.
     */
    override fun invoke(offset: Offset) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
    }

}
