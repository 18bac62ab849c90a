/*
 * Turns horizontal swipes on the video overlay into scrubbing. When a drag starts, the player is
 * flagged as being dragged. During the drag, the slider position moves in proportion to the swipe,
 * scaled by the overlay width read from shared state. On release, the player seeks to that
 * position. Each start, end or cancel restarts the controls' auto-hide through the shared
 * visibility and version states.
 */
package com.daltalix.kmp.mod_sport.ui.player.widget

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import io.github.kdroidfilter.composemediaplayer.VideoPlayerState

internal class VideoControlOverlayDragHandler(
    private val catalogVisible: MutableState<Boolean>,
    private val playerState: VideoPlayerState,
    private val controlsVisible: MutableState<Boolean>,
    private val autoHideVersion: MutableIntState,
    private val durationMs: Long,
    private val overlayWidthPx: MutableState<Int>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The catalog flag is read once when this block runs. While the catalog is open, no drag
        // detector is installed, and a later change takes effect only when the block runs again.
        if (catalogVisible.value) return
        // Cancel clears the dragging flag without seeking, leaving the slider where the drag moved
        // it. When durationMs is zero or negative, drag events are not consumed and the slider
        // stays still. For example, a 200 px drag on a 1000 px overlay gives 200 / 1000 × 1000 ×
        // 0.35 = 70 slider units, clamped to 0..1000.
        detectHorizontalDragGestures(
            onDragStart = {
                restartAutoHide(controlsVisible, autoHideVersion)
                playerState.userDragging = true
            },
            onDragEnd = {
                playerState.userDragging = false
                playerState.seekTo(playerState.sliderPos)
                restartAutoHide(controlsVisible, autoHideVersion)
            },
            onDragCancel = {
                playerState.userDragging = false
                restartAutoHide(controlsVisible, autoHideVersion)
            },
            onHorizontalDrag = { change, dragAmount ->
                if (durationMs <= 0L) return@detectHorizontalDragGestures
                change.consume()
                // Slider runs 0..1000; a full-width swipe moves it by 35 %.
                val ratioDelta = dragAmount / overlayWidthPx.value * 1000f * 0.35f
                playerState.sliderPos = (playerState.sliderPos + ratioDelta).coerceIn(0f, 1000f)
            },
        )
    }
}
