/*
 * Draws a swipeable month calendar for menstrual records, with a weekday header, a grid of day
 * cells, and a footer holding a hint text and a legend. The section keeps its calendar state in
 * step with the caller's visibleMonth in both directions. For each in-month day it asks
 * MenstrualRecordManager for a MenstrualRecordInfo, and MenstrualDayCell turns that into a
 * gradient band, corner shape, day icon, text colour and status label. Selection and month changes
 * go out only through callbacks, and the caller passes the new values back in. Fixed dp constants
 * size each cell so its stacked slots fit exactly.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_menstrual_record.domain.MenstrualRecordInfo
import com.daltalix.kmp.mod_menstrual_record.domain.MenstrualRecordManager
import com.daltalix.kmp.mod_menstrual_record.domain.todayLocalDate
import com.daltalix.kmp.mod_menstrual_record.domain.toYmd
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_menstrual_record.resources.Res
import com.dorvavo.mod_menstrual_record.resources.easy_pregnant_today
import com.dorvavo.mod_menstrual_record.resources.easy_pregnancy_icon
import com.dorvavo.mod_menstrual_record.resources.menstrual_icon
import com.dorvavo.mod_menstrual_record.resources.menstrual_period_icon
import com.dorvavo.mod_menstrual_record.resources.menstrual_predict_today
import com.dorvavo.mod_menstrual_record.resources.menstrual_record_sex_mark_icon
import com.dorvavo.mod_menstrual_record.resources.ovulation_day
import com.dorvavo.mod_menstrual_record.resources.predict_menstrual_icon
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.minusMonths
import com.kizitonwose.calendar.core.now
import com.kizitonwose.calendar.core.plusMonths
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Full row height of one day. The 2dp vertical padding in MenstrualDayCell leaves 58dp, which
 * equals SelectedBgHeight plus the 3dp outer margin above and below a selected pill.
 */
private val DayCellHeight = 62.dp
/** 选中态白底胶囊尺寸 */
private val SelectedBgWidth = 48.dp
private val SelectedBgHeight = 52.dp
/**
 * Applied above and below only when a day is selected, so a selected pill takes 52 + 2 × 3 = 58dp.
 */
private val SelectedBgOuterMarginV = 3.dp
/**
 * The inner padding (4dp on each side, 3dp top, 1dp bottom) leaves 40 × 48dp, which the three
 * stacked slots fill exactly (8 + 28 + 12 = 48).
 */
private val SelectedBgInnerPaddingH = 4.dp
private val SelectedBgInnerPaddingTop = 3.dp
private val SelectedBgInnerPaddingBottom = 1.dp
private val SexIconSlotHeight = 8.dp
private val NumberAreaHeight = 28.dp
private val DescSlotHeight = 12.dp
/**
 * Moves the sex mark up from the top of the number area. iconDisplaySize(21) is 21 / 3 = 7dp, so
 * the value is -(4 - 3 + 3.5) = -4.5dp, and the icon's top ends up 4.5dp above the number area,
 * inside the empty slot. iconDisplaySize is a top-level function, so this initializer can call it
 * even though it is declared further down.
 */
private val SexIconOffsetInNumberArea =
    -(SexIconSlotHeight / 2f - SelectedBgOuterMarginV + iconDisplaySize(21) / 2f)

/**
 * Holds no selection or month state of its own: selectedDate and visibleMonth come in as
 * parameters, and changes go out through onDateSelected and onMonthChanged. menstrualPeriod and
 * menstrualCycle are passed unchanged to MenstrualRecordManager for every shown day.
 */
