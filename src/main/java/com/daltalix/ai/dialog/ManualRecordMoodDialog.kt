/*
 * Shows a mood recorder as a bottom sheet inside a full-screen, dimmed dialog, and passes the
 * user's choices to a save callback that the caller sets. A MutableStateFlow of DialogOptions
 * holds the two values shared with the outside: the picked record time and the save callback. The
 * slider score, chosen tag, intensity and note live in Compose state inside ContentView. The score
 * selects a tag list, the chosen tag maps to an emotion key, and that key picks the icon and name
 * from themeMap. Callers construct the dialog, register onSave and show it; onCreate then builds
 * the ComposeView and sets up the window edge to edge.
 */
package com.daltalix.ai.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.ai.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.dialog.TimePickerDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.Calendar
import java.util.Date

/**
 * Passing initialDate preselects that day at the current clock time, and omitting it preselects
 * now. The dialog extends ComponentDialog, whose setContentView attaches the lifecycle owners that
 * the ComposeView and collectAsStateWithLifecycle rely on.
 */
class ManualRecordMoodDialog(
    val mContext: Context,
    initialDate: Date? = null
) : ComponentDialog(mContext, 0) {

    /**
     * Holds the record time and the save callback; the time picker and onSave both write it
     * through update, and ContentView collects it so the time label recomposes. The initial time
     * is initialDate merged with the current clock, or else now. The elvis only takes effect when
     * initialDate is null, because mergeCurrentTime always returns a Date.
     */
    private val options = MutableStateFlow(
        DialogOptions(
            selectedTime = initialDate?.let { date -> mergeCurrentTime(date) }
                ?.let { date -> TimePickerDialog.PickerTime.fromDate(date) }
                ?: TimePickerDialog.PickerTime.fromDate(Date()),
        )
    )

    /**
     * The callback receives, in order: this dialog, the emotion key, the single chosen tag, the
     * intensity level (1, 2 or 3 for the three options), the note (empty when left blank), the
     * integer slider score from -5 to 5, and the record time.
     */
    data class DialogOptions(
        val selectedTime: TimePickerDialog.PickerTime? = null,
        val onSaveClick: ((dialog: ManualRecordMoodDialog, emotion: String, emotionTags: String, emotionLevel: Int?, emotionNote: String, emotionScore: Int?, emotionTime: Date) -> Unit)? = null,
    )

    /**
     * Keeps the year, month, day and milliseconds of date and replaces the hour, minute and second
     * with the current ones. For example, a date at 00:00:00 with the clock at 14:30:15 becomes
     * 14:30:15 on that same day.
     */
    private fun mergeCurrentTime(date: Date): Date {
        val now = Calendar.getInstance()
        return Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, now.get(Calendar.MINUTE))
            set(Calendar.SECOND, now.get(Calendar.SECOND))
        }.time
    }

    /**
     * Display data for one emotion key: name is shown under the large icon, and iconRes is that
     * icon.
     */
    data class EmotionTheme(
        val name: String,
        val color: Color,
        val iconRes: Int,
    )

    ///  public func
    /**
     * Sets the callback invoked when the save button is tapped.
     */
    fun onSave(
        click: (dialog: ManualRecordMoodDialog, emotion: String, emotionTags: String, emotionLevel: Int?, emotionNote: String, emotionScore: Int?, emotionTime: Date) -> Unit,
    ): ManualRecordMoodDialog {
        /**
         * copy inside update keeps the selected time already in the flow. Returning this lets
         * construction, onSave and show be chained, and ContentView picks up the callback from the
         * collected state.
         */
        options.update { old ->
            old.copy(onSaveClick = click)
        }
        return this
    }

    /**
     * Wraps ContentView in a full-size ComposeView, then turns the window into a transparent,
     * dimmed, edge-to-edge surface, so the sheet drawn by Compose is the only visible frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // ContentView is a member composable, so it reads this dialog's options and themeMap
            // directly.
            setContent { ContentView() }
        }
        setContentView(composeView)

        // window is nullable on Dialog; when it is null, none of these settings are applied.
        window?.apply {
            // MATCH_PARENT on both axes makes the full-screen Box in ContentView cover the screen,
            // which is what lets a tap outside the sheet dismiss the dialog.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Dims whatever is behind the dialog to half opacity.
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f)
            // A transparent background keeps the default dialog frame from showing, so only the
            // white rounded sheet is opaque.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Content is laid out under the status and navigation bars; the sheet makes up for
            // this with navigationBarsPadding and imePadding.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            // This flag lets the window draw the bar backgrounds, which the transparent bar
            // colours below depend on.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = android.graphics.Color.TRANSPARENT
            navigationBarColor = android.graphics.Color.TRANSPARENT
            // Cutout mode exists only from API 28; below that the default mode stays. Reassigning
            // attributes, rather than only changing the returned object, is what applies the
            // change to the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes = attributes.also {
                    it.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
            // Works together with imePadding on the sheet so the note field can stay above the
            // keyboard.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    ///  private func

    private fun getAvailableTags(score: Int): List<String> {
        // Maps an integer score to the tag chips shown. The slider only produces -5 to 5, so the
        // else branch covers only values outside that range. For example, a score of -2 falls in
        // -3..-1 and yields the fourteen-item list.
        return when (score) {
            in -5..-4 -> listOf(
                "崩溃", "绝望", "压抑", "无助", "心碎", "愤怒", "气炸了", "受不了",
                "被冒犯", "害怕", "慌张", "紧张得不行", "不安", "恶心", "反感",
                "很排斥", "不能接受"
            )

            in -3..-1 -> listOf(
                "有点难过", "低落", "失落", "委屈", "不开心", "有点烦", "不耐烦",
                "被忽视", "有点担心", "有点紧张", "放心不下", "不太舒服",
                "有点抗拒", "有点别扭"
            )

            // The first entry of each list becomes the selection whenever the score moves into a
            // range that lacks the current tag; at the start score of 0 that is 平静.
            0 -> listOf("平静", "还好", "一般", "没什么感觉", "正常", "过得去", "就那样")
            in 1..2 -> listOf(
                "还不错", "轻松", "舒服", "放松", "开心", "小开心", "满足",
                "愉快", "安心", "踏实", "有点意外", "惊喜", "新鲜感"
            )

            in 3..5 -> listOf(
                "很开心", "很快乐", "幸福", "很幸福", "被爱着", "被支持", "很满足",
                "感到成就", "自豪", "感动", "暖心", "惊喜", "惊艳了"
            )

            else -> listOf("平静")
        }
    }

    /**
     * Sorts a tag into one of the seven emotion keys that themeMap uses. Any tag not listed,
     * including every tag in the score-0 list, falls to neutral. The emotion can differ from the
     * sign of the score: the -5..-4 list holds fearful and disgusted tags, and 惊喜 is surprised in
     * both positive ranges.
     */
    private fun getEmotionByTag(tag: String): String {
        return when (tag) {
            "开心", "幸福", "安心", "感动", "愉快", "放松", "暖心", "满足", "舒服",
            "自豪", "踏实", "轻松", "小开心", "很开心", "很幸福", "很快乐", "很满足",
            "被支持", "被爱着", "还不错", "感到成就"
            -> "happy"

            "低落", "压抑", "委屈", "失落", "崩溃", "心碎", "无助", "绝望", "不开心",
            "有点难过"
            -> "sad"

            "愤怒", "不耐烦", "受不了", "有点烦", "气炸了", "被冒犯", "被忽视"
            -> "angry"

            "不安", "害怕", "慌张", "紧张得不行", "放心不下", "有点担心", "有点紧张"
            -> "fearful"

            "惊喜", "惊艳了", "新鲜感", "有点意外"
            -> "surprised"

            "反感", "恶心", "很排斥", "不太舒服", "不能接受", "有点别扭", "有点抗拒"
            -> "disgusted"

            else -> "neutral"
        }
    }

    /**
     * Builds the sheet from state held in remember: the score selects the tags, the tag selects
     * the emotion, and the emotion selects the theme. Time and callback come from options instead.
     */
    @OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
    @Composable
    private fun ContentView() {
        // The slider score starts at 0, so the first tag list is the score-0 one and the first
        // emotion is neutral.
        val state = remember { mutableFloatStateOf(0f) }
        val selectedScore = state.floatValue
        // Recomputed only when the score changes. toInt truncates toward zero; with steps = 9 the
        // slider reports whole numbers, so each position maps to its own score.
        val tags = remember(selectedScore) {
            getAvailableTags(selectedScore.toInt())
        }
        // Set only once, from the first tag list; later list changes are handled by the effect
        // below, not by this remember.
        val selectedTag = remember { mutableStateOf(tags.first()) }

        // Runs after a composition in which tags changed, so for that frame the old tag, emotion
        // and theme are still shown. Example: moving from 1 to 3 with 开心 selected resets the tag
        // to 很开心, since 开心 is not in the 3..5 list. Moving from 2 to 3 with 惊喜 keeps it, because
        // both lists contain it.
        LaunchedEffect(tags) {
            if (selectedTag.value !in tags) {
                selectedTag.value = tags.first()
            }
        }

        // The emotion follows the selected tag.
        val emotion = remember(selectedTag.value) {
            getEmotionByTag(selectedTag.value)
        }

        // Looked up by emotion key; getEmotionByTag only returns keys that themeMap contains, so
        // the first branch always matches.
        val selectedEmotionTheme: EmotionTheme = themeMap[emotion]
            ?: themeMap["平静"]!!

        // Intensity starts at the middle option; the save handler maps the three labels to 1, 2
        // and 3.
        val selectedLevel = remember { mutableStateOf("中") }
        // Note text, limited to 500 characters by the field's onValueChange.
        val textField = remember { mutableStateOf("") }

        // Collected with the dialog's lifecycle, so a new time or callback triggers recomposition.
        // value is the snapshot that the time label and the save handler read.
        val async = options.collectAsStateWithLifecycle()
        val value = async.value

        // Full-screen backdrop: a tap anywhere outside the sheet dismisses the dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickNoEffects(onClick = ::dismiss)
        ) {
            // The empty click handler on the sheet keeps taps on it from being handled as taps on
            // the backdrop. Height is capped at 0.85 times the getScreenHeight value taken as dp.
            // imePadding and navigationBarsPadding keep the sheet above the keyboard and the
            // navigation bar, since the window draws edge to edge.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .heightIn(
                        max = (DensityUtil.getScreenHeight(BaseApplication.getInstance()).dp * 0.85f)
                    )
                    .clickNoEffects(onClick = {})
                    .imePadding()
                    .navigationBarsPadding()
                    .background(
                        Color.White,
                        RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
            ) {
                // Content scrolls; the save button stays fixed at the bottom.
                Image(
                    painter = painterResource(R.mipmap.icon_record_mood_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 14.dp, end = 20.dp)
                        .size(21.dp)
                        .padding(2.dp)
                        .clickNoEffects(::dismiss),
                    contentScale = ContentScale.FillBounds
                )

                Text(
                    text = "记录心情",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 20.dp),
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                // weight(1f, fill = false) lets this column shrink to the height the cap leaves
                // after the title and the button row, and scroll when its content is taller;
                // otherwise it takes only its natural height.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp)
                ) {

                    // When was this?
                    Row(
                        modifier = Modifier
                            .padding(top = 15.dp)
                            .clickNoEffects(
                                onClick = {
                                    TimePickerDialog(mContext)
                                        .title("选择记录时间")
                                        .initialTime(
                                            options.value.selectedTime
                                                ?: TimePickerDialog.PickerTime.fromDate(Date()),
                                        )
                                        .maxTime(TimePickerDialog.PickerTime.now())
                                        .displayTypes(
                                            showYear = false,
                                            showSecond = false,
                                        )
                                        .onConfirm { _, selectedTime ->
                                            options.update { old ->
                                                old.copy(selectedTime = selectedTime)
                                            }
                                        }
                                        .show()
                                },
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tapping this row opens the time picker, seeded with the current
                        // selection or now. The picker is capped at the present moment, with the
                        // year and seconds hidden. On confirm, the new time is written into
                        // options, which recomposes the label in this row.
                        Image(
                            painter = painterResource(R.mipmap.icon_record_mood_calendar),
                            contentDescription = null,
                            modifier = Modifier
                                .size(25.dp),
                            contentScale = ContentScale.FillBounds
                        )

                        Spacer(modifier = Modifier.width(11.dp))

                        // Formats the selected time as month, day and 24-hour hour and minute.
                        Text(
                            text = value.selectedTime?.toCalendar()?.time
                                .formatDate("M月d日 HH:mm"),
                            color = Color(0xFF666666),
                            fontSize = 14.sp
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Current mood
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Icon and name follow the theme derived from the selected tag, not
                        // directly from the slider.
                        Image(
                            painter = painterResource(selectedEmotionTheme.iconRes),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .size(67.dp)
                        )
                        Text(
                            text = selectedEmotionTheme.name,
                            modifier = Modifier.padding(top = 6.dp),
                            color = Color(0xFF333333),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // valueRange -5..5 with steps = 9 gives eleven stops (nine between the two
                        // ends), one for each integer. The track's tick marks and stop indicator
                        // are turned off, and the label row below takes their place.
                        Slider(
                            value = selectedScore,
                            onValueChange = { state.floatValue = it },
                            modifier = Modifier
                                .padding(top = 10.dp),
                            valueRange = -5f..5f,
                            steps = 9,
                            thumb = {
                                SliderDefaults.Thumb(
                                    interactionSource = remember { MutableInteractionSource() }
                                )
                            },
                            track = { sliderState ->
                                SliderDefaults.Track(
                                    sliderState = sliderState,
                                    enabled = true,
                                    drawStopIndicator = null,
                                    drawTick = { _, _ -> Unit },
                                )
                            },
                        )
                        // SpaceBetween spreads the eleven labels, -5 to +5, across the width so
                        // they roughly line up with the slider stops; positive values get a plus
                        // sign.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            (-5..5).forEach { index ->
                                Text(
                                    text = if (index > 0) "+$index" else "$index",
                                    color = Color(0xFF999999),
                                    fontSize = 10.sp
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // --- Emotion tag ---
                    SubTitleView("选择情绪标签")

                    // FlowRow wraps the chips onto as many lines as the current list needs.
                    FlowRow(
                        modifier = Modifier
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Chips are rebuilt from tags whenever the score changes. Tapping one only
                        // sets selectedTag; the emotion and theme follow from it.
                        for (tag in tags) {
                            // Selection is compared by string, so a tag found in two score lists
                            // stays highlighted across the change.
                            val isSelected = selectedTag.value == tag
                            val bg = if (isSelected) {
                                Color(0xFFFCEBF0)
                            } else {
                                Color(0xFFF9F9F9)
                            }
                            val textColor = if (isSelected) {
                                Color(0xFFFF5687)
                            } else {
                                Color(0xFF666666)
                            }
                            val borderColor =
                                if (isSelected) Color(0xFFFFACC4) else Color(0xFFD7D7D7)

                            Box(
                                modifier = Modifier
                                    .background(bg, RoundedCornerShape(16.dp))
                                    .border(1.dp, borderColor, RoundedCornerShape(16.dp))
                                    .clickNoEffects(onClick = { selectedTag.value = tag })
                                    .padding(horizontal = 14.dp, vertical = 4.dp)
                            ) {
                                Text(
                                    text = tag,
                                    color = textColor,
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(30.dp))

                    SubTitleView("情绪强度")
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // These labels also serve as the stored selection values, and the save
                        // handler matches the same strings to levels, so a change here must be
                        // made there too.
                        val intensities = listOf("弱", "中", "强")
                        intensities.forEach { level ->
                            val selected = selectedLevel.value == level
                            val borderColor = if (selected) {
                                Color(0xFFFF84A2)
                            } else {
                                Color(0xFFE3E3E3)
                            }
                            // weight(1f) gives each of the three options an equal share of the
                            // row.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(Color(0xFFF8F8F8), RoundedCornerShape(20.dp))
                                    .border(1.dp, borderColor, RoundedCornerShape(20.dp))
                                    .clickNoEffects(onClick = { selectedLevel.value = level })
                                    .padding(vertical = 7.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // One to three stars for the three levels; any other label would
                                // also get three.
                                val starCount = when (level) {
                                    "弱" -> 1
                                    "中" -> 2
                                    else -> 3
                                }
                                repeat(starCount) {
                                    Image(
                                        painter = painterResource(R.mipmap.icon_record_mood_yellow_star),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(15.dp),
                                        contentScale = ContentScale.FillBounds
                                    )
                                }
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = level,
                                    color = if (selected) Color(0xFFFF84A2) else Color(0xFF333333),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(26.dp))

                    // The grey second text marks the note as optional.
                    SubTitleView("当下感受", "（选填）")

                    // The two paddings add up to 23dp of inner space around the text field inside
                    // the 105dp box.
                    Box(
                        modifier = Modifier
                            .padding(top = 15.dp)
                            .fillMaxWidth()
                            .height(105.dp)
                            .border(
                                1.dp,
                                Color(0xFFEAEAEA),
                                RoundedCornerShape(8.dp)
                            )
                            .background(
                                Color(0xFFF9F9F9),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(8.dp)
                            .padding(15.dp)
                    ) {
                        // An edit that would make the text longer than 500 characters is dropped
                        // whole rather than truncated, so pasting a longer block leaves the field
                        // unchanged.
                        BasicTextField(
                            value = textField.value,
                            onValueChange = {
                                if (it.length <= 500) {
                                    textField.value = it
                                }
                            },
                            modifier = Modifier
                                .fillMaxSize(),
                            textStyle = TextStyle(
                                color = Color(0xff333333),
                                fontSize = 14.sp,
                            ),
                            decorationBox = { innerTextField ->
                                if (textField.value.isEmpty()) {
                                    // The hint shows only while the note is empty and disappears
                                    // with the first character.
                                    Text(
                                        "用文字描述你此刻的感受，记录这个独特的瞬间...",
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

                // padding(24.dp) applies on all four sides, and spacedBy sets the 12dp gap between
                // the two equal-width buttons.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel dismisses the dialog without calling the callback.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp)
                            .border(1.dp, Color(0xFFACA6A8), RoundedCornerShape(22.dp))
                            .clickNoEffects(onClick = ::dismiss),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "取消",
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // Save collects the current selections and passes them to the callback; it
                    // does not dismiss the dialog itself and does nothing if no callback is
                    // registered. The caller can close the dialog through the dialog argument. The
                    // time is read from options at tap time and falls back to now; the score is
                    // the slider value truncated to Int.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp)
                            .paint(
                                painterResource(R.mipmap.bg_record_mood_save_btn),
                                contentScale = ContentScale.FillBounds
                            )
                            .clickNoEffects(
                                onClick = {
                                    val tag = selectedTag.value
                                    val level = when (selectedLevel.value) {
                                        "弱" -> 1
                                        "中" -> 2
                                        "强" -> 3
                                        else -> 0
                                    }
                                    val note = textField.value
                                    val score = state.floatValue.toInt()

                                    value.onSaveClick?.invoke(
                                        this@ManualRecordMoodDialog,
                                        emotion,
                                        tag,
                                        level,
                                        note,
                                        score,
                                        options.value.selectedTime?.toCalendar()?.time ?: Date()
                                    )
                                }
                            ),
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
    }

    /**
     * Section header: an indicator bar followed by the title, with an optional grey second part
     * appended right after it; a null or blank subText adds nothing.
     */
    @Composable
    private fun SubTitleView(text: String, subText: String? = null) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.icon_record_mood_indicator),
                contentDescription = null,
                modifier = Modifier
                    .width(3.dp)
                    .height(13.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = buildAnnotatedString {
                    append(text)
                    if (!subText.isNullOrBlank()) {
                        withStyle(SpanStyle(color = Color(0xFF666666))) {
                            append(subText)
                        }
                    }
                },
                modifier = Modifier.padding(start = 8.dp),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

    /**
     * Built once per dialog during construction and keyed by the same English keys that
     * getEmotionByTag returns, with each of the seven display names mapped to one key. It is
     * declared after ContentView, but all property initializers run in the constructor, before
     * onCreate can compose.
     */
    private val themeMap = listOf(
        EmotionTheme(
            name = "裂开开",
            color = Color(0xFF5E35B1),
            iconRes = R.mipmap.icon_record_mood_sad
        ),
        EmotionTheme(
            name = "生气气",
            color = Color(0xFFFF5252),
            iconRes = R.mipmap.icon_record_mood_angry
        ),
        EmotionTheme(
            name = "心慌慌",
            color = Color(0xFFFF9800),
            iconRes = R.mipmap.icon_record_mood_fearful
        ),
        EmotionTheme(
            name = "无语语",
            color = Color(0xFF795548),
            iconRes = R.mipmap.icon_record_mood_disgusted
        ),
        EmotionTheme(
            name = "平静静",
            color = Color(0xFF8BC34A),
            iconRes = R.mipmap.icon_record_mood_neutral
        ),
        EmotionTheme(
            name = "美滋滋",
            color = Color(0xFFFF4081),
            iconRes = R.mipmap.icon_record_mood_happy
        ),
        EmotionTheme(
            name = "哇塞塞",
            color = Color(0xFF00BCD4),
            iconRes = R.mipmap.icon_record_mood_surprised
        )
    ).associateBy { theme ->
        when (theme.name) {
            "美滋滋" -> "happy"
            "裂开开" -> "sad"
            "生气气" -> "angry"
            "心慌慌" -> "fearful"
            "无语语" -> "disgusted"
            "平静静" -> "neutral"
            "哇塞塞" -> "surprised"
            else -> "neutral"
        }
    }

}
