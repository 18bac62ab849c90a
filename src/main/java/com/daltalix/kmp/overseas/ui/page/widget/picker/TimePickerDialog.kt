/*
 * Shows a bottom sheet over a dimmed scrim where the user picks a date and time from up to six
 * scrolling wheel columns, then hands the chosen value to onConfirm. TimePickerDialog handles
 * visibility, animation, back navigation and dismiss taps, then passes its arguments to
 * DialogContent. DialogContent clamps the bounds and the initial value, and holds the six selected
 * fields as state. It rebuilds each column's allowed values from the fields above it through
 * LimitHelper and pulls any out-of-range selection back into range. Each column is a WheelPicker,
 * which reports a new value only once its scroll has stopped.
 */
package com.daltalix.kmp.overseas.ui.page.widget.picker

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState

/**
 * minTime and maxTime bound every column, and minuteInterval is passed through to the bound and
 * initial-value adjustment and to the minute list. onDismissRequest is called for a back gesture,
 * a scrim tap and the cancel label. onConfirm receives all six fields, including the ones whose
 * columns are hidden.
 */
@Composable
fun TimePickerDialog(
    visible: Boolean,
    title: String = "",
    tips: String = "",
    minTime: PickerTime = PickerTime(2010, 1, 1, 0, 0, 0),
    maxTime: PickerTime = PickerTime(2035, 12, 31, 23, 59, 59),
    initialTime: PickerTime = PickerTime(2024, 1, 1, 12, 0, 0),
    showYear: Boolean = true,
    showMonth: Boolean = true,
    showDay: Boolean = true,
    showHour: Boolean = true,
    showMinute: Boolean = true,
    showSecond: Boolean = false,
    minuteInterval: Int = 1,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onConfirm: (PickerTime) -> Unit
) {
    // Back handling is enabled only while visible, so a hidden dialog does not take back gestures
    // from the screen under it.
    NavigationEventHandler(
        state = rememberNavigationEventState(NavigationEventInfo.None),
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = { onDismissRequest() }
    )
    // The scrim fades in and out on its own, while the sheet inside slides, so the two animations
    // run together.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Tapping anywhere on the half-transparent scrim dismisses the dialog, with no ripple
        // because indication is null.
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
            // The lambdas return the full height as the offset, so the sheet enters from just
            // below the bottom edge and leaves the same way.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
            ) {
                // The caller's modifier is applied after fillMaxWidth, so the caller can add
                // padding or size but the sheet still starts at full width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(modifier)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {} // 拦截点击事件，防止穿透
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    DialogContent(
                        title = title,
                        tips = tips,
                        minTime = minTime,
                        maxTime = maxTime,
                        initialTime = initialTime,
                        showYear = showYear,
                        showMonth = showMonth,
                        showDay = showDay,
                        showHour = showHour,
                        showMinute = showMinute,
                        showSecond = showSecond,
                        minuteInterval = minuteInterval,
                        onCancel = onDismissRequest,
                        onConfirm = onConfirm
                    )
                }
            }
        }
    }
}

