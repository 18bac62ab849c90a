/*
 * Renders a sleep detail page for one of three ranges ending on a selected date: one day, a
 * trailing seven-day week, or a trailing 28-day window. SleepDetailScreen collects the ViewModel's
 * UI state and turns user actions into intents. SleepDetailContent and its private children hold
 * no state and draw only what they receive. The stage list derives every figure from the segment
 * list: periodDates picks the dates, and stageDurationForDate clips each segment to a
 * 20:00-to-19:59 sleep day. The chart header uses the state's total minutes, divided by the
 * state's day count for Week and Month. Both show "--" when the period has no sleep.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.healthdata.model.SleepState
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.CommonCommitButton
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.utils.HostFontRegistry

import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Bridges the ViewModel to SleepDetailContent by passing each state field through unchanged. The
 * period, previous and next callbacks are remembered per viewModel instance, so they keep the same
 * identity across recompositions and are rebuilt only when a different ViewModel is supplied.
 */
@Composable
fun SleepDetailScreen(viewModel: SleepDetailViewModel) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val onPeriodSelected = remember(viewModel) { { period: SleepDetailPeriod -> viewModel.onIntent(SleepDetailIntent.SelectPeriod(period)) } }
    val onPrevious = remember(viewModel) { { viewModel.onIntent(SleepDetailIntent.PreviousPeriod) } }
    val onNext = remember(viewModel) { { viewModel.onIntent(SleepDetailIntent.NextPeriod) } }

    // Remembered without a key because it captures nothing from composition; a tap opens the
    // native host page "ask_expert" with a fixed prompt parameter.
    val onAiInterpretClick: () -> Unit = remember {
        {
            NativeHostNavigator.open(
                NativeHostRoute(
                    page = "ask_expert",
                    params = mapOf("prompt" to "分析我的睡眠数据")
                )
            )
        }
    }

    SleepDetailContent(
        selectedDate = uiState.selectedDate,
        selectedPeriod = uiState.selectedPeriod,
        segments = uiState.segments,
        totalSleepDurationMinutes = uiState.totalSleepDurationMinutes,
        sleepDetailItemCount = uiState.sleepDetailItemCount,
        chartStartTime = uiState.chartStartTime,
        chartEndTime = uiState.chartEndTime,
        isLoading = uiState.isLoading,
        errorMessage = uiState.errorMessage,
        onPeriodSelected = onPeriodSelected,
        onPreviousPeriod = onPrevious,
        onNextPeriod = onNext,
        onAiInterpretClick = onAiInterpretClick,
    )
}

/**
 * Lays out a scrolling column holding the summary card and stage list, with the AI button overlaid
 * at the bottom of the same Box, so the column's bottom padding must leave room for the button.
 * The defaults let callers omit loading, error and callbacks.
 */
