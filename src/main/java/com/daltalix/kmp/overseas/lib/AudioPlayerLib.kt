/*
 * Declares an audio player contract that exposes playback as observable Compose State values and
 * offers play, pause, seek and release commands.
 */
package com.daltalix.kmp.overseas.lib

import androidx.compose.runtime.State

interface AudioPlayerLib {
    val isPlaying: State<Boolean>

    val isLoading: State<Boolean>

    val sliderPos: State<Float>

    val currentTime: State<Long>

    val positionText: State<String>

    val durationText: State<String>

    fun play()

    fun pause()

    fun seekTo(position: Long)

    fun release()
}
