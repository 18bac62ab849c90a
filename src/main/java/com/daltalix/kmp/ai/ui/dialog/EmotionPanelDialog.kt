/*
 * Shows a bottom-sheet panel for recording a spoken mood note, moving between Idle, Recording and
 * Processing through the panelState held in a shared EmotionPanelDialogUiState. Tapping the start
 * button hands the microphone requester, that state, the recorder and outputPath to
 * requestMicAndStartRecording. While the state is Recording, a one-second ticker counts
 * recordSeconds and stops the recorder at the five-minute cap. The recorder's Finished or Error
 * emissions decide between two outcomes: the bytes and counted seconds go to onRecordSuccess and
 * the panel shows Processing, or the panel falls back to Idle. Back gestures and scrim taps close
 * the panel only from Idle, while the header close icon also stops and clears an active take.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_ai_mental_record_panel_close
import com.daltalix.kmp.ai.ic_ai_mental_record_voice_default
import com.daltalix.kmp.ai.ic_ai_mental_record_stop
import com.daltalix.kmp.ai.bg_ai_mental_process_circle
import com.daltalix.kmp.ai.bg_ai_mental_process_line
import com.daltalix.kmp.lib.voice.getAudioRecorderManager
import com.daltalix.kmp.lib.voice.record.bean.AudioRecorderState
import com.daltalix.kmp.overseas.rememberPermissionRequester
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.microphone.RECORD_AUDIO

import io.github.alexzhirkevich.compottie.LottieClipSpec
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource

/**
 * Upper limit in seconds. The Recording ticker calls recorder.stop() once recordSeconds reaches
 * this value, and RecordingContent uses it as the end of its countdown hint.
 */
private const val MAX_RECORD_SECONDS = 300

// 最少允许的录音时长，不足则提示
private const val MIN_VALID_RECORD_SECONDS = 15

// 弹出提示的阈值，对应文案“将在 XXs 后提交”
private const val WARNING_START_SECONDS = 295 // 剩余5秒时提示

/**
 * Keeps one EmotionPanelDialogUiState per call site. Because remember has no keys, the initial
 * values are read only on first composition, and later changes to initialPanelState or
 * initialRecordSeconds are ignored.
 */
@Composable
public fun rememberEmotionPanelDialogUiState(
    initialPanelState: PanelState = PanelState.Idle,
    initialRecordSeconds: Int = 0,
): EmotionPanelDialogUiState {
    return remember {
        EmotionPanelDialogUiState(
            initialPanelState = initialPanelState,
            initialRecordSeconds = initialRecordSeconds,
        )
    }
}


/**
 * Hosts the panel and ties the recorder to uiState. The effects are keyed so that state collection
 * survives recompositions, the ticker restarts on every panelState change, and visibility cleanup
 * runs when visible changes. outputPath is only forwarded to requestMicAndStartRecording, and
 * onRecordSuccess receives the recorded bytes together with the panel's own second count.
 */
