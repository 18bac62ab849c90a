/*
 * Renders a chat question bar that switches between a typed input and a hold-to-talk voice input,
 * plus an animated bar waveform shown while recording. AiInputView keeps the active mode and gives
 * both modes the same send callback: typed text goes out through the send key or button, and in
 * voice mode the callback is handed to the speech result collector. While isAsking is true, the
 * send control in text mode and a separate button in voice mode call onStop instead. Voice mode
 * asks for microphone permission on every press and starts or stops the recognizer through an
 * effect keyed on the recording flag. VoiceWaveView draws rounded bars whose heights glide to new
 * random targets every 180 ms.
 */
package com.daltalix.kmp.ai.ui.components.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ai_send_enable
import com.daltalix.kmp.ai.bg_voice_input_cancel
import com.daltalix.kmp.ai.bg_voice_input_recording
import com.daltalix.kmp.ai.ic_ai_mental_switch_keyboard
import com.daltalix.kmp.ai.ic_ai_mental_switch_voice_round
import com.daltalix.kmp.ai.ic_ai_more
import com.daltalix.kmp.ai.ic_ai_plus
import com.daltalix.kmp.ai.ic_ai_theme_stop_answer
import com.daltalix.kmp.ai.ui.components.ReportImagePickerMenu
import com.daltalix.kmp.lib.voice.getSpeechRecognizeManager
import com.daltalix.kmp.overseas.PermissionRequestResult
import com.daltalix.kmp.overseas.rememberPermissionRequester
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.clickableNoEffects

import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.microphone.RECORD_AUDIO

import io.github.vinceglb.filekit.PlatformFile

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource

import kotlin.math.abs
import kotlin.math.max
import kotlin.random.Random

@Composable
fun AiInputView(
    modifier: Modifier = Modifier,
    isAsking: Boolean,
    supportSpeech: Boolean = true,
    isOpenMoreContent: Boolean = false,
    moreContent: @Composable (() -> Unit)? = null,
    onMoreClick: () -> Unit = {},
    onSpeeching: (Boolean) -> Unit = {},
    supportSendFile: Boolean = false,
    onFileSelected: (PlatformFile?) -> Unit = {},
    onStop: () -> Unit = {},
    onSendClick: (String) -> Unit
) {
    Column(modifier) {
        // The mode is a plain string that the child views set through onInputTypeChanged, either
        // "text" or "speech". Any value other than "speech" falls through to the text editor.
        // Because it is remembered inside this composable, it returns to "text" whenever
        // AiInputView leaves the composition.
        var inputType by remember { mutableStateOf("text") }
        if (inputType == "speech") {
            // In voice mode onSendClick is passed on as the results callback, so recognized speech
            // reaches the same handler as typed text.
            AISpeechView(
                isAsking = isAsking,
                onInputTypeChanged = { inputType = it },
                onSpeeching = onSpeeching,
                onStop = onStop,
                onInputResults = onSendClick
            )
        } else {
            AIEditView(
                isAsking = isAsking,
                supportSpeech = supportSpeech,
                supportSendFile = supportSendFile,
                onInputTypeChanged = { inputType = it },
                hasMoreContent = moreContent != null,
                isOpenMoreContent = isOpenMoreContent,
                onMoreClick = onMoreClick,
                onFileSelected = onFileSelected,
                onStop = onStop,
                onSendClick = onSendClick
            )
        }

        // The extra panel appears only when the caller marks it open and the text editor is
        // showing. Switching to speech therefore hides it even if isOpenMoreContent is still true.
        if (isOpenMoreContent && inputType != "speech") {
            if (moreContent != null) {
                Spacer(modifier = Modifier.height(12.dp))
                moreContent.invoke()
            }
        }
    }
}

