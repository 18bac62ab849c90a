/*
 * Adapts a VideoPlayerState to AudioPlayerLib. Each exposed value is a derivedStateOf over the
 * player's own fields, so Compose readers update when those fields change. Each command is
 * forwarded to the player, and several derivations log raw values when they are read.
 */
package com.daltalix.kmp.overseas.lib

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.Logger

import io.github.kdroidfilter.composemediaplayer.VideoPlayerState

class ComposeAudioPlayer(
    private val playerState: VideoPlayerState
) : AudioPlayerLib {

    override val isPlaying: State<Boolean> =
        derivedStateOf { playerState.isPlaying }

    override val isLoading: State<Boolean> =
        derivedStateOf { playerState.isLoading }

    override val sliderPos: State<Float> =
        derivedStateOf {
            val value = playerState.sliderPos
            Logger.d("AudioPlayer", "sliderPos(raw) = $value, ")
            value
        }

    override val currentTime: State<Long> =
        derivedStateOf {
            // The value is multiplied by 1000 and truncated, treating it as seconds, so 12.5
            // becomes 12500.
            val seconds = playerState.currentTime
            Logger.d("AudioPlayer", "currentTime(rawSeconds?) = $seconds, positionText = ${playerState.positionText}")
            (seconds * 1000).toLong()
        }


    override val positionText: State<String> =
        derivedStateOf { playerState.positionText }


    override val durationText: State<String> =
        derivedStateOf {
            val loading = playerState.isLoading
            Logger.d("AudioPlayer", "isLoading = $loading")

            // Metadata duration is read only after loading finishes, and a null or non-positive
            // value produces no readable text.
            val durationMs: Long? =
                if (!loading) playerState.metadata.duration else null
            val readable: String? =
                durationMs?.takeIf { it > 0L }
                    ?.let { DateUtils.formatMillisToMs(it) }

            val fallback = playerState.durationText.takeIf { it.isNotBlank() }

            Logger.d("AudioPlayer", "durationMs(metadata) = $durationMs")
            Logger.d("AudioPlayer", "durationText(state) = '${playerState.durationText}'")

            // Prefers the formatted metadata duration, then the player's own text if it is not
            // blank, and otherwise a placeholder.
            when {
                readable != null -> readable
                fallback != null -> fallback
                else -> "--:--"
            }

        }

    override fun play() {
        playerState.play()
    }

    override fun pause() {
        playerState.pause()
    }

    override fun seekTo(position: Long) {
        // The Long is passed through as a Float with no unit conversion.
        playerState.seekTo(position.toFloat())
    }

    override fun release() {
        // Release only pauses, and the player state stays owned by the composition that remembered
        // it.
        playerState.pause()
    }

}
