/*
 * Converts each position and duration pair from a flow into a clamped progress fraction, reported
 * to the callback for one fixed lesson index and id.
 */
package com.daltalix.kmp.mod_course.ui.course_detail.player

import io.github.kdroidfilter.composemediaplayer.VideoPlayerState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 课程视频的播放进度收集器。
 *
 * 把 `currentTime + durationMs` 转成当前课程的播放百分比。
 * 如果当前还没拿到时长就不会向上抛事件。
 */
internal class PlaybackProgressCollector(
    private val playerState: VideoPlayerState,
    private val callback: HostCourseVideoCallback,
    private val currentIndex: Int,
    private val item: HostCourseVideoItem
) : FlowCollector<Pair<Long, Long?>> {
    override suspend fun emit(value: Pair<Long, Long?>) {
        val (_, duration) = value
        // A null or non-positive duration sends nothing, which also avoids dividing by zero.
        if (duration != null && duration > 0) {
            // This uses the player's currentTime rather than the pair's first value; for example,
            // 30 × 1000 / 120000 gives 0.25.
            val progress = (playerState.currentTime * 1000.0 / duration).toFloat().coerceIn(0f, 1f)
            callback.onProgress(currentIndex, item.id, progress)
        }
    }
}