@Composable
fun SleepDetailContent(
    selectedDate: LocalDate,
    selectedPeriod: SleepDetailPeriod,
    segments: List<SleepSegment>,
    totalSleepDurationMinutes: Int?,
    sleepDetailItemCount: Int,
    chartStartTime: Instant,
    chartEndTime: Instant,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    errorMessage: String? = null,
    onPeriodSelected: (SleepDetailPeriod) -> Unit = {},
    onPreviousPeriod: () -> Unit = {},
    onNextPeriod: () -> Unit = {},
    onAiInterpretClick: () -> Unit = {},
) {
    val gestureNavigation = isGestureNavigation()
    val systemBottomPadding = calculateBottomPadding
    // Only gesture navigation needs extra room below the bottom button.
    val bottomInset = remember(gestureNavigation, systemBottomPadding) {
        if (gestureNavigation) systemBottomPadding else 0.dp
    }
    // 72dp reserves space for the overlaid button, which is 46dp tall with 10dp padding above and
    // below (66dp). For example, with gesture navigation and a 24dp system inset this becomes
    // 96dp, and the scroll content gets 108dp after the extra 12dp.
    val contentBottomPadding = 72.dp + bottomInset

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF5F6FA)),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // weight(1f) gives the scrolling column the whole height of the outer column. The
            // bottom padding sits inside the scroll, so the last row can be scrolled up above the
            // overlaid button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = contentBottomPadding + 12.dp),
            ) {
                SleepSummaryCard(
                    date = selectedDate,
                    period = selectedPeriod,
                    segments = segments,
                    totalSleepDurationMinutes = totalSleepDurationMinutes,
                    sleepDataDayCount = sleepDetailItemCount,
                    chartStartTime = chartStartTime,
                    chartEndTime = chartEndTime,
                    isLoading = isLoading,
                    errorMessage = errorMessage,
                    onPeriodSelected = onPeriodSelected,
                    onPreviousPeriod = onPreviousPeriod,
                    onNextPeriod = onNextPeriod,
                )

                Spacer(modifier = Modifier.height(12.dp))

                SleepStageDurationList(
                    date = selectedDate,
                    period = selectedPeriod,
                    segments = segments,
                )
            }
        }

        // Drawn after the column inside the Box, so it sits on top of the scrolled content. It
        // receives the same bottomInset, so its own padding grows by exactly the amount reserved
        // above.
        SleepBottomButton(
            needBottomPadding = bottomInset,
            onClick = onAiInterpretClick,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Combines the period tabs, the date switcher, an optional loading or error line and the 360dp
 * chart. The header total above the chart is computed here from the state's total minutes rather
 * than from segments.
 */
@Composable
private fun SleepSummaryCard(
    date: LocalDate,
    period: SleepDetailPeriod,
    segments: List<SleepSegment>,
    totalSleepDurationMinutes: Int?,
    sleepDataDayCount: Int,
    chartStartTime: Instant,
    chartEndTime: Instant,
    isLoading: Boolean,
    errorMessage: String?,
    onPeriodSelected: (SleepDetailPeriod) -> Unit,
    onPreviousPeriod: () -> Unit,
    onNextPeriod: () -> Unit,
) {
    // Day shows the total as is, while Week and Month show a per-day average. For example, 2940
    // total minutes over 7 data days gives 420, which is seven hours. A null total stays null.
    val chartSleepDurationMinutes = remember(period, totalSleepDurationMinutes, sleepDataDayCount) {
        when (period) {
            SleepDetailPeriod.Day -> totalSleepDurationMinutes
            SleepDetailPeriod.Week,
            SleepDetailPeriod.Month,
            -> totalSleepDurationMinutes?.let { it.divideBySleepDataDays(sleepDataDayCount) }
        }
    }
    // Data counts as present if the state total is positive or any date in the period has clipped
    // non-awake sleep. When neither holds, the header receives null and shows "--" instead of a
    // zero duration.
    val hasSleepData = remember(totalSleepDurationMinutes, segments, date, period) {
        (totalSleepDurationMinutes ?: 0) > 0 ||
            segments.hasSleepData(periodDates(anchorDate = date, period = period))
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        shape = RoundedCornerShape(14.dp),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
        ) {
            SleepPeriodTabs(
                selectedPeriod = period,
                onPeriodSelected = onPeriodSelected,
                modifier = Modifier.padding(horizontal = 26.dp),
            )

            Spacer(modifier = Modifier.height(16.dp))

            DateSwitcher(
                date = date,
                period = period,
                onPreviousPeriod = onPreviousPeriod,
                onNextPeriod = onNextPeriod,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Loading takes precedence over an error, and a blank error string shows nothing. The
            // chart below is drawn in every case.
            if (isLoading) {
                Text(
                    text = "正在获取睡眠数据...",
                    fontSize = 13.sp,
                    color = Color(0xFF8E97A8),
                    modifier = Modifier.padding(start = 6.dp, bottom = 8.dp),
                )
            } else if (!errorMessage.isNullOrBlank()) {
                Text(
                    text = errorMessage,
                    fontSize = 13.sp,
                    color = Color(0xFFFF4F7D),
                    modifier = Modifier.padding(start = 6.dp, bottom = 8.dp),
                )
            }

            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(360.dp),
                color = Color.White,
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, Color(0xFFE9EAF0)),
            ) {
                // key(date, period) discards and recreates the chart's composition whenever the
                // date or period changes, so any state SleepChart remembers internally starts
                // fresh for the new range.
                key(date, period) {
                    SleepChart(
                        segments = segments,
                        startTime = chartStartTime,
                        endTime = chartEndTime,
                        mode = period.toSleepChartMode(),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 12.dp),
                        colors = SleepChartColors(
                            awake = Color(0xFFFF765E),
                            rem = Color(0xFF59C6F2),
                            core = Color(0xFF5B89EA),
                            deep = Color(0xFF6656D9),
                        ),
                        style = SleepChartStyle(
                            tooltipAreaHeight = 44.dp,
                            aggregateBarWidth = if (period == SleepDetailPeriod.Day) 30.dp else 34.dp,
                            blockHeightRatio = 0.5f,
                            segmentGap = if (period == SleepDetailPeriod.Day) 3.dp else 2.dp,
                        ),
                        topContent = {
                            SleepDurationHeader(
                                title = period.sleepDurationHeaderTitle(),
                                durationMinutes = if (hasSleepData) chartSleepDurationMinutes else null,
                            )
                        },
                    )
                }
            }
        }
    }
}

