/*
 * Plays the item at state.currentIndex in a remembered player and reports back through the
 * callback. One effect opens the URI and, when startProgress is positive, seeks once the duration
 * is known. Separate effects, keyed to restart per item or per player, turn snapshot reads of the
 * player into progress, finish, fullscreen and error callbacks. The surface hosts the shared
 * control overlay, and its fullscreen button toggles the player state that the fullscreen effect
 * then reports.
 */
package com.daltalix.kmp.mod_course.ui.course_detail.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.daltalix.kmp.overseas.lib.VideoControlOverlay
import io.github.kdroidfilter.composemediaplayer.VideoPlayerSurface
import io.github.kdroidfilter.composemediaplayer.rememberVideoPlayerState

/**
 * 课程视频播放器：播放 state 当前下标的视频，从 startProgress 处开始，
 * 进度、播放完成、全屏切换和错误经 callback 回传给 host 层。hiddenBottomProgress 由 host 控制底部进度条，这里不再单独绘制。
 */
@Composable
fun HostCourseVideoPlayer(
    state: HostCourseVideoState,
    callback: HostCourseVideoCallback,
    modifier: Modifier = Modifier,
) {
    val item = state.items.getOrNull(state.currentIndex) ?: return
    val playerState = rememberVideoPlayerState()
    // Runs again, reopening the URI, when the URL changes or when the host changes restartKey.
    LaunchedEffect(item.url, state.restartKey) {
        playerState.openUri(item.url)
        if (state.startProgress > 0f) {
            // Seeking needs the duration, so wait until the player knows it.
            snapshotFlow { playerState.metadata.duration }.collect { duration ->
                if (duration != null && duration > 0) {
                    // Multiplied by 1000 to match the scale on which a sliderPos of 1000 counts as
                    // finished below; for example, 0.25 seeks to 250.
                    playerState.seekTo(state.startProgress * 1000f)
                    return@collect
                }
            }
        }
    }
    LaunchedEffect(playerState, item.id) {
        snapshotFlow { playerState.currentTime.toLong() to playerState.metadata.duration }
            .collect(PlaybackProgressCollector(playerState, callback, state.currentIndex, item))
    }
    LaunchedEffect(playerState, item.id) {
        snapshotFlow { playerState.sliderPos >= 1000f }.collect { finished ->
            if (finished) callback.onFinished(state.currentIndex, item.id)
        }
    }
    LaunchedEffect(playerState) {
        snapshotFlow { playerState.isFullscreen }.collect { callback.onFullscreenChanged(it) }
    }
    LaunchedEffect(playerState) {
        snapshotFlow { playerState.error }.collect { error -> error?.let { callback.onError(it.message.orEmpty()) } }
    }
    VideoPlayerSurface(playerState = playerState, modifier = modifier) {
        VideoControlOverlay(playerState = playerState, onFullScreenToggle = { playerState.toggleFullscreen() })
    }
}