@Composable
public fun EmotionPanelDialog(
    visible: Boolean,
    uiState: EmotionPanelDialogUiState = rememberEmotionPanelDialogUiState(),
    outputPath: String? = null,
    onDismissRequest: () -> Unit = {},
    onRecordSuccess: (ByteArray, Int) -> Unit = { _, _ -> }
) {
    // Created once for this call site. The collecting LaunchedEffect is keyed on this instance, so
    // a different recorder would restart collection.
    val recorder = remember { getAudioRecorderManager() }
    val scope = rememberCoroutineScope()
    // Requester for RECORD_AUDIO. It is used only when the start button is tapped.
    val permissionsController = rememberPermissionRequester(Permission.RECORD_AUDIO)


    // Collects for as long as the same recorder instance is remembered. Finished and Error are the
    // only states acted on, and each ends with clearCache(), so every take leaves the recorder
    // idle.
    LaunchedEffect(recorder) {
        recorder.recordState.collect { state ->
            when (state) {
                is AudioRecorderState.Finished -> {
                    // Uses the panel's counted recordSeconds. For example, 14 returns to Idle with
                    // no callback and the audio is dropped, while 15 is submitted.
                    if (uiState.recordSeconds < MIN_VALID_RECORD_SECONDS) {
                        uiState.panelState = PanelState.Idle
                    } else {
                        // The recorded bytes are handed on before clearCache() below. onRecordSuccess
                        // runs before the switch to Processing.
                        onRecordSuccess.invoke(state.fileData, uiState.recordSeconds)
                        uiState.panelState = PanelState.Processing
                    }
                    recorder.clearCache()
                }

                is AudioRecorderState.Error -> {
                    // A failed take shows the start button again and drops whatever was captured,
                    // without calling onRecordSuccess.
                    uiState.panelState = PanelState.Idle
                    recorder.clearCache()
                }

                else -> Unit
            }
        }
    }

    // Keyed on panelState, so entering Recording starts a fresh ticker, and any change away from
    // Recording cancels it at its next delay. recordSeconds is not reset when leaving Recording,
    // so its last value stays readable until the next Recording entry or a reset on dismiss.
    LaunchedEffect(uiState.panelState) {
       when (uiState.panelState) {
            PanelState.Recording -> {
                // 重置后以真实计时开始
                uiState.recordSeconds = 0
                while (isActive) {
                    // The delay comes before the increment, so a second is counted only after it
                    // has fully elapsed. For example, a stop at 14.9 s leaves recordSeconds at 14,
                    // and the Finished handler then treats the take as too short.
                    delay(1000L)
                    uiState.recordSeconds += 1

                    // At 300 ticks the recorder is stopped. The panel stays in Recording until the
                    // recorder's Finished or Error emission reaches the collector.
                    if (uiState.recordSeconds >= MAX_RECORD_SECONDS) {
                        recorder.stop()
                    }
                }
            }
            else -> {
                // no-op
            }
        }
    }

    // 弹窗关闭/消失时确保录音被停止并释放资源
    DisposableEffect(visible) {
        onDispose {
            if (!visible) {
                // 只有当前正在录音时才尝试停止与释放
                if (uiState.panelState == PanelState.Recording) {
                    recorder.stop()
                    recorder.clearCache()
                }
                // Resets to Idle and zero whether or not a recording was active.
                uiState.panelState = PanelState.Idle
                uiState.recordSeconds = 0
            }
        }
    }

    // Read at composition time. The back handler and the scrim tap both use this value, so neither
    // can dismiss the panel during Recording or Processing.
    val isIdle = uiState.panelState == PanelState.Idle

    val eventState = rememberNavigationEventState(NavigationEventInfo.None)
    // Back is enabled only while the panel is shown and Idle, and forward navigation is always
    // off. A completed back gesture dismisses the panel and resets it to Idle.
    NavigationEventHandler(
        state = eventState,
        isForwardEnabled = false,
        isBackEnabled = visible && isIdle,
        onBackCompleted = {
            onDismissRequest()
            uiState.panelState = PanelState.Idle
        }
    )

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Full-screen scrim at 40% black. BottomCenter alignment pins the sheet to the bottom
        // edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickNoEffects {
                    if (isIdle) {
                        //录音期间禁止关闭面板
                        onDismissRequest()
                        uiState.panelState = PanelState.Idle
                    }
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // Runs inside the scrim's fade. The lambda returns the sheet's full height, so the
            // sheet enters from just below the screen and leaves the same way.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
            ) {
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickNoEffects {
                            // 避免点击面板内容穿透到遮罩层
                        }
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp
                                )
                            )
                            .padding(bottom = 48.dp)
                    ) {
                        // Unlike back and scrim taps, the close icon works in every state. In
                        // Recording, the counter is zeroed before stop(), so a Finished emission
                        // that follows sees a count under the 15-second minimum and nothing is
                        // submitted. In Processing, the icon only dismisses and resets to Idle.
                        DialogHeader(
                            state = uiState.panelState,
                            onDismissRequest = {
                                if (uiState.panelState == PanelState.Recording) {
                                    uiState.recordSeconds = 0
                                    recorder.stop()
                                    recorder.clearCache()
                                }
                                onDismissRequest()
                                uiState.panelState = PanelState.Idle
                            }
                        )

                        // Animates between the three bodies keyed on panelState. The lambda's
                        // state is the state being drawn, so an outgoing body keeps rendering its
                        // old content during the transition.
                        AnimatedContent(
                            targetState = uiState.panelState,
                            label = "PanelState"
                        ) { state ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 12.dp)
                                    .wrapContentHeight(),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                when (state) {
                                    PanelState.Idle -> {
                                        IdleContent(
                                            onStartClick = {
                                                scope.launch {
                                                    // Runs in the composition-bound scope, so the call
                                                    // is cancelled if EmotionPanelDialog leaves
                                                    // composition.
                                                    requestMicAndStartRecording(
                                                        micRequester = permissionsController,
                                                        uiState = uiState,
                                                        recorderManager = recorder,
                                                        outputPath = outputPath
                                                    )
                                                }
                                            }
                                        )
                                    }

                                    PanelState.Recording -> {
                                        // The stop button only calls recorder.stop(). The panel
                                        // leaves Recording when the recorder's Finished or Error
                                        // state reaches the collector above.
                                        RecordingContent(
                                            recordSeconds = uiState.recordSeconds,
                                            onStopClick = {
                                                recorder.stop()
                                            }
                                        )
                                    }

                                    PanelState.Processing -> {
                                        ProcessingContent()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// -------------------- Header (title + close icon) --------------------
@Composable
private fun DialogHeader(
    state: PanelState,
    onDismissRequest: () -> Unit
) {
    val title = when (state) {
        PanelState.Idle -> "记录今天的心情"
        PanelState.Recording -> "正在聆听..."
        PanelState.Processing -> " "
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 20.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // 28 dp tap target at the right end of the header. The click modifier is applied
            // before the 2 dp padding, so the whole 28 dp box responds to taps.
            Image(
                painter = painterResource(Res.drawable.ic_ai_mental_record_panel_close),
                contentDescription = "关闭",
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.CenterEnd)
                    .clickNoEffects { onDismissRequest() }
                    .padding(2.dp)
            )

        }


        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
    }
}

// -------------------- Idle Content --------------------
@Composable
private fun IdleContent(
    onStartClick: () -> Unit
) {
    // Static prompt column. Its only interaction is the start button, which forwards to
    // onStartClick.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        Text(
            text = "情绪没有好坏之分，它们只是在传递信息\n试着说说看，此刻你感觉如何？15秒~5分钟都可以",
            color = Color(0xFF666666),
            fontSize = 12.sp,
            lineHeight = 18.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp)
        )

        Spacer(modifier = Modifier.height(30.dp))

        // The 116 dp box is the tap area, and the image fills it.
        Box(
            modifier = Modifier
                .size(116.dp)
                .clickNoEffects { onStartClick() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_ai_mental_record_voice_default),
                contentDescription = "开始录音",
                modifier = Modifier.fillMaxSize()
            )
        }

        Spacer(modifier = Modifier.height(22.dp))

        Text(
            text = "点击开始录音",
            color = Color(0xFF666666),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(9.dp))

        Text(
            text = "支持15秒~5分钟语音深度解读",
            color = Color(0xFF999999),
            fontSize = 12.sp
        )
    }
}