/**
 * Renders the title followed by the duration split into hours and minutes, or "--" for null. For
 * example, 125 gives 2 hours then 5 minutes, 120 gives only the hours part, and 0 gives 0 minutes.
 */
@Composable
private fun SleepDurationHeader(
    title: String,
    durationMinutes: Int?,
) {
    // Negative input is clamped to 0, so -5 prints as 0 minutes; the null checks below still test
    // the raw durationMinutes.
    val safeMinutes = durationMinutes?.coerceAtLeast(0) ?: 0
    val hours = safeMinutes / 60
    val minutes = safeMinutes % 60
    val titleColor = Color(0xFF151515)
    val numberStyle = SpanStyle(
        color = titleColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )
    val timeStyle = SpanStyle(
        color = titleColor,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = HostFontRegistry.getFont("DIN")
    )

    val annotatedText = buildAnnotatedString {
        withStyle(numberStyle) { append("$title ") }
        if (durationMinutes == null) {
            withStyle(timeStyle) { append("--") }
        } else {
            if (hours > 0) {
                withStyle(timeStyle) { append(hours.toString()) }
                withStyle(numberStyle) { append("小时") }
            }
        }
        // Minutes print when non-zero, or when hours is zero, so any value under an hour,
        // including 0, still shows a number. This check sits outside the else branch, so the null
        // test is repeated here.
        if (durationMinutes != null && (minutes > 0 || hours == 0)) {
            withStyle(timeStyle) { append(minutes.toString()) }
            withStyle(numberStyle) { append("分") }
        }
    }

    Text(
        text = annotatedText,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
}

/**
 * Draws three equal-width tabs in the fixed order Day, Week, Month. A tap reports the tapped
 * period even if it is already selected, leaving deduplication to the caller.
 */
@Composable
private fun SleepPeriodTabs(
    selectedPeriod: SleepDetailPeriod,
    onPeriodSelected: (SleepDetailPeriod) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tabShape = RoundedCornerShape(26.dp)
    val selectedShape = RoundedCornerShape(24.dp)
    // The shadow is applied before the clip, so it is drawn outside the rounded shape rather than
    // cut off. The 4dp padding comes after the background, so the selected pill is inset inside
    // the white track.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .commonShadow(tabShape)
            .clip(tabShape)
            .background(Color.White)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        listOf(
            SleepDetailPeriod.Day to "日",
            SleepDetailPeriod.Week to "周",
            SleepDetailPeriod.Month to "月",
        ).forEach { (itemPeriod, label) ->
            val selected = itemPeriod == selectedPeriod
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(selectedShape)
                    .background(
                        if (selected) {
                            Brush.verticalGradient(
                                colors = listOf(Color(0xFFFFF7FA), Color(0xFFFFE3EB)),
                            )
                        } else {
                            // Unselected tabs use a fully transparent gradient, so both branches
                            // pass a Brush to the same background overload.
                            Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.Transparent),
                            )
                        },
                        shape = selectedShape,
                    )
                    .clickNoEffects {
                        onPeriodSelected(itemPeriod)
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Shows the period label between back and forward arrows. The forward arrow is hidden once the
 * next period would end after today.
 */
@Composable
private fun DateSwitcher(
    date: LocalDate,
    period: SleepDetailPeriod,
    onPreviousPeriod: () -> Unit,
    onNextPeriod: () -> Unit,
) {
    // Captured once when DateSwitcher enters composition and not refreshed by later
    // recompositions.
    val today = remember { currentScreenLocalDate() }
    // For Week, a week ending on D can advance only if D+7 is on or before today. For example, a
    // week ending three days ago cannot advance, because the following week would end four days in
    // the future.
    val canGoNext = nextPeriodDate(date, period) <= today

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SleepArrowButton(
            icon = Icons.AutoMirrored.Filled.ArrowBackIos,
            onClick = onPreviousPeriod,
        )

        Text(
            text = formatPeriodLabel(date = date, period = period),
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color(0xFF151515),
            textAlign = TextAlign.Center,
        )

        SleepArrowButton(
            icon = Icons.AutoMirrored.Filled.ArrowForwardIos,
            isShowIcon = canGoNext,
            onClick = onNextPeriod,
        )
    }
}

/**
 * When isShowIcon is false, the icon is tinted transparent and taps are ignored. The 44dp box
 * remains, so the centered label does not shift.
 */
@Composable
private fun SleepArrowButton(
    icon: ImageVector,
    isShowIcon: Boolean = true,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .clickNoEffects {
                if (isShowIcon) {
                    onClick()
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isShowIcon) {
                Color(0xFFACA6A8)
            } else {
                Color.Transparent
            },
        )
    }
}

