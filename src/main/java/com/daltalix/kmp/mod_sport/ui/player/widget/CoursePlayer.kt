/*
 * Plays one video through the media player state and lays a tap-to-toggle control overlay over it:
 * exit, chapter catalogue, play/pause and a 0–1000 position slider. Effects keyed on the
 * parameters drive the player: opening on a new URL, looping, pausing and resuming. Two
 * snapshotFlow collectors watch the player; one adds counted play time to workoutMs and reports
 * the running total, and the other reports completion. The overlay, the hide timer and
 * VideoControlOverlayDragHandler share controlsVisible, catalogVisible and autoHideVersion. The
 * play button, the slider and a tap on hidden controls go through restartAutoHide, so the controls
 * stay up for three seconds after the last of these.
 */
package com.daltalix.kmp.mod_sport.ui.player.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_course.bean.ChapterInfo
import io.github.kdroidfilter.composemediaplayer.InitialPlayerState
import io.github.kdroidfilter.composemediaplayer.VideoPlayerSurface
import io.github.kdroidfilter.composemediaplayer.rememberVideoPlayerState
import kotlinx.coroutines.delay

/** 控制层无操作后自动隐藏的时长 */
private const val AUTO_HIDE_MS = 3000L

/** 两次进度回报之间超过该值视为跳转，不计入训练时长 */
private const val MAX_PLAYED_STEP_MS = 1500L

