/*
 * Renders a horizontal, snapping strip of day cells for a pregnancy calendar and keeps the
 * selected day centered under a white circle. Three effects share one LazyListState. One centers
 * the current selectedIndex, one reports whether the list is near its first or last cell, and one
 * adopts whichever cell sits nearest the center once a fling stops. scrollToCenter raises the
 * shared isCentering flag while it scrolls, so the snap effect skips scroll stops caused by its
 * own centering. Selection is owned by the caller: the strip reports indexes through onSelectIndex
 * and redraws from the selectedIndex it is given.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

import com.daltalix.kmp.mod_menstrual_record.bean.DailyCycleInfoModel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_menstrual_record.resources.Res
import com.dorvavo.mod_menstrual_record.resources.ovulation_day_icon

import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Trimming the line height on both sides lets the 10sp weekday and 12sp date lines stack tightly
 * inside the 50dp cell.
 */
private val DayStripTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

@Composable
fun PregnancyCalendarDayStrip(
    days: List<DailyCycleInfoModel>,
    selectedIndex: Int,
    showBackToToday: Boolean,
    showPrevCycleHint: Boolean,
    showNextCycleHint: Boolean,
    onSelectIndex: (Int) -> Unit,
    onBackToToday: () -> Unit,
    onHintsChanged: (Boolean, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Set only by scrollToCenter, so the snap effect can tell programmatic scrolls from the user's
    // own.
    val isCentering = remember { mutableStateOf(false) }
    val hasCenteredOnce = remember { mutableStateOf(false) }
    // The collectors below run for as long as their keys stay the same, so they read the latest
    // selection and callbacks through these holders instead of restarting on every recomposition.
    val selectedIndexState = rememberUpdatedState(selectedIndex)
    val onSelectIndexState = rememberUpdatedState(onSelectIndex)
    val onHintsChangedState = rememberUpdatedState(onHintsChanged)

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Seven equal cells fill the inner width, which is already reduced by the 12dp side
        // padding. For example, a 336dp width gives 48dp cells.
        val itemWidth = maxWidth / 7
        val itemWidthPx = with(density) { itemWidth.roundToPx() }
        // Three cells of padding on each side let the first and last day scroll all the way to the
        // middle slot.
        val horizontalContentPadding = itemWidth * 3

        LaunchedEffect(selectedIndex, days.size, itemWidthPx) {
            if (days.isEmpty() || itemWidthPx <= 0) return@LaunchedEffect
            val target = selectedIndex.coerceIn(0, days.size - 1)
            // The first centering jumps without animation so the strip opens already on the
            // selection; later changes animate.
            scrollToCenter(days, itemWidthPx, listState, isCentering, target, animateScroll = hasCenteredOnce.value)
            hasCenteredOnce.value = true
        }

        LaunchedEffect(listState, days.size, itemWidthPx) {
            snapshotFlow { listState.layoutInfo.let { it.totalItemsCount to it.visibleItemsInfo } }
                .collect { (total, visible) ->
                    if (days.isEmpty() || itemWidthPx <= 0 || visible.isEmpty()) {
                        onHintsChangedState.value(false, false)
                        return@collect
                    }
                    // For example, with 50px cells and the first visible cell at index 4 and
                    // offset -10, the offset is 4*50+10 = 210.
                    val offset = iosLikeContentOffset(listState, itemWidthPx)
                    val width = itemWidthPx.toFloat()
                    // The previous-cycle hint shows while the offset is under half a cell, which
                    // means the list is still near its first day.
                    val showPrevByRule = offset < width / 2f
                    // With 50px cells and 10 items, the threshold is 50*9 - 25 = 425. Past it the
                    // list is near its last day and the next-cycle hint shows. Coercing to zero
                    // keeps the product from going negative when the total is 0.
                    val showNextByRule = offset > width * (total - 1).coerceAtLeast(0) - width / 2f
                    onHintsChangedState.value(showPrevByRule, showNextByRule)
                }
        }

        // 滚动停止后选中居中的项并对齐到中心
        LaunchedEffect(listState, days.size, itemWidthPx) {
            snapshotFlow { listState.isScrollInProgress }
                .collect { scrolling ->
                    if (scrolling || isCentering.value) return@collect
                    if (days.isEmpty()) return@collect
                    val centeredIndex = findCenteredIndex(listState, itemWidthPx)
                    if (centeredIndex < 0) return@collect
                    // The callback fires only when the centered cell differs from the current
                    // selection, so a fling that lands back on the same day reports nothing.
                    val safe = centeredIndex.coerceIn(0, days.size - 1)
                    if (safe != selectedIndexState.value) {
                        onSelectIndexState.value(safe)
                    }
                    // The centering runs in a child coroutine so that a long animation does not
                    // hold up the next emission of the scroll flag.
                    launch {
                        scrollToCenter(days, itemWidthPx, listState, isCentering, safe, animateScroll = true)
                    }
                }
        }

        // A fixed 40dp disc is drawn before the row, so it sits behind the centered cell and marks
        // the selection.
        Box(
            modifier = Modifier
                .size(40.dp)
                .shadow(4.dp, CircleShape)
                .background(Color.White, CircleShape)
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = horizontalContentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Dates serve as item keys, so each date may appear only once in days, as LazyRow
            // requires unique keys.
            itemsIndexed(days, key = { _, item -> item.date }) { index, model ->
                DayStripItem(day = model, itemWidth = itemWidth) {
                    // On a tap, the selection is reported at once and then the tapped cell is
                    // animated to the center.
                    val target = index.coerceIn(0, days.size - 1)
                    onSelectIndex(target)
                    scope.launch {
                        scrollToCenter(days, itemWidthPx, listState, isCentering, target, animateScroll = true)
                    }
                }
            }
        }

        if (showBackToToday) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(32.dp)
                    .shadow(4.dp, RoundedCornerShape(16.dp))
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .clickNoEffects(click = onBackToToday),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "今",
                    color = Color(0xFFFF5687),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        if (showPrevCycleHint) {
            Text(
                text = "上一个周期...",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = maxWidth / 2 + 20.dp + 14.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }

        if (showNextCycleHint) {
            Text(
                text = "下一个周期...",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = maxWidth / 2 + 20.dp + 14.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/** 将目标项滚动到视口中心；滚动期间 suppressSnapSelect 标记为居中中 */
internal suspend fun scrollToCenter(
    days: List<DailyCycleInfoModel>,
    itemWidthPx: Int,
    listState: LazyListState,
    suppressSnapSelect: MutableState<Boolean>,
    targetIndex: Int,
    animateScroll: Boolean,
) {
    // Out-of-range indexes and a zero width are ignored, and in those cases the flag is never
    // touched.
    if (targetIndex !in days.indices || itemWidthPx <= 0) return
    suppressSnapSelect.value = true
    try {
        val visible = listState.layoutInfo.visibleItemsInfo
        // centerDeltaPx can only measure a visible item, so an off-screen target is first brought
        // into the viewport with scrollToItem.
        if (visible.none { it.index == targetIndex }) {
            if (animateScroll) listState.animateScrollToItem(targetIndex) else listState.scrollToItem(targetIndex)
        }
        // Each pass measures the remaining distance again and scrolls by it, which corrects drift
        // left by the jump or animation. A pass whose gap is under 1px scrolls nothing.
        repeat(3) {
            val delta = centerDeltaPx(listState, targetIndex)
            if (abs(delta) < 1f) return@repeat
            if (animateScroll) listState.animateScrollBy(delta) else listState.scrollBy(delta)
        }
    } finally {
        // The flag is cleared in finally, so a cancelled or failed scroll does not leave the snap
        // effect switched off.
        suppressSnapSelect.value = false
    }
}

/** 按等宽格推算的内容滚动偏移量（像素） */
internal fun iosLikeContentOffset(
    listState: LazyListState,
    itemWidthPx: Int
): Float {
    val layoutInfo = listState.layoutInfo
    // The visible item with the smallest offset is the leftmost one; with no visible items the
    // offset is 0.
    val first = layoutInfo.visibleItemsInfo.minByOrNull { it.offset } ?: return 0f
    val viewportStart = first.offset
    // The offset assumes every earlier cell has exactly itemWidthPx, so it grows by one cell width
    // for each cell scrolled past.
    return (first.index * itemWidthPx).toFloat() - viewportStart
}

internal fun centerDeltaPx(
    listState: LazyListState,
    index: Int
): Float {
    val layoutInfo = listState.layoutInfo
    // An item that is not visible yields 0, which scrollToCenter treats as already centered.
    val info = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return 0f
    val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2f
    val itemCenter = info.offset + info.size / 2f
    // A positive result means the item's center lies right of the viewport's center, and scrolling
    // by that amount moves it into place.
    return itemCenter - viewportCenter
}

/** 返回中心最接近视口中线的可见项索引；无可见项时返回 -1 */
internal fun findCenteredIndex(listState: LazyListState, itemWidthPx: Int): Int {
    val layoutInfo = listState.layoutInfo
    if (layoutInfo.visibleItemsInfo.isEmpty() || itemWidthPx <= 0) return -1
    val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2f
    var bestIndex = -1
    var bestDist = Float.MAX_VALUE
    // The comparison is strict, so on a tie the earlier visible item wins.
    for (item in layoutInfo.visibleItemsInfo) {
        val itemCenter = item.offset + item.size / 2f
        val dist = abs(itemCenter - viewportCenter)
        if (dist < bestDist) {
            bestDist = dist
            bestIndex = item.index
        }
    }
    return bestIndex
}

@Composable
internal fun DayStripItem(
    day: DailyCycleInfoModel,
    itemWidth: Dp,
    onClick: () -> Unit
) {
    val titleColor = periodTitleColor(day.period)
    Box(
        modifier = Modifier
            .width(itemWidth)
            .height(50.dp)
            .clickNoEffects(click = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Only period 4 draws the ovulation_day_icon resource at the top of the cell.
        if (day.period == 4) {
            Image(
                painter = painterResource(Res.drawable.ovulation_day_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 2.dp)
                    .size(10.dp),
                contentScale = ContentScale.Fit
            )
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = day.chineseWeekday(),
                color = titleColor,
                style = DayStripTextStyle.copy(fontSize = 10.sp, lineHeight = 10.sp)
            )
            Text(
                text = if (day.isToday()) "今" else day.formatMonthDayShort(),
                color = titleColor,
                style = DayStripTextStyle.copy(fontSize = 12.sp, lineHeight = 12.sp)
            )
        }
    }
}

/**
 * Period 1 is red and periods 2 and 5 are dark grey. Every other value, including null and 4, is
 * purple.
 */
fun periodTitleColor(period: Int?): Color {
    return when (period) {
        1 -> Color(0xFFFF5961)
        2,
        5 -> Color(0xFF333333)
        else -> Color(0xFFCE66FF)
    }
}

/**
 * This matches periodTitleColor except that periods 2 and 5 use a light grey here.
 */
fun periodStrokeColor(period: Int?): Color {
    return when (period) {
        1 -> Color(0xFFFF5961)
        2,
        5 -> Color(0xFFCDCEDC)
        else -> Color(0xFFCE66FF)
    }
}