/**
 * Lists awake, REM, core and deep durations for the selected period. For Week and Month each title
 * gets a prefix, and each value is a per-day average from stageDurationMillis.
 */
@Composable
private fun SleepStageDurationList(
    date: LocalDate,
    period: SleepDetailPeriod,
    segments: List<SleepSegment>,
) {
    // Remembered by date and period, so the list of 1, 7 or 28 dates is not rebuilt on every
    // recomposition; hasSleepData is then keyed by this list.
    val dataDates = remember(date, period) { periodDates(anchorDate = date, period = period) }
    val durationPrefix = when (period) {
        SleepDetailPeriod.Day -> ""
        SleepDetailPeriod.Week,
        SleepDetailPeriod.Month,
        -> "平均"
    }
    // If no date in the period has sleep, every row receives null and shows "--" rather than 0.
    val hasSleepData = remember(segments, dataDates) { segments.hasSleepData(dataDates) }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        shape = RoundedCornerShape(14.dp),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        ) {
            SleepDurationRow(
                title = "${durationPrefix}清醒时间",
                color = Color(0xFFFF765E),
                durationMillis = segments.stageDurationMillisOrNull(
                    state = SleepState.AWAKE,
                    dataDates = dataDates,
                    period = period,
                    hasSleepData = hasSleepData,
                ),
            )
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFEDEEF3))
            SleepDurationRow(
                title = "${durationPrefix}快速动眼睡眠",
                color = Color(0xFF59C6F2),
                durationMillis = segments.stageDurationMillisOrNull(
                    state = SleepState.REM,
                    dataDates = dataDates,
                    period = period,
                    hasSleepData = hasSleepData,
                ),
            )
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFEDEEF3))
            SleepDurationRow(
                title = "${durationPrefix}核心睡眠",
                color = Color(0xFF5B89EA),
                durationMillis = segments.stageDurationMillisOrNull(
                    state = SleepState.CORE,
                    dataDates = dataDates,
                    period = period,
                    hasSleepData = hasSleepData,
                ),
            )
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFEDEEF3))
            SleepDurationRow(
                title = "${durationPrefix}深度睡眠",
                color = Color(0xFF6656D9),
                durationMillis = segments.stageDurationMillisOrNull(
                    state = SleepState.DEEP,
                    dataDates = dataDates,
                    period = period,
                    hasSleepData = hasSleepData,
                ),
            )
        }
    }
}

/**
 * Draws one legend row: a 10dp color dot, the title filling the remaining width, and the duration
 * on the right. Digits use the DIN Alternate font and units use the plain style; a null duration
 * shows "--".
 */
@Composable
private fun SleepDurationRow(
    title: String,
    color: Color,
    durationMillis: Long?,
) {
    val dinAlternateFont = HostFontRegistry.getFont("DINAlternate-Bold")
    val numberStyle = SpanStyle(
        color = Color(0xFF202124),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )
    val dinNumberStyle = numberStyle.copy(fontFamily = dinAlternateFont)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(color),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color(0xFF5F6675),
        )

        val annotatedText = durationMillis?.let {
            formatDurationAnnotated(it, dinNumberStyle, numberStyle)
        } ?: buildAnnotatedString { append("--") }

        Text(
            text = annotatedText,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color(0xFF202124),
        )
    }
}

/**
 * Draws a full-width white bar holding the AI button. needBottomPadding lifts it above the gesture
 * bar, and imePadding, applied after the fixed padding, also raises it with the keyboard.
 */
@Composable
private fun SleepBottomButton(
    needBottomPadding: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = 46.dp,
                top = 10.dp,
                end = 46.dp,
                bottom = 10.dp + needBottomPadding
            )
            .imePadding(),
        contentAlignment = Alignment.Center,
    ) {
        CommonCommitButton(
            text = "AI智能解读",
            fontSize = 15.sp,
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .clip(RoundedCornerShape(23.dp))
                .clickNoEffects { onClick() },
            isAvailable = true,
            onClick = onClick
        )
    }
}

