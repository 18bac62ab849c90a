/*
 * Plays a video from a URL in Compose and draws tap-to-show playback controls over it.
 * CommonPlayer owns the VideoPlayerState and opens the URL with it. It reads the video's width and
 * height from the state's metadata to choose the scaling and the fullscreen behaviour, and shows
 * player errors as toasts. It hands the same state, plus a fullscreen callback, to
 * VideoControlOverlay, which is drawn as the surface overlay. The overlay keeps its own visibility
 * flag with a three-second auto-hide. It drives play, pause, seek, speed and fullscreen directly
 * through that shared state, so both composables act on one player.
 */
package com.daltalix.kmp.overseas.lib

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.RequestLandscapeWhileComposed
import com.daltalix.kmp.overseas.utils.toast.toast
import io.github.kdroidfilter.composemediaplayer.InitialPlayerState
import io.github.kdroidfilter.composemediaplayer.VideoPlayerError
import io.github.kdroidfilter.composemediaplayer.VideoPlayerState
import io.github.kdroidfilter.composemediaplayer.VideoPlayerSurface
import io.github.kdroidfilter.composemediaplayer.rememberVideoPlayerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Embeddable player. In a vertical-screen layout, fullscreen for a landscape video is done by
 * requesting landscape orientation. Every other case uses the player state's own fullscreen
 * toggle.
 */
@Composable
fun CommonPlayer(
    url: String,
    autoPlay: Boolean = false,
    isContentFullWith: Boolean = true,
    isVerticalScreenLayout: Boolean = false,//是否是竖屏布局全屏或者半屏
    modifier: Modifier = Modifier.fillMaxSize(),
) {
    // One player state is kept across recompositions, so the effects below act on the same
    // instance.
    val playerState = rememberVideoPlayerState()
    // Both dimensions are nullable and are read on every recomposition. The remembered values
    // below are rebuilt only when they change.
    val width = playerState.metadata.width
    val height = playerState.metadata.height
    Logger.d(">>>>", "--------playerState width:$width height:$height")

    // Yields a pair of whether the video is landscape and whether the size is known. For 1920x1080
    // it gives (true, true), for 1080x1920 (false, true), and with a null or zero side (false,
    // false).
    val playerVideoSizeInfo = remember(width, height) {
        val playerW = width ?: 0
        val playerH = height ?: 0
        Logger.d(">>>>", "--------player w:$playerW h:$playerH")
        if (playerW > 0 && playerH > 0) {
            val isLandscapeVideo = playerW > playerH
            isLandscapeVideo to true
        } else {
            false to false
        }
    }

    // Only the orientation flag is used. An unknown size therefore counts as not landscape.
    val (isLandscapeVideo, _) = playerVideoSizeInfo

    // 获取视频的分辨率做ContentScale的适配
    val contentScale = remember(width, height, isContentFullWith) {
        // isLandscapeVideo comes from width and height, so the remember keys cover it. A landscape
        // video always uses Fit. A portrait or unsized video uses FillWidth when isContentFullWith
        // is set, otherwise Fit.
        when {
            isLandscapeVideo -> ContentScale.Fit       // 横屏视频用Fit
            isContentFullWith -> ContentScale.FillWidth // 明确要横向充满
            else -> ContentScale.Fit
        }
    }

    //错误监听
    val error = playerState.error
    // Runs again each time the error value changes. A SourceError toast adds a hint to request the
    // media again, and other errors show their message alone.
    LaunchedEffect(error) {
        when (val err = playerState.error) {
            is VideoPlayerError.CodecError -> toast(err.message.toString())
            is VideoPlayerError.NetworkError -> toast(err.message.toString())
            is VideoPlayerError.SourceError -> toast("${err.message}: Token may expire, please request again")
            is VideoPlayerError.UnknownError -> toast(err.message.toString())
            null -> Unit
        }
    }
    //播放url监听器
    LaunchedEffect(url) {
        // Runs on first composition and again on each new url. Looping is set before the source is
        // opened, and autoPlay only chooses whether the open starts playing or paused.
        playerState.setLoop(true) // 单个视频要设置循环播放
        playerState.openUri(url, if (autoPlay) InitialPlayerState.PLAY_NO_LOOP else InitialPlayerState.PAUSE)
    }

    // Local flag that only matters in a vertical-screen layout for a landscape video. It is
    // separate from the player state's own fullscreen flag.
    val isFullscreenDesired = remember { mutableStateOf(false) }
    // True only when all three conditions hold. For example, a vertical layout with a 1920x1080
    // video after one toggle tap gives true, while a portrait video always gives false.
    val isLandscapeFullscreen = isVerticalScreenLayout and isLandscapeVideo and isFullscreenDesired.value
    //根据竖屏的是否支持全屏显示按键
    val showFullScreenButton = if (isVerticalScreenLayout) {
        // In a vertical-screen layout the button appears only for landscape videos. In other
        // layouts it is always shown.
        isLandscapeVideo.and(true)
    } else {
        true
    }
    Box(
        modifier = modifier.background(Color.Black)
    ) {
        if (isLandscapeFullscreen) {
            // Composed only while isLandscapeFullscreen holds, so toggling the flag back removes
            // it from composition.
            RequestLandscapeWhileComposed()
        }

        // The overlay lambda draws the loading spinner first and the controls after it, so the
        // controls sit on top.
        VideoPlayerSurface(
            playerState = playerState,
            contentScale = contentScale,
            overlay = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Loading
                    if (playerState.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center).size(48.dp),
                            color = Color.White,
                            strokeWidth = 3.dp,
                        )
                    }

                    // Controls overlay
                    VideoControlOverlay(
                        playerState = playerState,
                        showFullScreenButton = showFullScreenButton,
                        isLandscapeFullscreen = isLandscapeFullscreen,
                        onFullScreenToggle = {
                            if (isVerticalScreenLayout) {
                                // Routes the toggle. A landscape video in a vertical layout flips
                                // the local flag, which drives the orientation request. Every
                                // other combination goes to the player state's fullscreen toggle.
                                if (isLandscapeVideo) {
                                    isFullscreenDesired.value = !isFullscreenDesired.value
                                } else {
                                    playerState.toggleFullscreen()
                                }
                            } else {
                                playerState.toggleFullscreen()
                            }
                        },
                        onRetry = {
                            playerState.clearError()
                            playerState.play()
                        },
                    )
                }
            }
        )
    }
}