/**
 * 运动课程播放器：播放 contentUrl，章节目录可跳转；只有落在训练区间内的播放时间计入训练时长并经
 * onWorkoutDurationChange 回报。isPauseVideo 为 true 时暂停，resumePlaybackSignal 每变化一次恢复播放。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoursePlayer(
    contentUrl: String,
    isAutoPlay: Boolean,
    isLoop: Boolean,
    chapterSetting: List<ChapterInfo>,
    isPauseVideo: Boolean,
    resumePlaybackSignal: Int,
    onWorkoutDurationChange: (Long) -> Unit,
    onExitRequest: () -> Unit,
    onPlaybackCompleted: () -> Unit,
) {
    val playerState = rememberVideoPlayerState()
    val controlsVisible = remember { mutableStateOf(true) }
    // Only a key for the hide timer below: each increment cancels the pending delay and starts a
    // new three-second one.
    val autoHideVersion = remember { mutableIntStateOf(0) }
    val catalogVisible = remember { mutableStateOf(false) }
    // Kept at 1 or more, so it is never zero, even before the first layout reports a size.
    val overlayWidthPx = remember { mutableStateOf(1) }
    // Keyed on contentUrl, so the total restarts at 0 for a new video but keeps growing across
    // pauses, seeks and chapter jumps.
    val workoutMs = remember(contentUrl) { mutableLongStateOf(0L) }
    // Read through updated state so the long-running collectors below call the latest callbacks
    // without being restarted.
    val currentOnWorkout by rememberUpdatedState(onWorkoutDurationChange)
    val currentOnCompleted by rememberUpdatedState(onPlaybackCompleted)
    // This is 0 until the player knows the duration; the intervals are rebuilt when it arrives.
    val durationMs = playerState.metadata.duration ?: 0L
    val intervals = remember(chapterSetting, durationMs) { trainingIntervals(chapterSetting, durationMs) }

    LaunchedEffect(contentUrl) {
        // The initial state decides autoplay only; looping is set separately by the isLoop effect.
        playerState.openUri(contentUrl, if (isAutoPlay) InitialPlayerState.PLAY_NO_LOOP else InitialPlayerState.PAUSE)
    }
    LaunchedEffect(isLoop) { playerState.setLoop(isLoop) }
    // Only pauses: setting isPauseVideo back to false does not play again, because resuming comes
    // from resumePlaybackSignal.
    LaunchedEffect(isPauseVideo) { if (isPauseVideo) playerState.pause() }
    // Requiring a value above zero keeps the initial 0 from starting playback, and passing the
    // same value again does not relaunch the effect.
    LaunchedEffect(resumePlaybackSignal) { if (resumePlaybackSignal > 0) playerState.play() }
    LaunchedEffect(autoHideVersion.intValue) {
        delay(AUTO_HIDE_MS)
        // With the catalogue open, the controls stay visible when the timer ends.
        if (!catalogVisible.value) controlsVisible.value = false
    }
    // Played time inside a training interval is added step by step; a jump larger than a normal
    // progress step is a seek and adds nothing.
    LaunchedEffect(playerState, intervals) {
        // -1 marks that there is no previous sample, so the first emission only records a
        // position.
        var lastMs = -1L
        // The pair changes on every position tick and on play/pause, and snapshotFlow emits only
        // when it differs from the last value.
        snapshotFlow { (playerState.currentTime * 1000).toLong() to playerState.isPlaying }.collect { (positionMs, playing) ->
            val step = positionMs - lastMs
            // Example: with lastMs 10_000 and positionMs 10_500 while playing inside an interval
            // [5_000, 60_000), 500 ms is added. A seek from 10_000 to 40_000 (a step of 30_000) or
            // any backward move adds nothing. Only the new position is tested against the
            // intervals.
            if (playing && lastMs >= 0 && step in 1..MAX_PLAYED_STEP_MS &&
                intervals.any { positionMs >= it.startMs && positionMs < it.endExclusiveMs }
            ) {
                workoutMs.longValue += step
                // The callback receives the running total, not the step.
                currentOnWorkout(workoutMs.longValue)
            }
            // Updated for every sample, counted or not, so the next step is measured from the
            // latest position.
            lastMs = positionMs
        }
    }
    LaunchedEffect(playerState) {
        // Finished means the slider is at its 1000 end with playback stopped; since snapshotFlow
        // drops repeats, the callback runs once each time the player enters that state.
        snapshotFlow { playerState.sliderPos >= 1000f && !playerState.isPlaying }.collect { finished ->
            if (finished) currentOnCompleted()
        }
    }

    // This is the last chapter, in list order, whose start is at or before the position, or -1
    // before the first chapter or when there are none. Example: chapters at 0:00, 1:30 and 3:00
    // with a position of 100 s give index 1.
    val currentChapterIndex = chapterSetting.indexOfLast { chapterStartMs(it) <= (playerState.currentTime * 1000).toLong() }

    VideoPlayerSurface(playerState = playerState, modifier = Modifier.fillMaxSize()) {
        // The gesture handler restarts whenever the catalogue opens or closes, because its
        // visibility is a pointerInput key.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { overlayWidthPx.value = it.width.coerceAtLeast(1) }
                .pointerInput(
                    catalogVisible.value,
                    VideoControlOverlayDragHandler(
                        catalogVisible, playerState, controlsVisible, autoHideVersion, durationMs, overlayWidthPx,
                    ),
                )
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // A tap closes the catalogue first; otherwise it hides visible controls;
                    // otherwise it shows them and restarts the timer.
                    if (catalogVisible.value) catalogVisible.value = false
                    else if (controlsVisible.value) controlsVisible.value = false
                    else restartAutoHide(controlsVisible, autoHideVersion)
                },
        ) {
            if (controlsVisible.value) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp).align(Alignment.TopStart),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onExitRequest, content = exitIcon)
                    // This empty weighted row pushes the catalogue label to the right edge.
                    Row(modifier = Modifier.weight(1f)) {}
                    // The catalogue entry appears only when there are chapters.
                    if (chapterSetting.isNotEmpty()) {
                        Text(
                            text = "目录",
                            color = Color.White,
                            fontSize = 15.sp,
                            modifier = Modifier
                                .clickable { catalogVisible.value = true }
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                        )
                    }
                }
                // Toggling also restarts the hide timer, so the controls stay up while in use.
                IconButton(
                    onClick = {
                        if (playerState.isPlaying) playerState.pause() else playerState.play()
                        restartAutoHide(controlsVisible, autoHideVersion)
                    },
                    modifier = Modifier.align(Alignment.Center).size(56.dp),
                ) {
                    Icon(
                        imageVector = if (playerState.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = if (playerState.isPlaying) "暂停" else "播放",
                        tint = Color.White,
                        modifier = Modifier.size(40.dp),
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart).padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(playerState.positionText, color = Color.White, fontSize = 12.sp)
                    // While dragging, only sliderPos moves and userDragging is set; the seek
                    // happens once, on release, using the 0–1000 slider value.
                    Slider(
                        value = playerState.sliderPos,
                        onValueChange = {
                            playerState.userDragging = true
                            playerState.sliderPos = it
                            restartAutoHide(controlsVisible, autoHideVersion)
                        },
                        onValueChangeFinished = {
                            playerState.userDragging = false
                            playerState.seekTo(playerState.sliderPos)
                        },
                        valueRange = 0f..1000f,
                        thumb = emptySliderContent,
                        modifier = Modifier.weight(1f),
                    )
                    Text(playerState.durationText, color = Color.White, fontSize = 12.sp)
                }
            }
            if (catalogVisible.value) {
                // The chapter start is converted to the slider scale: a chapter at 1:30 (90_000
                // ms) in a 300_000 ms video seeks to 300. With an unknown duration there is no
                // seek, but the catalogue still closes.
                val chapterItem = CourseChapterItem(chapterSetting, currentChapterIndex) { chapter ->
                    if (durationMs > 0) playerState.seekTo(chapterStartMs(chapter) * 1000f / durationMs)
                    catalogVisible.value = false
                }
                // The catalogue is a 320 dp panel on the right, drawn over the video.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .width(320.dp)
                        .background(Color.White.copy(alpha = 0.95f)),
                ) {
                    Text(
                        text = "目录",
                        color = Color(0xFF333333),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(start = 36.dp, top = 24.dp, bottom = 8.dp),
                    )
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(
                            count = chapterSetting.size,
                            key = CourseChapterKey({ index, _ -> index }, chapterSetting),
                            contentType = CourseChapterContentType(chapterSetting),
                        ) { index -> with(chapterItem) { ChapterItem(index) } }
                    }
                }
            }
        }
    }
}

/** 显示控制层并重新开始自动隐藏计时 */
internal fun restartAutoHide(controlsVisible: MutableState<Boolean>, autoHideVersion: MutableIntState) {
    // The controls are made visible first, and then the bump relaunches the hide timer that is
    // keyed on the version.
    controlsVisible.value = true
    autoHideVersion.intValue += 1
}