/**
 * Returns null when the period has no sleep, so callers can show "--"; otherwise it delegates to
 * stageDurationMillis.
 */
private fun List<SleepSegment>.stageDurationMillisOrNull(
    state: SleepState,
    dataDates: List<LocalDate>,
    period: SleepDetailPeriod,
    hasSleepData: Boolean,
): Long? {
    return if (hasSleepData) {
        stageDurationMillis(state = state, dataDates = dataDates, period = period)
    } else {
        null
    }
}

/**
 * Day returns the stage time of the single anchor date, or 0 for an empty list. Week and Month sum
 * the stage over dates with positive non-awake sleep and divide by their count using integer
 * division. For example, REM of 60, 90 and 30 minutes on three data days out of seven gives 180/3
 * = 60 minutes per day.
 */
private fun List<SleepSegment>.stageDurationMillis(
    state: SleepState,
    dataDates: List<LocalDate>,
    period: SleepDetailPeriod,
): Long {
    if (period == SleepDetailPeriod.Day) {
        val anchorDate = dataDates.firstOrNull() ?: return 0L
        return stageDurationForDate(anchorDate, state)
    }

    // Average only over the days that actually have sleep data.
    val sleepDataDates = dataDates.filter { date -> sleepDurationMillisForDate(date) > 0L }
    if (sleepDataDates.isEmpty()) return 0L

    return sleepDataDates
        .sumOf { date -> stageDurationForDate(anchorDate = date, state = state) } / sleepDataDates.size
}

/**
 * Negatives are clamped to 0 and the divisor to at least 1, so a day count of 0 returns the total
 * instead of throwing. For example, 2940 over 7 gives 420, and 100 over 0 gives 100.
 */
private fun Int.divideBySleepDataDays(sleepDataDays: Int): Int {
    return coerceAtLeast(0) / sleepDataDays.coerceAtLeast(1)
}

/**
 * Returns total sleep for one date across every stage except awake and unknown, and is used to
 * decide whether a date has data.
 */
private fun List<SleepSegment>.sleepDurationMillisForDate(
    anchorDate: LocalDate,
): Long {
    return stageDurationForDate(anchorDate = anchorDate, state = null)
}

private fun List<SleepSegment>.hasSleepData(
    dataDates: List<LocalDate>,
): Boolean {
    return dataDates.any { sleepDurationMillisForDate(it) > 0L }
}

// A sleep day runs from 20:00 of the previous day to 19:59 of the anchor date;
// a null state counts every stage except awake and unknown.
private fun List<SleepSegment>.stageDurationForDate(
    anchorDate: LocalDate,
    state: SleepState?,
): Long {
    // The window is rebuilt in the device's current time zone on every call. For an anchor date D,
    // it covers 20:00 on D-1 to 19:59 on D.
    val timeZone = TimeZone.currentSystemDefault()
    val startTime = anchorDate.minus(DatePeriod(days = 1))
        .atTime(20, 0)
        .toInstant(timeZone)
    val endTime = anchorDate.atTime(19, 59)
        .toInstant(timeZone)

    // Each segment contributes only its overlap with the window. For example, a segment from 19:00
    // on D-1 to 06:00 on D counts only from 20:00, giving 10 hours or 36,000,000 ms. Segments
    // filtered out by state or failing intersects add 0, and the final coerce keeps a negative
    // overlap at 0.
    return sumOf { segment ->
        when {
            // With a null state, awake and unknown segments are excluded, so the result is time
            // asleep; with a given state, only that stage counts.
            state == null && (segment.sleepState == SleepState.AWAKE || segment.sleepState == SleepState.UNKNOWN) -> 0L
            state != null && segment.sleepState != state -> 0L
            !segment.intersects(startTime, endTime) -> 0L
            else -> {
                val start = maxOf(
                    segment.startTime.toEpochMilliseconds(),
                    startTime.toEpochMilliseconds()
                )
                val end = minOf(segment.endTime.toEpochMilliseconds(), endTime.toEpochMilliseconds())
                (end - start).coerceAtLeast(0L)
            }
        }
    }
}

