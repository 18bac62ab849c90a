/*
 * Waits three seconds, then hides the controls by setting the given visibility flag to false.
 */
package com.daltalix.kmp.overseas.lib

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun hideControlsAfterDelay2(controlsVisible: MutableState<Boolean>) {
    delay(3000)
    controlsVisible.value = false
}
