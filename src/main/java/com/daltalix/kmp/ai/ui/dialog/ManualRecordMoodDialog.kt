/*
 * Shows a bottom-sheet dialog for logging a mood. The user sets a score from -5 to +5 on a slider,
 * picks one tag from the list that score unlocks, picks a strength, optionally types a note and
 * chooses a record time, then saves. ManualRecordMoodDialog owns the dimmed backdrop, back-key
 * handling, the picked time and the time picker, and hands the sheet body to DialogContent.
 * DialogContent holds the score, tag, strength and note, and derives the face and caption through
 * getAvailableTags, getEmotionByTag and getThemeMap. On save, DialogContent passes five values up,
 * and the outer lambda appends the picked time before calling the caller's onSaveClick.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.icon_record_mood_angry
import com.daltalix.kmp.ai.icon_record_mood_calendar
import com.daltalix.kmp.ai.icon_record_mood_close
import com.daltalix.kmp.ai.icon_record_mood_disgusted
import com.daltalix.kmp.ai.icon_record_mood_fearful
import com.daltalix.kmp.ai.icon_record_mood_happy
import com.daltalix.kmp.ai.icon_record_mood_indicator
import com.daltalix.kmp.ai.icon_record_mood_neutral
import com.daltalix.kmp.ai.icon_record_mood_sad
import com.daltalix.kmp.ai.icon_record_mood_surprised
import com.daltalix.kmp.ai.icon_record_mood_yellow_star
import com.daltalix.kmp.ai.bg_record_mood_save_btn
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import com.daltalix.kmp.overseas.ui.page.widget.registerAsInputArea
import com.daltalix.kmp.overseas.ui.page.widget.rememberKeyboardDismissState
import com.daltalix.kmp.overseas.ui.page.widget.picker.PickerTime
import com.daltalix.kmp.overseas.ui.page.widget.picker.TimePickerDialog
import org.jetbrains.compose.resources.painterResource

/**
 * 纯 Compose 情绪记录弹窗 (KMP)
 *
 * 内部自行管理时间选择器状态，对外仅通过 [onDismissRequest] 和
 * [onSaveClick] 进行交互。
 */
@Composable
fun ManualRecordMoodDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onSaveClick: (emotion: String, emotionInfo: String, moodIntensity: Int, emotionDetail: String, moodScore: Int, timestamp: String) -> Unit
) {
    // 内部管理 TimePicker 状态
    var showPicker by remember { mutableStateOf(false) }
    // pickedTime lives outside the AnimatedVisibility, so it survives hiding and re-showing the
    // dialog. DialogContent's state is created inside it, so that state starts fresh each time the
    // sheet re-enters after its exit animation has finished.
    var pickedTime by remember { mutableStateOf(PickerTime.now()) }

    // Android 返回按键拦截
    val navEventState = rememberNavigationEventState(currentInfo = NavigationEventInfo.None)
    // Back is intercepted only while visible is true. A completed back gesture just calls
    // onDismissRequest, so the caller must set visible to false for the dialog to actually close.
    NavigationEventHandler(
        state = navEventState,
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = { onDismissRequest() }
    )
    // Two nested AnimatedVisibility blocks both follow visible: this one fades the
    // half-transparent backdrop, and the inner one slides the sheet.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The full-screen backdrop dismisses on any tap, with no ripple, and holds the sheet
        // against the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismissRequest() }
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // slideInVertically { it } offsets the sheet by its own full height, so it rises from
            // below the screen edge and sinks back out on exit.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
            ) {
                // The empty click handler consumes taps on the sheet so they don't fall through to
                // the backdrop and dismiss it. BoxWithConstraints supplies maxHeight, which caps
                // the sheet at 95% of the available height.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { }
                        )
                ) {
                    // The time is shown as month/day and hour:minute, but the save path calls
                    // toTimeString() with no pattern, so the saved string uses PickerTime's
                    // default format. The inner lambda receives DialogContent's values in order
                    // (emotion key, tag, intensity, note, score) and forwards them positionally.
                    DialogContent(
                        maxHeightDp = maxHeight * 0.95f,
                        displayTimeStr = pickedTime.toTimeString("M月d日 HH:mm"),
                        onShowPickerClick = {
                            showPicker = true
                        },
                        onDismissRequest = onDismissRequest,
                        onSaveClick = { selectedEffect, selectedEmotion, selectedLevel, currentFeeling, score ->
                            onSaveClick(selectedEffect, selectedEmotion, selectedLevel, currentFeeling, score, pickedTime.toTimeString())
                        }
                    )
                }
            }
        }
    }

    // 时间选择器弹窗（叠加在情绪记录弹窗之上）
    TimePickerDialog(
        visible = showPicker,
        title = "选择记录时间",
        initialTime = pickedTime,
        maxTime = PickerTime.now(),
        // 只选择月、日、时、分
        showYear = false,
        showSecond = false,
        onDismissRequest = { showPicker = false },
        onConfirm = { time ->
            pickedTime = time
            showPicker = false
        }
    )
}

