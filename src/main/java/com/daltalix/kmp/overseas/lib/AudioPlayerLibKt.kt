/*
 * Provides two composable factories, one for a local file path and one for a URL. Each remembers a
 * video player state and a ComposeAudioPlayer wrapped around it, then opens the source in a paused
 * state. The wrapper is keyed to the player state, so it survives recomposition, while the effect
 * reruns only when the path or url string changes.
 */
@file:JvmName("AudioPlayerLibKt")

package com.daltalix.kmp.overseas.lib

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import io.github.kdroidfilter.composemediaplayer.InitialPlayerState
import io.github.kdroidfilter.composemediaplayer.rememberVideoPlayerState
import io.github.vinceglb.filekit.PlatformFile

@Composable
fun rememberAudioPlayerFileLib(path: String): AudioPlayerLib {
    val playerState = rememberVideoPlayerState()

    val audioPlayer = remember(playerState) {
        ComposeAudioPlayer(playerState)
    }

    LaunchedEffect(path) {
        // A blank path opens nothing, so the player keeps whatever media it already held.
        if (path.isNotBlank()) {
            val file = PlatformFile(path)
            playerState.openFile(
                file = file,
                initialState = InitialPlayerState.PAUSE,
            )
        }
    }
    return audioPlayer
}


@Composable
fun rememberAudioPlayerLib(url: String): AudioPlayerLib {
    val playerState = rememberVideoPlayerState()

    val audioPlayer = remember(playerState) {
        ComposeAudioPlayer(playerState)
    }

    LaunchedEffect(url) {
        if (url.isNotBlank()) {
            playerState.openUri(
                uri = url,
                initialState = InitialPlayerState.PAUSE,
            )
        }
    }

    return audioPlayer
}