/** 章节起点，形如 "05:30" */
internal fun formatTimeText(item: ChapterInfo): String {
    // Null parts print as 00, so minute 5 and second 30 give "05:30"; padStart never truncates, so
    // minute 120 gives "120:…".
    val minute = (item.minute ?: 0).toString().padStart(2, '0')
    val second = (item.second ?: 0).toString().padStart(2, '0')
    return "$minute:$second"
}

/** 目录中正在播放的章节标记：三条竖条 */
@Composable
internal fun CatalogPlayingIndicator(color: Color, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.height(14.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        listOf(8.dp, 14.dp, 10.dp).forEach { barHeight ->
            Box(Modifier.width(2.dp).height(barHeight).clip(RoundedCornerShape(1.dp)).background(color))
        }
    }
}

/**
 * Null parts count as 0, so 5:30 gives (5*60+30)*1000 = 330_000 ms.
 */
private fun chapterStartMs(chapter: ChapterInfo): Long =
    ((chapter.minute ?: 0) * 60L + (chapter.second ?: 0)) * 1000L

/**
 * 训练区间：从标记开始训练的章节到标记结束训练的章节（不含），没有结束标记时到视频结尾。
 * 章节都没有标记时整段视频都算训练。
 */
private fun trainingIntervals(chapters: List<ChapterInfo>, durationMs: Long): List<TrainingInterval> {
    // With an unknown duration, an interval left open runs to Long.MAX_VALUE and so covers the
    // rest of the video.
    val end = if (durationMs > 0) durationMs else Long.MAX_VALUE
    if (chapters.none { it.isStartTraining == true }) return listOf(TrainingInterval(0L, end))
    val intervals = mutableListOf<TrainingInterval>()
    var start: Long? = null
    // Chapters are walked in start order. A start marker opens an interval only when none is open,
    // and an end marker with nothing open is ignored. Example with duration 600_000: start at
    // 0:00, end at 2:00 and start at 3:00 give [0, 120_000) and [180_000, 600_000).
    chapters.sortedBy { chapterStartMs(it) }.forEach { chapter ->
        if (chapter.isStartTraining == true && start == null) start = chapterStartMs(chapter)
        if (chapter.isEndTraining == true) {
            start?.let { intervals += TrainingInterval(it, chapterStartMs(chapter)) }
            start = null
        }
    }
    // An interval still open after the last chapter runs to the end.
    start?.let { intervals += TrainingInterval(it, end) }
    return intervals
}