/**
 * 多媒体控件的信息
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoControlOverlay(
    playerState: VideoPlayerState,
    modifier: Modifier = Modifier,
    showFullScreenButton: Boolean = true,
    isLandscapeFullscreen: Boolean = false,
    onFullScreenToggle: () -> Unit = {},
    onRetry: (() -> Unit)? = null, // 错误时重试回调
    speeds: List<Float> = listOf(0.5f, 1.0f, 1.5f, 2.0f) // 自定义倍速
) {
    // 控件显示状态，点击切换
    val controlsVisible = remember { mutableStateOf(true) }
    // Coroutines launched here live as long as this composable, not as long as any single effect
    // run.
    val coroutineScope = rememberCoroutineScope()

    // 自动隐藏控件
    LaunchedEffect(controlsVisible.value) {
        // Starts a hide timer each time the flag becomes true. The timer is launched in the
        // composable's scope, so a later change of key does not cancel it.
        if (controlsVisible.value) {
            coroutineScope.launch {
                // Controls stay visible for 3000 ms after being shown, then hide.
                delay(3000)
                controlsVisible.value = false
            }
        }
    }
    // 点击检测逻辑
    val interactionSource = remember { MutableInteractionSource() }
    // The whole area is a click target with no ripple. A tap flips visibility, and when the
    // controls become visible during playback it also starts another hide timer.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    controlsVisible.value = !controlsVisible.value
                    // 如果控件可见，启动隐藏计时器(视频播放中)
                    if (controlsVisible.value && playerState.isPlaying) {
                        coroutineScope.launch {
                            delay(3000)
                            controlsVisible.value = false
                        }
                    }
                }
            )
    ) {
        // The controls fade in and out rather than appearing abruptly.
        AnimatedVisibility(
            visible = controlsVisible.value,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Inside this box sit the centre play button and the bottom row: position text, a seek
            // slider, the duration, the speed menu and the fullscreen button. The slider works on
            // a 0–1000 scale. While dragging, it writes sliderPos, marks the user as dragging and
            // keeps the controls visible. On release, it clears the dragging mark and seeks to
            // that 0–1000 value; for example, 500 is the middle of the video.
            Box(modifier = Modifier.fillMaxSize()) {
                // 播放/暂停按钮(中央)
                IconButton(
                    onClick = {
                        if (playerState.error != null && onRetry != null) {
                            // 如果出错并提供了重试回调，优先触发重试
                            onRetry()
                        } else {
                            // 否则正常播放/暂停
                            if (playerState.isPlaying) playerState.pause() else playerState.play()
                        }
                        // 无论点击后是播放还是暂停，只要用户点击播放按钮，我们都让控件可见
                        controlsVisible.value = true
                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(80.dp)
                        .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                ) {
                    // The icon and its description follow isPlaying, so they swap as soon as the
                    // state changes.
                    Icon(
                        imageVector = if (playerState.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = if (playerState.isPlaying) "Pause" else "Play",
                        modifier = Modifier.size(50.dp),
                        tint = Color.White
                    )
                }
                // 底部控件(时间轴 + 倍速 + 全屏)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                ) {
                    // 底部控件栏(滑动条、当前时间、总时长)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        //当前时间
                        Text(
                            text = playerState.positionText,
                            color = Color.White,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(horizontal = 2.dp)
                        )
                        //控制视频的播放
                        Slider(
                            value = playerState.sliderPos,
                            onValueChange = {
                                playerState.sliderPos = it
                                playerState.setUserDragging(true)
                                controlsVisible.value = true
                            },
                            onValueChangeFinished = {
                                playerState.setUserDragging(false)
                                playerState.seekTo(playerState.sliderPos)
                            },
                            modifier = Modifier.weight(1f),
                            valueRange = 0f..1000f,
                            colors = SliderDefaults.colors(
                                thumbColor = Color.Transparent,
                                activeTrackColor = Color(0xFF6200EE),
                                inactiveTrackColor = Color(0xFFE0E0E0)
                            ),
                            track = { SliderDefaults.Track(sliderState = it) }
                        )
                        // Duration：优先使用 metadata.duration（原始毫秒），若为 null 则退回字符串 playerState.durationText
                        val loading = playerState.isLoading
                        Logger.d("VideoPlayer", "isLoading = ${loading}")
                        // Metadata duration is ignored while loading, so the row falls back to
                        // durationText or the placeholder until loading ends.
                        val durationMs = if (!loading) playerState.metadata.duration else null
                        // 格式化为可读文本
                        val formattedDurationFromMs = if (durationMs != null && durationMs > 0) {
                            // Only a positive millisecond count is formatted. A duration of 0
                            // falls through to the text fallback.
                            DateUtils.formatMillisToMs(durationMs)
                        } else null
                        // A blank durationText becomes null, so it never wins over the
                        // placeholder.
                        val formattedDurationFromText = playerState.durationText.ifBlank { null }
                        // 便于调试
                        Logger.d("VideoPlayer", "durationMs(metadata) = ${durationMs}")
                        Logger.d("VideoPlayer", "durationText(state) = '${playerState.durationText}'")
                        // Precedence is formatted metadata, then non-blank state text, then
                        // "--:--". For example, during loading with blank durationText the row
                        // shows "--:--".
                        val durationTextToShow = when {
                            formattedDurationFromMs != null -> formattedDurationFromMs
                            formattedDurationFromText != null -> formattedDurationFromText
                            else -> "--:--"
                        }
                        // 显示 duration
                        Text(
                            text = durationTextToShow,
                            color = Color.White,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(horizontal = 2.dp)
                        )
                        // 倍速
                        var showSpeedMenu by remember { mutableStateOf(false) }
                        Box {
                            // The button label is the current speed, such as "1.0x" for 1.0f.
                            IconButton(onClick = { showSpeedMenu = true }, modifier = Modifier.size(26.dp)) {
                                Text(
                                    text = "${playerState.playbackSpeed}x",
                                    color = Color.White,
                                    fontSize = 10.sp
                                )
                            }
                            // Each speed in the list becomes one item. Picking one sets the
                            // player's speed, closes the menu and keeps the controls shown.
                            DropdownMenu(
                                expanded = showSpeedMenu,
                                onDismissRequest = { showSpeedMenu = false },
                                modifier = Modifier.background(Color.DarkGray)
                            ) {
                                // The current speed is matched by exact Float equality against the
                                // list entries. A speed set to a value outside the list highlights
                                // no item.
                                speeds.forEach { speed ->
                                    DropdownMenuItem(
                                        text = {
                                            Text(
                                                text = "${speed}x",
                                                color = if (playerState.playbackSpeed == speed) Color(0xFFFF406F) else Color.White,
                                                fontWeight = if (playerState.playbackSpeed == speed) FontWeight.Bold else FontWeight.Normal
                                            )
                                        },
                                        onClick = {
                                            playerState.playbackSpeed = speed
                                            showSpeedMenu = false
                                            controlsVisible.value = true // 点击后保持 UI 显示
                                        }
                                    )
                                }
                            }
                        }

                        // 全屏按钮
                        if (showFullScreenButton) {
                            IconButton(onClick = onFullScreenToggle, modifier = Modifier.size(26.dp)) {
                                // The exit icon appears when either kind of fullscreen is active:
                                // the player's own or the landscape-orientation one.
                                Icon(imageVector = if (!playerState.isFullscreen && !isLandscapeFullscreen) Icons.Filled.Fullscreen else Icons.Filled.FullscreenExit,
                                    contentDescription = "Toggle Fullscreen",
                                    tint = Color.White)
                            }
                        }

                    }
                }
            }
        }
    }
}
