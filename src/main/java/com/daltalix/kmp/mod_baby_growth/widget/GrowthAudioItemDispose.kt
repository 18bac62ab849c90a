/*
 * Pauses the given player when the owning DisposableEffect is disposed, but only if it was created
 * with isActive true.
 */
package com.daltalix.kmp.mod_baby_growth.widget

import androidx.compose.runtime.DisposableEffectResult
import com.daltalix.kmp.overseas.lib.AudioPlayerLib

class GrowthAudioItemDispose(
    private val isActive: Boolean,
    private val player: AudioPlayerLib
) : DisposableEffectResult {
    override fun dispose() {
        if (isActive) {
            player.pause()
        }
    }
}