/**
 * Returns dates oldest first, ending on the anchor. Day gives the anchor alone, Week the seven
 * dates D-6 to D, and Month the 28 dates D-27 to D, so Month is a fixed 28-day window rather than
 * a calendar month.
 */
private fun periodDates(anchorDate: LocalDate, period: SleepDetailPeriod): List<LocalDate> {
    return when (period) {
        SleepDetailPeriod.Day -> listOf(anchorDate)
        SleepDetailPeriod.Week -> {
            val startDate = anchorDate.minus(DatePeriod(days = 6))
            (0 until 7).map { offset -> startDate.plus(DatePeriod(days = offset)) }
        }

        SleepDetailPeriod.Month -> {
            val startDate = anchorDate.minus(DatePeriod(days = 27))
            (0 until 28).map { offset -> startDate.plus(DatePeriod(days = offset)) }
        }
    }
}

/**
 * Zero-pads month and day to two digits, so month 3 and day 7 become "03" and "07", each followed
 * by its unit character.
 */
private fun LocalDate.formatMonthDay(): String =
    "${month.number.toString().padStart(2, '0')}月${day.toString().padStart(2, '0')}日"

/**
 * Uses the same offsets as periodDates (6 and 27 days back), so the label matches the dates whose
 * data is summed.
 */
private fun formatPeriodLabel(date: LocalDate, period: SleepDetailPeriod): String {
    return when (period) {
        SleepDetailPeriod.Day -> date.formatMonthDay()
        SleepDetailPeriod.Week -> {
            val startDate = date.minus(DatePeriod(days = 6))
            "${startDate.formatMonthDay()}-${date.formatMonthDay()}"
        }

        SleepDetailPeriod.Month -> {
            val startDate = date.minus(DatePeriod(days = 27))
            "${startDate.formatMonthDay()}-${date.formatMonthDay()}"
        }
    }
}

private fun SleepDetailPeriod.sleepDurationHeaderTitle(): String {
    return when (this) {
        SleepDetailPeriod.Day -> "总睡眠时长"
        SleepDetailPeriod.Week -> "周平均睡眠时长"
        SleepDetailPeriod.Month -> "月平均睡眠时长"
    }
}

private fun SleepDetailPeriod.toSleepChartMode(): SleepChartMode {
    return when (this) {
        SleepDetailPeriod.Day -> SleepChartMode.Day
        SleepDetailPeriod.Week -> SleepChartMode.Week
        SleepDetailPeriod.Month -> SleepChartMode.Month
    }
}

/**
 * Steps forward by the period's own length (1, 7 or 28 days) to get the anchor of the following
 * period. It is used only to decide whether the forward arrow shows.
 */
private fun nextPeriodDate(date: LocalDate, period: SleepDetailPeriod): LocalDate {
    return when (period) {
        SleepDetailPeriod.Day -> date.plus(DatePeriod(days = 1))
        SleepDetailPeriod.Week -> date.plus(DatePeriod(days = 7))
        SleepDetailPeriod.Month -> date.plus(DatePeriod(days = 28))
    }
}

/**
 * Returns today's date in the device's current default time zone.
 */
private fun currentScreenLocalDate(): LocalDate {
    return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
}

/**
 * Uses the same hours-and-minutes layout as SleepDurationHeader, but starts from milliseconds
 * rounded to the nearest minute. For example, 5,430,000 ms is 90.5 minutes, rounds to 91, and
 * prints 1 hour 31 minutes; anything under 30 seconds prints 0 minutes.
 */
private fun formatDurationAnnotated(
    durationMillis: Long,
    numberStyle: SpanStyle,
    unitStyle: SpanStyle,
): AnnotatedString {
    return buildAnnotatedString {
        val totalMinutes = durationMillis.roundToMinutes()
        val hours = totalMinutes / 60L
        val minutes = totalMinutes % 60L
        if (hours > 0L) {
            withStyle(numberStyle) { append(hours.toString()) }
            withStyle(unitStyle) { append("小时") }
        }
        if (minutes > 0L || hours == 0L) {
            withStyle(numberStyle) { append(minutes.toString()) }
            withStyle(unitStyle) { append("分钟") }
        }
    }
}

/**
 * Adds half a minute before integer division, so values round half up: 89,999 ms gives 1 minute
 * and 90,000 ms gives 2. Negatives are clamped to 0 first.
 */
private fun Long.roundToMinutes(): Long {
    val safeMillis = coerceAtLeast(0L)
    return ((safeMillis + 30_000L) / 60_000L).coerceAtLeast(0L)
}