/**
 * Renders the sheet body and keeps all mood input as local state; the caller only learns of it
 * through onSaveClick. maxHeightDp bounds the whole column, and everything between the title and
 * the button row scrolls when it doesn't fit.
 */
@Composable
private fun DialogContent(
    maxHeightDp: Dp,
    displayTimeStr: String,
    onShowPickerClick: () -> Unit,
    onDismissRequest: () -> Unit,
    onSaveClick: (String, String, Int, String, Int) -> Unit
) {
    // The score starts at 0. toInt() truncates it toward zero both here, where it picks a tag
    // bucket, and on save.
    var currentScore by remember { mutableFloatStateOf(0f) }
    // The tag list is recomputed whenever the score changes. With the initial score of 0 it is the
    // neutral list, so first() below yields 平静.
    val availableMoods = remember(currentScore) { getAvailableTags(currentScore.toInt()) }

    // Initialised once from the first list. Later score changes don't reset it directly; only the
    // effect below does.
    var selectedEffect by remember { mutableStateOf(availableMoods.first()) }

    // Runs after composition whenever the list changes. If the chosen tag isn't offered in the new
    // bucket, it snaps to that bucket's first tag; otherwise it is kept. Example: with 惊喜
    // selected, sliding from +2 to +3 keeps it because both positive lists contain it, while
    // sliding from +2 to -1 resets it to 有点难过.
    LaunchedEffect(availableMoods) {
        if (!availableMoods.contains(selectedEffect)) {
            selectedEffect = availableMoods.first()
        }
    }

    // Built once for this composition of the sheet, since remember has no key.
    val themeMap = remember { getThemeMap() }
    // Maps the tag to an emotion key. Every tag that getAvailableTags offers has an explicit
    // branch in getEmotionByTag.
    val selectedEmotion = remember(selectedEffect) { getEmotionByTag(selectedEffect) }
    // Falls back to the neutral theme when the key has no entry. getThemeMap defines neutral, so
    // the !! holds.
    val currentTheme = themeMap[selectedEmotion] ?: themeMap["neutral"]!!
    // The three strength labels double as the selection values; the save handler maps them to 1, 2
    // and 3.
    val levels = listOf("弱", "中", "强")
    // Defaults to the middle strength, so a dialog saved without touching it sends intensity 2.
    var selectedLevel by remember { mutableStateOf("中") }
    // Optional note, empty by default and passed on as-is even when empty. The text field below
    // caps it at 500 characters.
    var currentFeeling by remember { mutableStateOf("") }

    // The same keyboardState is given to the outer column and, through registerAsInputArea, to the
    // note box below, which ties the two together.
    val keyboardState = rememberKeyboardDismissState()
    // heightIn caps the sheet, and imePadding lifts its content above the on-screen keyboard. Only
    // the top corners are rounded because the sheet sits on the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = maxHeightDp)
            .dismissKeyboardOnTapOutside(keyboardState)
            .imePadding()
            .background(
                Color.White, RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // size(21.dp) followed by padding(2.dp) leaves the icon 17dp inside a 21dp slot,
        // right-aligned.
        Image(
            painter = painterResource(Res.drawable.icon_record_mood_close),
            contentDescription = null,
            modifier = Modifier.padding(top = 14.dp, end = 20.dp).size(21.dp).padding(2.dp).align(Alignment.End).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Closing here goes through the same onDismissRequest as the backdrop, the back
                // key and the cancel button.
                onDismissRequest()
            },
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = "记录心情",
            modifier = Modifier.padding(top = 20.dp).align(Alignment.CenterHorizontally),
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        // weight(1f, fill = false) lets this middle section shrink and scroll once the sheet
        // reaches maxHeightDp, while keeping its natural height when it fits. This keeps the title
        // above and the button row below in view.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
        ) {
            // Tapping the date row only asks the parent to open the picker. The displayed string
            // changes when the parent's pickedTime changes.
            Row(
                modifier = Modifier.padding(top = 15.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onShowPickerClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(Res.drawable.icon_record_mood_calendar),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.width(11.dp))

                Text(text = displayTimeStr, color = Color(0xFF666666), fontSize = 14.sp)
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The face and caption follow currentTheme, so they change as soon as the selected tag
            // maps to another emotion.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(currentTheme.iconRes), contentDescription = null, modifier = Modifier.padding(top = 16.dp).size(67.dp))
                Text(text = currentTheme.name, modifier = Modifier.padding(top = 6.dp), color = Color(0xFF333333), fontSize = 20.sp, fontWeight = FontWeight.Medium)
                // steps = 9 adds nine stops between the ends, giving eleven positions one unit
                // apart, which matches the eleven labels below. The thumb and track are custom,
                // and the default track is replaced entirely.
                Slider(
                    value = currentScore,
                    onValueChange = { currentScore = it },
                    modifier = Modifier.padding(top = 10.dp),
                    valueRange = -5f..5f,
                    steps = 9,
                    thumb = {
                        Box(
                            modifier = Modifier.size(20.dp).background(Color.White, CircleShape)
                                .border(2.dp, Color(0xFF1988D6), CircleShape)
                        )
                    },
                    track = { sliderState ->
                        val trackColor = Color(0xFFEAF5FF)

                        Box(
                            modifier = Modifier.fillMaxWidth().height(20.dp).padding(horizontal = 10.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Background rail at full width, under the filled part.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(8.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(trackColor)
                            )
                            // The filled part grows from the left in proportion to the value:
                            // fraction = (value + 5) / 10. So -5 gives 0, 0 gives 0.5 and +2 gives
                            // 0.7, and coerceIn keeps the result within 0..1.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(fraction = ((sliderState.value - (-5f)) / (5f - (-5f))).coerceIn(0f, 1f))
                                    .height(8.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(Color(0xFF1988D6))
                            )
                        }
                    }
                )
                // SpaceBetween spreads the eleven labels across the width so they sit roughly
                // under the slider stops. Positive numbers get a leading plus; 0 and negatives
                // print as-is.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    (-5..5).forEach { num ->
                        val txt = if (num > 0) "+$num" else num.toString()
                        Text(text = txt, color = Color(0xFF999999), fontSize = 10.sp)
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            SubTitleView("选择情绪标签")
            // FlowRow wraps the tag chips onto new lines, with 10dp gaps in both directions.
            FlowRow(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // One chip per tag in the current bucket. Tapping a chip sets selectedEffect,
                // which in turn changes selectedEmotion and the theme shown above.
                availableMoods.forEach { feeling ->
                    val isSelected = selectedEffect == feeling
                    Box(
                        modifier = Modifier.background(
                            if (isSelected) Color(0xFFFCEBF0) else Color(0xFFF9F9F9),
                            RoundedCornerShape(16.dp)
                        ).border(
                            width = 1.dp,
                            color = if (isSelected) Color(0xFFFFACC4) else Color(0xFFD7D7D7),
                            shape = RoundedCornerShape(16.dp)
                        ).clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { selectedEffect = feeling }.padding(horizontal = 14.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = feeling,
                            color = if (isSelected) Color(0xFFFF5687) else Color(0xFF666666),
                            fontSize = 12.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            SubTitleView("情绪强度")
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Three equal-width buttons via weight(1f); selection changes only the border and
                // text color.
                levels.forEach { level ->
                    val isSelected = selectedLevel == level
                    Row(
                        modifier = Modifier.weight(1f)
                            .background(Color(0xFFF8F8F8), shape = RoundedCornerShape(20.dp))
                            .border(
                                1.dp,
                                if (isSelected) Color(0xFFFF84A2) else Color(0xFFE3E3E3),
                                RoundedCornerShape(20.dp)
                            ).clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { selectedLevel = level }.padding(vertical = 7.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The star count shows the strength: one for 弱, two for 中, and three for
                        // anything else, which in this list is only 强.
                        when (level) {
                            "弱" -> {
                                Image(painterResource(Res.drawable.icon_record_mood_yellow_star), contentDescription = null, modifier = Modifier.size(15.dp), contentScale = ContentScale.FillBounds)
                            }

                            "中" -> {
                                repeat(2) {
                                    Image(painterResource(Res.drawable.icon_record_mood_yellow_star), contentDescription = null, modifier = Modifier.size(15.dp), contentScale = ContentScale.FillBounds)
                                }
                            }

                            else -> { // 强
                                repeat(3) {
                                    Image(painterResource(Res.drawable.icon_record_mood_yellow_star), contentDescription = null, modifier = Modifier.size(15.dp), contentScale = ContentScale.FillBounds)
                                }
                            }
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = level,
                            color = if (isSelected) Color(0xFFFF84A2) else Color(0xFF333333),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(26.dp))
            SubTitleView("当下感受", "（选填）")

            // The two padding calls add up to 23dp of inset inside the 105dp fixed-height box. The
            // border and background come before them, so they cover the full box.
            Box(
                Modifier.padding(top = 15.dp).fillMaxWidth()
                    .height(105.dp).registerAsInputArea(keyboardState, "moment_feeling_input")
                    .border(1.dp, Color(0xFFEAEAEA), RoundedCornerShape(8.dp))
                    .background(Color(0xFFF9F9F9), RoundedCornerShape(8.dp)).padding(8.dp)
                    .padding(15.dp)
            ) {
                // An edit that would make the text longer than 500 characters is dropped whole,
                // not truncated. For example, pasting 30 characters onto 480 leaves the old 480.
                BasicTextField(
                    value = currentFeeling,
                    onValueChange = {
                        if (it.length <= 500) currentFeeling = it
                    },
                    modifier = Modifier.fillMaxSize(),
                    textStyle = androidx.compose.ui.text.TextStyle(
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    ),
                    decorationBox = { innerTextField ->
                        if (currentFeeling.isEmpty()) {
                            // The placeholder is drawn only while the note is empty, alongside the
                            // inner field.
                            Text(
                                text = "用文字描述你此刻的感受，记录这个独特的瞬间...",
                                color = Color(0xFF999999),
                                fontSize = 14.sp
                            )
                        }
                        innerTextField()
                    }
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
        // The button row sits outside the scrolling column, so Cancel and Save stay visible
        // however long the content gets.
        Row(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Cancel only dismisses; no values are passed out.
            Box(
                modifier = Modifier.weight(1f).height(44.dp)
                    .border(1.dp, Color(0xFFACA6A8), RoundedCornerShape(22.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onDismissRequest() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "取消",
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // The save button's background is a drawable stretched to fill the box rather than a
            // plain color.
            Box(
                modifier = Modifier.weight(1f).height(44.dp)
                    .paint(painterResource(Res.drawable.bg_record_mood_save_btn), contentScale = ContentScale.FillBounds)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // 强度：弱 = 1，中 = 2，强 = 3
                        val levelValue = when (selectedLevel) {
                            "弱" -> 1
                            "中" -> 2
                            "强" -> 3
                            else -> 0
                        }
                        // Passes the English emotion key first and the chosen tag second, then the
                        // strength, the note and the integer score. Example: score -3 with 委屈 and
                        // 中 yields (sad, 委屈, 2, note, -3). The sheet doesn't close here; that is
                        // left to the caller.
                        onSaveClick(selectedEmotion, selectedEffect, levelValue, currentFeeling, currentScore.toInt())
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "保存",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

// 标题组件
@Composable
private fun SubTitleView(title: String, secondTitle: String? = null) {
    // Draws a 3x13dp indicator bar followed by the title in 16sp medium text.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(Res.drawable.icon_record_mood_indicator),
            contentDescription = null,
            modifier = Modifier.width(3.dp).height(13.dp),
            contentScale = ContentScale.FillBounds
        )
        val annotatedText = buildAnnotatedString {
            append(title)
            // The grey suffix is appended only when secondTitle has visible text; null, empty or
            // blank values leave just the title.
            if (!secondTitle.isNullOrBlank()) {
                withStyle(
                    style = SpanStyle(color = Color(0xFF666666))
                ) {
                    append(secondTitle)
                }
            }
        }
        Text(
            text = annotatedText,
            modifier = Modifier.padding(start = 8.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }

}

/**
 * Each emotion key maps to an EmotionTheme built from a caption, a color and a drawable, and the
 * sheet reads its name and iconRes. The keys cover every value getEmotionByTag returns, and
 * neutral must stay present for the !! fallback in DialogContent.
 */
private fun getThemeMap(): Map<String, EmotionTheme> {
    return mapOf(
        "sad" to EmotionTheme(
            "裂开开",
            Color(0xFF5E35B1),
            Res.drawable.icon_record_mood_sad
        ),
        "angry" to EmotionTheme(
            "生气气",
            Color(0xFFFF5252),
            Res.drawable.icon_record_mood_angry
        ),
        "fearful" to EmotionTheme(
            "心慌慌",
            Color(0xFFFF9800),
            Res.drawable.icon_record_mood_fearful
        ),
        "disgusted" to EmotionTheme(
            "无语语",
            Color(0xFF795548),
            Res.drawable.icon_record_mood_disgusted
        ),
        "neutral" to EmotionTheme(
            "平静静",
            Color(0xFF8BC34A),
            Res.drawable.icon_record_mood_neutral
        ),
        "happy" to EmotionTheme(
            "美滋滋",
            Color(0xFFFF4081),
            Res.drawable.icon_record_mood_happy
        ),
        "surprised" to EmotionTheme(
            "哇塞塞",
            Color(0xFF00BCD4),
            Res.drawable.icon_record_mood_surprised
        )
    )
}

/**
 * Sorts the integer score into five tag lists: -5/-4, -3..-1, 0, 1/2 and 3..5. Example: score 4
 * falls in the last bucket, whose first tag 很开心 becomes the default selection and maps to happy. A
 * score outside -5..5 gets a one-tag neutral list. 惊喜 appears in both positive lists.
 */
private fun getAvailableTags(score: Int): List<String> {
    return when (score) {
        -5, -4 -> listOf("崩溃", "绝望", "压抑", "无助", "心碎", "愤怒", "气炸了", "受不了", "被冒犯", "害怕", "慌张", "紧张得不行", "不安", "恶心", "反感", "很排斥", "不能接受")
        -3, -2, -1 -> listOf("有点难过", "低落", "失落", "委屈", "不开心", "有点烦", "不耐烦", "被忽视", "有点担心", "有点紧张", "放心不下", "不太舒服", "有点抗拒", "有点别扭")
        0 -> listOf("平静", "还好", "一般", "没什么感觉", "正常", "过得去", "就那样")
        1, 2 -> listOf("还不错", "轻松", "舒服", "放松", "开心", "小开心", "满足", "愉快", "安心", "踏实", "有点意外", "惊喜", "新鲜感")
        3, 4, 5 -> listOf("很开心", "很快乐", "幸福", "很幸福", "被爱着", "被支持", "很满足", "感到成就", "自豪", "感动", "暖心", "惊喜", "惊艳了")
        else -> listOf("平静")
    }
}

/**
 * Maps a tag to one of seven emotion keys. Sad and angry each have two branches, and the happy
 * branch spans two source lines because its tag list continues after a comma. Any tag not listed
 * falls back to neutral.
 */
private fun getEmotionByTag(tag: String): String {
    return when (tag) {
        "崩溃", "绝望", "无助", "心碎" -> "sad"
        "压抑", "有点难过", "委屈", "失落", "不开心", "低落" -> "sad"
        "愤怒", "气炸了", "受不了", "被冒犯", "不耐烦", "有点烦" -> "angry"
        "慌张", "紧张得不行", "害怕", "不安", "有点担心", "有点紧张", "放心不下" -> "fearful"
        "被忽视" -> "angry"
        "恶心", "反感", "很排斥", "不能接受", "不太舒服", "有点抗拒", "有点别扭" -> "disgusted"
        "平静", "还好", "一般", "没什么感觉", "正常", "过得去", "就那样" -> "neutral"
        "舒服", "放松", "开心", "还不错", "轻松", "很开心", "很快乐", "幸福", "很幸福", "安心", "踏实", "自豪", "满足", "很满足", "愉快", "被爱着", "被支持", "感到成就", "感动", "暖心",
        "小开心" -> "happy"
        "惊喜", "惊艳了", "有点意外", "新鲜感" -> "surprised"

        else -> "neutral"
    }
}