// -------------------- Recording Content --------------------
@Composable
private fun RecordingContent(
    recordSeconds: Int,
    onStopClick: () -> Unit
) {
    // Formats the count as zero-padded mm:ss. For example, 75 gives 01:15 and the cap of 300 gives
    // 05:00.
    val timeText =
        "${(recordSeconds / 60).toString().padStart(2, '0')}:${(recordSeconds % 60).toString().padStart(2, '0')}"

    // Below 15 s the hint reminds the user of the minimum length. From 295 to 299 it shows a
    // countdown of 300 minus the count, so 297 shows 3s. In all other cases it is a single space.
    val secondsHint = when {
        recordSeconds < MIN_VALID_RECORD_SECONDS -> "录音需满15秒才能保存分析哦~"
        recordSeconds in WARNING_START_SECONDS until MAX_RECORD_SECONDS -> "录音将在${MAX_RECORD_SECONDS - recordSeconds}s后提交"
       else -> " "
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        Text(
            text = timeText,
            color = Color(0xFF666666),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )

        // Loads the wave JSON from the files resources and decodes it as text. The composition is
        // cached for as long as this RecordingContent stays composed.
        val waveComposition by rememberLottieComposition {
            LottieCompositionSpec.JsonString(Res.readBytes("files/emotion_voice_wave.json").decodeToString())
        }
        // Plays only frames 31 to 58 and repeats them Int.MAX_VALUE times, so the wave keeps
        // moving for the whole recording.
        val progress by animateLottieCompositionAsState(
            composition = waveComposition,
            iterations = Int.MAX_VALUE,
            isPlaying = true,
            restartOnPlay = true,
            clipSpec = LottieClipSpec.Frame(min = 31, max = 58),
        )

        // With the tint set to Unspecified, Icon draws the Lottie painter in its own colours
        // instead of recolouring it.
        Icon(
            painter = rememberLottiePainter(
                composition = waveComposition,
                progress = {
                    progress
                },
            ) ,
            tint = Color.Unspecified,
            contentDescription = null,
            modifier = Modifier.padding(top = 20.dp)
                .size(width = 184.dp, height = 60.dp)
        )

        Spacer(modifier = Modifier.height(30.dp))

        Text(
            text = secondsHint,
            color = Color(0xFF666666),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(30.dp))

        // 76 dp tap area for the stop image. The tap calls onStopClick, which EmotionPanelDialog
        // wires to recorder.stop().
        Box(
            modifier = Modifier
                .size(76.dp)
                .clickNoEffects { onStopClick() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_ai_mental_record_stop),
                contentDescription = "结束录音",
                modifier = Modifier.fillMaxSize()
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = "点击停止录制，并提交录音",
            color = Color(0xFF666666),
            fontSize = 12.sp
        )
    }
}

// -------------------- Processing Content --------------------
@Composable
private fun ProcessingContent() {

    val infiniteTransition = rememberInfiniteTransition(
        label = "process"
    )
    // One full turn every 1800 ms at constant speed, restarting from 0 degrees at the start of
    // each cycle.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp, bottom = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 128 dp frame centres the 120 dp circle and the rotating box on top of each other.
        Box(
            modifier = Modifier.size(128.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(Res.drawable.bg_ai_mental_process_circle),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(120.dp)
            )

            // The 60 dp line image fills the top-right quarter of a 120 dp box. Because the box
            // rotates around its centre, the line sweeps around the circle image beneath it.
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .rotate(rotation)
            , contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(Res.drawable.bg_ai_mental_process_line),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.TopEnd)
                )
            }

        }

        Spacer(modifier = Modifier.height(30.dp))

        Text(
            text = "正在深度解析...",
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "请稍候，正在解析您的情绪",
            color = Color(0xFF666666),
            fontSize = 12.sp
        )
    }
}