@Composable
private fun DialogContent(
    title: String,
    tips: String,
    minTime: PickerTime,
    maxTime: PickerTime,
    initialTime: PickerTime,
    showYear: Boolean,
    showMonth: Boolean,
    showDay: Boolean,
    showHour: Boolean,
    showMinute: Boolean,
    showSecond: Boolean,
    minuteInterval: Int,
    onCancel: () -> Unit,
    onConfirm: (PickerTime) -> Unit
) {
    // The lower bound is adjusted with ceilToNearestInterval for minuteInterval, and every later
    // bound and column list uses this value, not minTime itself.
    val safeMinTimeForRange = remember(minTime, minuteInterval) {
        minTime.ceilToNearestInterval(minuteInterval)
    }
    // If maxTime falls before the adjusted lower bound, the range collapses to that single
    // instant, so every column has at least one value.
    val safeMaxTime = remember(safeMinTimeForRange, maxTime) {
        if (maxTime < safeMinTimeForRange) safeMinTimeForRange else maxTime
    }
    // The initial value is rounded for the interval and then clamped with coerceIn, so the first
    // selection always lies inside the safe range.
    val safeInitialTime = remember(initialTime, minuteInterval, safeMinTimeForRange, safeMaxTime) {
        initialTime.roundToNearestInterval(minuteInterval).coerceIn(safeMinTimeForRange, safeMaxTime)
    }

    // Every field state is keyed on safeInitialTime, so a new initial value resets all wheels,
    // while other recompositions keep whatever the user scrolled to.
    var year by remember(safeInitialTime) { mutableIntStateOf(safeInitialTime.year) }
    var month by remember(safeInitialTime) { mutableIntStateOf(safeInitialTime.month) }
    var day by remember(safeInitialTime) { mutableIntStateOf(safeInitialTime.day) }
    var hour by remember(safeInitialTime) { mutableIntStateOf(safeInitialTime.hour) }
    var minute by remember(safeInitialTime) { mutableIntStateOf(safeInitialTime.minute) }
    var second by remember(safeInitialTime) { mutableIntStateOf(safeInitialTime.second) }

    // Each list is keyed only on the fields above it, so scrolling a lower column never rebuilds
    // the lists of the columns above it.
    val years = remember(safeMinTimeForRange, safeMaxTime) { LimitHelper.getYears(safeMinTimeForRange, safeMaxTime) }
    val months = remember(year) { LimitHelper.getMonths(year, safeMinTimeForRange, safeMaxTime) }
    val days = remember(year, month) { LimitHelper.getDays(year, month, safeMinTimeForRange, safeMaxTime) }
    val hours = remember(year, month, day) { LimitHelper.getHours(year, month, day, safeMinTimeForRange, safeMaxTime) }
    val minutes = remember(year, month, day, hour) { LimitHelper.getMinutes(year, month, day, hour, safeMinTimeForRange, safeMaxTime, minuteInterval) }
    val seconds = remember(year, month, day, hour, minute) { LimitHelper.getSeconds(year, month, day, hour, minute, safeMinTimeForRange, safeMaxTime) }

    // 级联约束自动修正：选中值不在可选范围内时回退到最近的可选值
    LaunchedEffect(months, days, hours, minutes, seconds) {
        // Each field falls back to the largest allowed value not above it, else to the first one.
        // For example, day 31 with a new month whose days are 1..28 becomes 28. Correcting a field
        // changes the keys of the lists below it, so this effect runs again for the lower columns.
        if (!months.contains(month)) month = months.lastOrNull { it <= month } ?: months.first()
        if (!days.contains(day)) day = days.lastOrNull { it <= day } ?: days.first()
        if (!hours.contains(hour)) hour = hours.lastOrNull { it <= hour } ?: hours.first()
        if (!minutes.contains(minute)) minute = minutes.lastOrNull { it <= minute } ?: minutes.first()
        if (!seconds.contains(second)) second = seconds.lastOrNull { it <= second } ?: seconds.first()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Color.White)
            .navigationBarsPadding()
    ) {
        // Toolbar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Cancel calls the same dismiss callback as the scrim and back gesture.
            Text(
                text = "取消",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onCancel() }
                    ),
                color = Color.Gray
            )
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.Bold
                )
            }
            // The result is built from the current state, not from the visible wheels, so a hidden
            // column contributes its initial or corrected value.
            Text(
                text = "确定",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onConfirm(PickerTime(year, month, day, hour, minute, second))
                        }
                    ),
                color = Color(0xFFFF406F)
            )
        }

        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFEEEEEE))

        // Picker Panel
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Picker middle highlight line
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
            ) {
                // The panel centres this 40dp band inside the 200dp wheels, so the two lines frame
                // the third of five rows, which is the selected one.
                HorizontalDivider(color = Color(0xFFEEEEEE))
                Spacer(modifier = Modifier.weight(1f))
                HorizontalDivider(color = Color(0xFFEEEEEE))
            }

            Row(modifier = Modifier.fillMaxWidth()) {
                // Columns share the width equally through weight(1f), and format appends a unit
                // suffix to each number.
                if (showYear) WheelPicker(items = years, selected = year, onSelect = { year = it }, format = { "$it" + "年" }, modifier = Modifier.weight(1f))
                if (showMonth) WheelPicker(items = months, selected = month, onSelect = { month = it }, format = { "$it" + "月" }, modifier = Modifier.weight(1f))
                if (showDay) WheelPicker(items = days, selected = day, onSelect = { day = it }, format = { "$it" + "日" }, modifier = Modifier.weight(1f))
                if (showHour) WheelPicker(items = hours, selected = hour, onSelect = { hour = it }, format = { "$it" + "时" }, modifier = Modifier.weight(1f))
                if (showMinute) WheelPicker(items = minutes, selected = minute, onSelect = { minute = it }, format = { "$it" + "分" }, modifier = Modifier.weight(1f))
                if (showSecond) WheelPicker(items = seconds, selected = second, onSelect = { second = it }, format = { "$it" + "秒" }, modifier = Modifier.weight(1f))
            }
        }

        // Blank tips, including whitespace-only text, are not shown.
        if (tips.isNotBlank()) {
            Text(
                text = tips,
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                    .fillMaxWidth(),
                color = Color(0xFF666666),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Reports a new value only when scrolling stops. It also scrolls itself whenever the list or
 * selection changes from outside.
 */
@Composable
private fun <T> WheelPicker(
    items: List<T>,
    selected: T,
    onSelect: (T) -> Unit,
    format: (T) -> String,
    modifier: Modifier
) {
    // An empty list draws nothing, so the column takes up no space in the row.
    if (items.isEmpty()) return
    // Lazy index k puts data item k in the centre row, because two 40dp spacer rows sit in front
    // of the data. With data index 3 at the top, lazy items 3 and 4 are spacers... wait, no: lazy
    // item 3 is data item 1 and lazy item 5 is data item 3, which lands in row 3 of 5.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = items.indexOf(selected).coerceAtLeast(0)
    )
    
    // When a cascade correction or a rebuilt list changes the selection, the wheel jumps to it
    // without animation. The jump is skipped if the wheel is already there, so it does not
    // interrupt a scroll that is already in place.
    LaunchedEffect(items, selected) {
        val targetIndex = items.indexOf(selected).coerceAtLeast(0)
        if (listState.firstVisibleItemIndex != targetIndex) {
            listState.scrollToItem(targetIndex)
        }
    }

    // Reading isScrollInProgress here makes the next effect restart each time scrolling starts or
    // stops.
    val isScrolling = listState.isScrollInProgress

    // The state is checked again inside the effect, so only the transition to idle commits the
    // item now in the centre row.
    LaunchedEffect(isScrolling) {
        if (!listState.isScrollInProgress) {
            val index = listState.firstVisibleItemIndex
            // The bounds check guards against the list having shrunk between the scroll and this
            // effect.
            if (index >= 0 && index < items.size) {
                val target = items[index]
                // Skipping an unchanged value avoids a state write that would rerun the cascade
                // effect for nothing.
                if (target != selected) {
                    onSelect(target)
                }
            }
        }
    }

    // Snapping keeps the wheel resting on whole 40dp rows, which the index-based selection above
    // needs.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

    // At 200dp tall, the wheel shows exactly five 40dp rows.
    LazyColumn(
        modifier = modifier.height(200.dp),
        state = listState,
        flingBehavior = flingBehavior,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two spacers let the first data item reach the centre row, and the two trailing
        // spacers do the same for the last item.
        items(2) {
            Box(modifier = Modifier.height(40.dp))
        }
        // The highlighted row is chosen by comparing firstVisibleItemIndex with the data index,
        // using the same offset-by-two relation, so the styling follows the centre row even during
        // a scroll.
        items(items.size) { index ->
            val isSelected = listState.firstVisibleItemIndex == index
            Box(
                modifier = Modifier
                    .height(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = format(items[index]),
                    color = if (isSelected) Color.Black else Color.Gray,
                    fontSize = if (isSelected) 18.sp else 14.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
        items(2) {
            Box(modifier = Modifier.height(40.dp))
        }
    }
}
