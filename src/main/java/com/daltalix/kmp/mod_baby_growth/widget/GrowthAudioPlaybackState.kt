/*
 * Immutable snapshot of audio playback; defaults are stopped, not loading, with zero position and
 * duration.
 */
package com.daltalix.kmp.mod_baby_growth.widget

data class GrowthAudioPlaybackState(
    val audioUrl: String = "",
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val currentPositionMs: Long = 0L,
    val durationMs: Long = 0L,
)