@Composable
private fun AIEditView(
    modifier: Modifier = Modifier,
    isAsking: Boolean,
    supportSpeech: Boolean = true,
    supportSendFile: Boolean = false,
    onInputTypeChanged: (String) -> Unit = {},
    hasMoreContent: Boolean = false,
    isOpenMoreContent: Boolean = false,
    onMoreClick: () -> Unit = {},
    onFileSelected: (PlatformFile?) -> Unit = {},
    onStop: () -> Unit = {},
    onSendClick: (String) -> Unit,
) {
    Box(modifier.fillMaxWidth()) {
        // The draft text lives only in this view. It is reset after each send and lost whenever
        // the user switches to voice mode, because this view then leaves the composition.
        val value = remember { mutableStateOf("") }
        val lkController = LocalSoftwareKeyboardController.current
        val lkManager = LocalFocusManager.current
        // The send lambda is rebuilt whenever isAsking or a callback changes, so the keyboard
        // action and the button always see the current asking state. The text is not a key because
        // it is read from the MutableState at call time.
        val onSend = remember(isAsking, onStop, onSendClick, lkController, lkManager) {
            send@{
                // While an answer is running, the same control acts as stop. The typed text is
                // left in place and not sent.
                if (isAsking) {
                    onStop()
                    return@send
                }

                // The current text is handed out first, then the field is cleared, then the
                // keyboard is hidden and focus dropped.
                onSendClick(value.value)
                value.value = ""
                lkController?.hide()
                lkManager.clearFocus()
            }
        }
        val onSpeechClicked =
            remember(lkController, lkManager, isOpenMoreContent, onMoreClick, onInputTypeChanged) {
                {
                    lkController?.hide();
                    lkManager.clearFocus();
                    // Before switching to speech, an open extra panel is reported through
                    // onMoreClick so the caller can update isOpenMoreContent.
                    if (isOpenMoreContent) {
                        onMoreClick.invoke()
                    }
                    onInputTypeChanged("speech")
                }
            }
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(bottom = 6.dp)
                .fillMaxWidth()
                .sizeIn(minHeight = 52.dp)
                .commonShadow(shape = CircleShape)
                .background(Color.White, CircleShape)
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without speech support, a 10 dp spacer keeps the text field inset from the rounded
            // left edge.
            if (supportSpeech) {
                Image(
                    painter = painterResource(Res.drawable.ic_ai_mental_switch_voice_round),
                    contentDescription = null,
                    modifier = Modifier
                        .clickNoEffects(click = onSpeechClicked)
                        .padding(start = 10.dp)
                        .size(40.dp)
                        .padding(5.dp),
                    contentScale = ContentScale.FillBounds
                )
            } else {
                Spacer(modifier = Modifier.width(10.dp))
            }
            BasicTextField(
                value = value.value,
                onValueChange = {
                    value.value = it
                },
                modifier = Modifier
                    .padding(vertical = 3.dp)
                    .weight(1F)
                    .sizeIn(maxHeight = 200.dp)
                    .padding(start = 10.dp, end = 4.dp),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Send
                ),
                keyboardActions = KeyboardActions(onSend = {
                    onSend()
                }),
                decorationBox = { innerTextField ->
                    Box(
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder ("please enter your question") shows while the text is
                        // empty or only whitespace. It is drawn beneath innerTextField in the same
                        // Box, so the cursor still appears over it.
                        if (value.value.isBlank()) {
                            Text(
                                text = "请输入您的问题",
                                color = Color(0xFF999999),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // The file picker takes precedence: when supportSendFile is true, the more button is
            // never shown, even if moreContent exists.
            if (supportSendFile) {
                ReportImagePickerMenu(
                    photoMaxCount = 1,
                    onPhotosPicked = { files ->
                        onFileSelected(files.firstOrNull())
                    },
                ) { open ->
                    Image(
                        painter = painterResource(Res.drawable.ic_ai_plus),
                        contentDescription = null,
                        modifier = Modifier.width(24.dp).clickableNoEffects(click = open),
                        contentScale = ContentScale.FillWidth
                    )
                }
            } else {
                if (hasMoreContent) {
                    Image(
                        painter = painterResource(Res.drawable.ic_ai_more),
                        contentDescription = null,
                        modifier = Modifier.width(24.dp).rotate(if (isOpenMoreContent) 45f else 0f).clickableNoEffects(
                            click = onMoreClick
                        ),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
            // One button serves both send and stop: its icon follows isAsking, and onSend decides
            // which action runs.
            Image(
                painter = painterResource(if (isAsking) Res.drawable.ic_ai_theme_stop_answer else Res.drawable.ai_send_enable),
                contentDescription = null,
                modifier = Modifier.padding(start = 9.dp, end = 12.dp)
                    .size(34.dp).clickNoEffects(
                        key = "sendAiQuestion",
                        click = onSend
                    ),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

@Composable
private fun AISpeechView(
    modifier: Modifier = Modifier,
    inputHorizontalPadding: Dp = 18.dp,
    isAsking: Boolean,
    onInputTypeChanged: (String) -> Unit = {},
    onSpeeching: (Boolean) -> Unit = {},
    onStop: () -> Unit = {},
    onInputResults: (String) -> Unit
) {
    val scope = rememberCoroutineScope()
    val requester = rememberPermissionRequester(Permission.RECORD_AUDIO)
    // isRecording drives the recognizer and the UI. isCancelling tracks whether the finger has
    // moved far enough up to cancel. cancelSpeech keeps the result of the last release and is
    // shared with the result collector.
    val isRecording = remember { mutableStateOf(false) }
    val isCancelling = remember { mutableStateOf(false) }
    val cancelSpeech = remember { mutableStateOf(false) }
    // The manager is created once each time this view enters the composition, so returning from
    // text mode creates a new one.
    val speechManager = remember { getSpeechRecognizeManager() }
    LaunchedEffect(speechManager) {
        // Collection runs for as long as this view stays composed, and only restarts if the
        // manager instance changes.
        speechManager.speechState.collect(SpeechResultCollector(onInputResults, cancelSpeech))
    }
    // The effect restarts on every change of the recording flag. It reports the new state through
    // onSpeeching and starts or stops the recognizer. On first composition the flag is false, so
    // it also calls onSpeeching(false) and stop() once.
    LaunchedEffect(isRecording.value) {
        onSpeeching(isRecording.value)
        if (isRecording.value) {
            speechManager.start()
        } else {
            speechManager.stop()
        }
    }
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        // The hint floats 40 dp above the bar while recording. It reads "release to cancel" when
        // cancelling, and otherwise "release to send, slide up to cancel".
        AnimatedVisibility(
            visible = isRecording.value,
            modifier = Modifier.align(Alignment.TopCenter).offset(y = (-40).dp),
            enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
            exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 })
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .padding(bottom = 17.dp), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (isCancelling.value) "松开取消" else "松开发送，上滑取消",
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }

        }
        Box(
            modifier = Modifier
                .padding(horizontal = inputHorizontalPadding)
                .fillMaxWidth()
                .padding(bottom = 6.dp)
                .sizeIn(minHeight = 52.dp)
                .commonShadow(shape = CircleShape)
                .background(Color.White, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().height(47.dp).pointerInput(Unit) {
                    awaitPointerEventScope {
                        while (true) {
                            val down = awaitFirstDown()
                            // pressed is local to this press and is captured by the permission
                            // coroutine. A permission result that arrives after release therefore
                            // does not start recording.
                            var pressed = true
                            // The permission request runs in a separate coroutine so the loop
                            // below can keep reading move and release events while a permission
                            // prompt is open.
                            scope.launch {
                                if (requester.request() == PermissionRequestResult.Granted && pressed) {
                                    isRecording.value = true
                                }
                            }
                            // Consuming the down event keeps other handlers from treating this
                            // press as their own gesture.
                            down.consume()
                            while (true) {
                                val event = awaitPointerEvent()
                                if (event.type == PointerEventType.Release) {
                                    pressed = false
                                    // Recording is stopped before the cancel flag is copied. The
                                    // keyed effect only runs after recomposition, so all of these
                                    // writes have already happened when speechManager.stop() is
                                    // called.
                                    isRecording.value = false
                                    // The cancel state at release is saved into cancelSpeech
                                    // before isCancelling is reset for the next press.
                                    if (isCancelling.value) {
                                        cancelSpeech.value = true
                                    } else {
                                        cancelSpeech.value = false
                                    }
                                    isCancelling.value = false
                                    break
                                }

                                if (event.type == PointerEventType.Move) {
                                    val pointerId = down.id
                                    val change = event.changes.first { it.id == pointerId }
                                    // The drag is measured from the original down position in
                                    // pixels, not from the previous event. For example, a finger
                                    // 120 px above its start gives y = -120, which is past -100
                                    // and marks a cancel. Moving back down below that line clears
                                    // the flag again.
                                    val dragAmount = change.position - down.position
                                    isCancelling.value = dragAmount.y < -100f  // 上滑取消
                                }
                            }
                        }
                    }
                }, contentAlignment = Alignment.Center
            ) {
                // While recording, the bar background switches between the cancel and recording
                // images, and the waveform is drawn on top of it. When idle, the bar shows the
                // "hold to talk" label instead.
                if (isRecording.value) {
                    Image(
                        painter = painterResource(if (isCancelling.value) Res.drawable.bg_voice_input_cancel else Res.drawable.bg_voice_input_recording),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    VoiceWaveView(isAnimating = true)
                } else {
                    Text(
                        text = "按住说话",
                        color = Color(0xFF333333),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            // The switch-to-keyboard icon is hidden during recording, so the mode cannot change
            // mid-press.
            if (!isRecording.value) {
                Image(
                    painter = painterResource(Res.drawable.ic_ai_mental_switch_keyboard),
                    contentDescription = null,
                    modifier = Modifier.clickNoEffects(click = {
                        onInputTypeChanged("text")
                    }).padding(start = 10.dp).size(40.dp).padding(7.dp).align(Alignment.CenterStart),
                    contentScale = ContentScale.FillBounds
                )
            }
            // In voice mode there is no send button, because release sends. A stop button appears
            // only while an answer is running.
            if (isAsking) {
                Image(
                    painter = painterResource(Res.drawable.ic_ai_theme_stop_answer),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 9.dp, end = 12.dp)
                        .size(34.dp)
                        .align(Alignment.CenterEnd)
                        .clickNoEffects(key = "sendAiQuestion", click = onStop),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}

@Composable
fun VoiceWaveView(
    isAnimating: Boolean,
    modifier: Modifier = Modifier,
    barCount: Int = 24,
    barWidth: Dp = 2.dp,
    barGap: Dp = 4.dp,
    minBarHeight: Dp = 6.dp,
    maxBarHeight: Dp = 24.dp,
    barRadius: Dp = 1.dp,
    color: Color = Color(0xFF333333)
) {
    val density = LocalDensity.current
    // Every Dp size is converted to pixels once per density and value, so the per-frame drawing
    // below works only in pixels.
    val barWidthPx = remember(barWidth, density) { with(density) { barWidth.toPx() } }
    val barGapPx = remember(barGap, density) { with(density) { barGap.toPx() } }
    val minHeightPx = remember(minBarHeight, density) { with(density) { minBarHeight.toPx() } }
    val maxHeightPx = remember(maxBarHeight, density) { with(density) { maxBarHeight.toPx() } }
    val radiusPx = remember(barRadius, density) { with(density) { barRadius.toPx() } }
    val barCornerRadius = remember(radiusPx) { CornerRadius(radiusPx, radiusPx) }

    // The bar heights are plain arrays, not Compose state. Redraws come from reading
    // transition.value in the Canvas. The arrays are sized to barCount on first composition, and
    // all bars start at the minimum height.
    val heights = remember { FloatArray(barCount) { minHeightPx } }
    val fromHeights = remember { FloatArray(barCount) }
    val toHeights = remember { FloatArray(barCount) }
    val transition = remember { Animatable(0f) }
    // center is the fractional middle index. With 24 bars it is 11.5, so bars 11 and 12 are
    // equally central. maxDistance floors the divisor at 1, which avoids dividing by zero when
    // there is a single bar (center 0).
    val center = (barCount - 1) / 2f
    val maxDistance = max(center, 1f)

    LaunchedEffect(isAnimating) {
        // When animation is turned off, the transition is reset and every bar is set back to the
        // minimum height before the effect ends.
        if (!isAnimating) {
            transition.snapTo(0f)
            for (index in 0 until barCount) {
                heights[index] = minHeightPx
            }
            return@LaunchedEffect
        }

        while (isActive) {
            // Each new step starts from the heights currently on screen, so a new target never
            // makes a bar jump.
            heights.copyInto(fromHeights)
            for (index in 0 until barCount) {
                val distance = abs(index - center) / maxDistance
                // The envelope shrinks toward the edges. With 24 bars, index 0 has distance 1 and
                // envelope 0.55, while index 11 has distance about 0.043 and envelope about 0.98.
                val envelope = 1f - distance * 0.45f
                // Jitter is a random value in [0, 1) raised to at least 0.2. With the defaults, an
                // edge bar therefore ranges from 6 + 18 × 0.55 × 0.2 ≈ 8 dp up to just under 6 +
                // 18 × 0.55 = 15.9 dp.
                val jitter = Random.nextFloat().coerceIn(0.2f, 1f)
                val waveHeight = minHeightPx + (maxHeightPx - minHeightPx) * envelope * jitter
                toHeights[index] = waveHeight.coerceIn(minHeightPx, maxHeightPx)
            }
            // The transition is rewound to 0 so that each 180 ms step interpolates fully from
            // fromHeights to toHeights.
            transition.snapTo(0f)
            transition.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 180,
                    easing = EaseInOutSine,
                )
            ) {
                for (index in 0 until barCount) {
                    val startHeight = fromHeights[index]
                    val endHeight = toHeights[index]
                    // value is the eased progress from 0 to 1. At 0.5, a bar moving from 6 px to
                    // 20 px gets 13 px.
                    heights[index] = startHeight + (endHeight - startHeight) * value
                }
            }
        }
    }

    Canvas(
        modifier = modifier.size(
            width = barWidth * barCount + barGap * (barCount - 1),
            height = maxBarHeight
        )
    ) {
        // Read the animation value so the canvas redraws on every frame
        transition.value
        val totalWidth = barCount * barWidthPx + (barCount - 1) * barGapPx
        // If the modifier makes the canvas wider than the bars need, the bars are centered
        // horizontally.
        var left = (size.width - totalWidth) / 2f
        val centerY = size.height / 2f

        for (index in 0 until barCount) {
            // Each bar is centered vertically on the canvas and is never drawn shorter than the
            // minimum height.
            val barHeight = heights[index].coerceAtLeast(minHeightPx)
            drawRoundRect(
                color = color,
                topLeft = Offset(left, centerY - barHeight / 2f),
                size = Size(barWidthPx, barHeight),
                cornerRadius = barCornerRadius
            )
            left += barWidthPx + barGapPx
        }
    }
}