@Composable
fun MenstrualCalendarSection(
    visibleMonth: YearMonth,
    selectedDate: LocalDate?,
    menstrualPeriod: Int,
    menstrualCycle: Int,
    recordsRevision: Int,
    sexDates: Set<String>,
    ovulationHint: String,
    onMonthChanged: (YearMonth) -> Unit,
    onDateSelected: (LocalDate) -> Unit
) {
    // daysOfWeek() starts from the locale's first day of the week. Its first element is reused as
    // firstDayOfWeek so the header columns line up with the grid columns.
    val weekDays = remember { daysOfWeek() }
    // Remembered once, so this value stays the same while the section stays composed. Each cell
    // still computes its own today for its past and future checks.
    val today = remember { todayLocalDate() }
    // The scroll range is fixed at first composition, from 120 months before the current month to
    // 24 months after it, and is remembered so later recompositions do not shift it.
    val startMonth = remember { YearMonth.now().minusMonths(120) }
    val endMonth = remember { YearMonth.now().plusMonths(24) }
    val state = rememberCalendarState(
        startMonth = startMonth,
        endMonth = endMonth,
        firstVisibleMonth = visibleMonth,
        firstDayOfWeek = weekDays.first()
    )

    // Scrolls to a month pushed in by the caller. The inequality check skips the animation when
    // the change came from the user's own swipe, since the state is already there.
    LaunchedEffect(visibleMonth) {
        if (state.firstVisibleMonth.yearMonth != visibleMonth) {
            state.animateScrollToMonth(visibleMonth)
        }
    }
    // Reports each new first visible month, including the initial one, so the caller's
    // visibleMonth follows swipes and the effect above then finds no difference.
    LaunchedEffect(state.firstVisibleMonth.yearMonth) {
        onMonthChanged(state.firstVisibleMonth.yearMonth)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Each label has weight 1f, so the seven header cells split the width evenly, the same
            // way the calendar's day columns do.
            weekDays.forEach { day ->
                Text(
                    text = chineseShortName(day),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // dayContent reads its data from MenstrualRecordManager when it composes. Changing any of
        // these keys throws away and rebuilds this subtree, so every cell fetches fresh info.
        key(recordsRevision, visibleMonth, sexDates) {
            HorizontalCalendar(
                state = state,
                dayContent = { day ->
                    if (day.position == DayPosition.MonthDate) {
                        // Only dates inside the shown month get content. Leading and trailing days
                        // from the neighbouring months stay empty.
                        val date = day.date
                        val info = MenstrualRecordManager.getRecordInfo(date, menstrualPeriod, menstrualCycle)
                        // hasSex compares the date's toYmd() string with the entries in sexDates,
                        // so the caller must build the set in that same format.
                        MenstrualDayCell(
                            date = date,
                            info = info,
                            isSelected = selectedDate == date,
                            isToday = date == today,
                            hasSex = sexDates.contains(date.toYmd()),
                            onClick = { onDateSelected(date) }
                        )
                    }
                },
                monthHeader = { }
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Takes all the width left over after the three fixed-size legends, so a long hint
            // wraps rather than pushing the legend off the row.
            Text(
                text = ovulationHint,
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // The period legend icon is 11dp and the other two are 14dp. All labels share
            // LegendIcon's 11sp style.
            LegendIcon(res = Res.drawable.menstrual_period_icon, label = "月经期", iconSize = 11.dp)
            Spacer(Modifier.size(8.dp))
            LegendIcon(res = Res.drawable.predict_menstrual_icon, label = "预测经期", iconSize = 14.dp)
            Spacer(Modifier.size(8.dp))
            LegendIcon(res = Res.drawable.easy_pregnancy_icon, label = "易孕期", iconSize = 14.dp)
        }
    }
}

/**
 * Shows an icon, a 4dp gap and a grey label. The icon has no content description, so the label
 * carries the meaning.
 */
@Composable
private fun LegendIcon(
    res: DrawableResource,
    label: String,
    iconSize: Dp
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Image(
            painter = painterResource(res),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.size(4.dp))
        Text(label, color = Color(0xFF666666), fontSize = 11.sp)
    }
}

/**
 * Works out every visual of one day from info using fixed priorities. It then stacks a sex-mark
 * slot, a 28dp number area and a status slot inside a 48 × 52dp box, which becomes a white
 * shadowed pill when the day is selected.
 */
@Composable
private fun MenstrualDayCell(
    date: LocalDate,
    info: MenstrualRecordInfo,
    isSelected: Boolean,
    isToday: Boolean,
    hasSex: Boolean,
    onClick: () -> Unit
) {
    val today = todayLocalDate()
    // The period band shows on any menstrual day that is backed by either an actual record or a
    // predicted one.
    val showPeriodBg = (info.currentRecord != null && info.isInMenstrual) ||
        (info.predictCurrentRecord != null && info.isInMenstrual)
    // Menstrual days take precedence over fertile days, so a day that is both never gets the
    // fertile band.
    val showEasyPregnancy = info.isInEasyPregnancy && !info.isInMenstrual
    // Priority is period, then fertile window, then a lone ovulation day; any other day gets no
    // background. Each pair of colours is drawn top to bottom as a vertical gradient.
    val baseBg = when {
        showPeriodBg -> listOf(Color(0xFFFFF9FA), Color(0xFFFFD3DD))
        showEasyPregnancy -> listOf(Color(0xFFFEFDFF), Color(0xFFF4E0FF))
        info.isOvulationDay -> listOf(Color(0xFFFDF5FF), Color(0xFFF4E0FF))
        else -> null
    }
    val isActualMenstrual = info.currentRecord != null && info.isInMenstrual
    val isPredictMenstrual = info.predictCurrentRecord != null && info.isInMenstrual
    // The first match wins. An ovulation day always shows its icon. Today gets a variant for
    // actual period, predicted period or fertile window. Other actual period days show the icon
    // only up to today. For example, a future day inside a recorded period gets no icon, and today
    // inside a predicted period gets menstrual_predict_today.
    val dayImage = when {
        info.isOvulationDay -> Res.drawable.ovulation_day
        isToday && isActualMenstrual -> Res.drawable.menstrual_icon
        isToday && isPredictMenstrual -> Res.drawable.menstrual_predict_today
        isToday && info.isInEasyPregnancy -> Res.drawable.easy_pregnant_today
        isActualMenstrual && date <= today -> Res.drawable.menstrual_icon
        else -> null
    }
    val cellShape = dayCornerShape(info, showPeriodBg, showEasyPregnancy)
    // Text is white when it sits on an icon. Otherwise future dates are grey, and today and past
    // dates are dark.
    val textColor = when {
        dayImage != null -> Color.White
        date > today -> Color(0xFF999999)
        else -> Color(0xFF333333)
    }
    // Only ovulation days and the first day of a predicted period get a label. The empty string
    // leaves the status slot blank.
    val statusText = when {
        info.isOvulationDay -> "排卵日"
        isPredictMenstrual && info.isMenstrualStart -> "预测经期"
        else -> ""
    }

    // The 2dp vertical padding sits outside the clip, so bands in neighbouring rows stay apart.
    // The clip comes before the background, so the gradient takes the corner shape. A tap anywhere
    // in the cell selects the date.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(DayCellHeight)
            .padding(vertical = 2.dp)
            .clip(cellShape)
            .then(if (baseBg != null) Modifier.background(Brush.verticalGradient(baseBg)) else Modifier)
            .clickNoEffects { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The order of these modifiers matters: the outer margin (only when selected), then the
        // fixed 48 × 52 size, then the shadow and white fill, then the inner padding. Because the
        // size stays the same either way and the box is centred, the content does not move when a
        // day is selected.
        val cellContentInSelectedPill = Modifier
            .then(
                if (isSelected) Modifier.padding(vertical = SelectedBgOuterMarginV) else Modifier
            )
            .size(SelectedBgWidth, SelectedBgHeight)
            .then(
                if (isSelected) {
                    Modifier
                        .shadow(
                            elevation = 8.dp,
                            shape = RoundedCornerShape(7.dp),
                            spotColor = Color.Black.copy(alpha = 0.45f),
                            ambientColor = Color.Black.copy(alpha = 0.45f)
                        )
                        .background(Color.White, RoundedCornerShape(7.dp))
                } else {
                    Modifier
                }
            )
            .padding(
                start = SelectedBgInnerPaddingH,
                top = SelectedBgInnerPaddingTop,
                end = SelectedBgInnerPaddingH,
                bottom = SelectedBgInnerPaddingBottom
            )
        Column(
            modifier = cellContentInSelectedPill,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 数字上方预留的空白占位
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SexIconSlotHeight)
            )

            // The icon, the number and the sex mark share this one box. Later children draw on
            // top, so the number shows over the icon.
            Box(
                modifier = Modifier
                    .size(28.dp, NumberAreaHeight),
                contentAlignment = Alignment.Center
            ) {
                dayImage?.let { resource ->
                    val isOvulationDay = info.isOvulationDay
                    Image(
                        painter = painterResource(resource),
                        contentDescription = null,
                        modifier = Modifier.size(
                            width = if (isOvulationDay) 32.dp else 27.dp,
                            height = if (isOvulationDay) 31.dp else 29.dp
                        ),
                        contentScale = ContentScale.Fit
                    )
                }
                // Today shows a fixed character instead of its day number.
                Text(
                    text = if (isToday) "今" else date.day.toString(),
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // 性爱标识贴在数字区顶部并向上偏移
                if (hasSex) {
                    // Aligned to the top centre and shifted by SexIconOffsetInNumberArea. An
                    // offset does not change layout, so the icon overlaps the empty slot above
                    // without pushing the number down.
                    Image(
                        painter = painterResource(Res.drawable.menstrual_record_sex_mark_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .offset(y = SexIconOffsetInNumberArea)
                            .size(
                                width = iconDisplaySize(26),
                                height = iconDisplaySize(21)
                            ),
                        contentScale = ContentScale.Fit
                    )
                }
            }

            // 数字下方的说明文字占位
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(DescSlotHeight)
                    .offset(y = (-2).dp),
                contentAlignment = Alignment.Center
            ) {
                // Blank text is skipped, but the 12dp slot, pulled up 2dp by its offset, keeps its
                // height either way, so the rows stay aligned.
                if (statusText.isNotBlank()) {
                    Text(
                        text = statusText,
                        color = when {
                            // Ovulation is checked first, in the same order statusText uses.
                            info.isOvulationDay -> Color(0xFFE043FB)
                            isPredictMenstrual -> Color(0xFFFF4B77)
                            else -> Color(0xFF666666)
                        },
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * Rounds only the outer ends of a band so that consecutive days join into one bar. A period day
 * that both starts and ends gets all four corners, a start day its leading corners, an end day its
 * trailing corners, and middle days none. Fertile days follow the same pattern, but when a day is
 * both start and end, the start branch is taken. Days without a band get a plain 4dp rounding.
 */
private fun dayCornerShape(
    info: MenstrualRecordInfo,
    showPeriodBg: Boolean,
    showEasyPregnancy: Boolean
): RoundedCornerShape {
    return when {
        showPeriodBg -> when {
            info.isMenstrualStart && info.isMenstrualEnd -> RoundedCornerShape(8.dp)
            info.isMenstrualStart -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
            info.isMenstrualEnd -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
            else -> RoundedCornerShape(0.dp)
        }
        showEasyPregnancy -> when {
            info.isEasyPregnancyStart -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
            info.isEasyPregnancyEnd -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
            else -> RoundedCornerShape(0.dp)
        }
        else -> RoundedCornerShape(4.dp)
    }
}

/**
 * Maps each weekday to the one-character label shown in the header.
 */
private fun chineseShortName(dayOfWeek: DayOfWeek): String = when (dayOfWeek) {
    DayOfWeek.MONDAY -> "一"
    DayOfWeek.TUESDAY -> "二"
    DayOfWeek.WEDNESDAY -> "三"
    DayOfWeek.THURSDAY -> "四"
    DayOfWeek.FRIDAY -> "五"
    DayOfWeek.SATURDAY -> "六"
    DayOfWeek.SUNDAY -> "日"
    else -> dayOfWeek.name
}

/** 切图像素按 dp = px / 3 换算为显示尺寸 */
private fun iconDisplaySize(px: Int): Dp = (px / 3f).dp
