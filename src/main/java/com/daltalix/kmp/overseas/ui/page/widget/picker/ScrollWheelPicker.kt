package com.daltalix.kmp.overseas.ui.page.widget.picker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Scroll wheel picker component.
 * You can specify different text styles and alpha values for the center, adjacent, and outer items.
 *
 * Supports:
 * - Configurable visible items count (center + padding items above/below).
 * - Snapped scrolling with proper index calculation.
 *
 * @param items List of items to display.
 * @param selectedIndex Currently selected index.
 * @param onSelectedIndexChanged Callback on index change.
 * @param modifier Custom parent modifier.
 * @param itemHeight Height of every item row.
 * @param visibleItemsCount Total items you wish to visualize. Best to be an odd value.
 * @param centerTextStyle Text style for the center (selected) item.
 * @param adjacentTextStyle Text style for the items adjacent to center.
 * @param outerTextStyle Text style for the outer visible items.
 * @param centerAlpha Transparency of the center item.
 * @param adjacentAlpha Transparency of adjacent items.
 * @param outerAlpha Transparency of outer visible items.
 * @param textColor Color of the item text.
 * @param selectorLineColor Color of the lines around the selected item.
 */
@Composable
fun ScrollWheelPicker(
    items: List<String>,
    selectedIndex: Int, // Currently selected item index
    onSelectedIndexChanged: (Int) -> Unit, // Callback when index changes
    modifier: Modifier = Modifier,
    itemHeight: Dp = 40.dp,
    visibleItemsCount: Int = 5,
    // Item text styles
    centerTextStyle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    adjacentTextStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    outerTextStyle: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal),

    // Item transparency levels
    centerAlpha: Float = 1.0f,
    adjacentAlpha: Float = 0.6f,
    outerAlpha: Float = 0.3f,

    // Colors
    textColor: Color = Color(0xFF333333),
    selectorLineColor: Color = Color(0xFFD0D0D0),
) {
    // Rows above and below the center row; 5 gives 2. Integer division makes an even count leave
    // one more row below the center than above.
    val paddingItemsCount = (visibleItemsCount - 1) / 2
    // Build inner items list with empty string as padding elements to achieve symmetric scrolling
    val innerItems = buildList {
        // Blank rows let the first and last real items reach the center row, so items[i] sits at
        // innerItems[i + paddingItemsCount].
        repeat(paddingItemsCount) { add("") }
        addAll(items)
        repeat(paddingItemsCount) { add("") }
    }

    // Because of the padding offset, making selectedIndex the first visible row puts
    // items[selectedIndex] in the center row. The upper bound stays at 0 when the list is empty.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = selectedIndex.coerceIn(
            0,
            (innerItems.size - 1).coerceAtLeast(0)
        )
    )
    val density = LocalDensity.current
    // Pixels are needed because firstVisibleItemScrollOffset is reported in pixels.
    val itemHeightPx = with(density) { itemHeight.roundToPx() }

    // Keep the list scrolled to the externally selected index.
    LaunchedEffect(selectedIndex) {
        val targetIndex = selectedIndex.coerceIn(0, (innerItems.size - 1).coerceAtLeast(0))
        listState.scrollToItem(targetIndex)
    }

    // Re-runs on every start and stop of scrolling; only the stop, after snapping, is used to read
    // the new selection.
    LaunchedEffect(listState.isScrollInProgress) {
        if (!listState.isScrollInProgress && items.isNotEmpty()) {
            // Snapped default selection calculation
            val finalIndex = calculateCenterItemIndex(
                firstVisibleItemIndex = listState.firstVisibleItemIndex,
                firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset,
                centerOffset = paddingItemsCount,
                itemHeightPx = itemHeightPx
            ) - paddingItemsCount
            // Clamps to real item indices so a padding row is never reported as selected.
            val safeIndex = finalIndex.coerceIn(items.indices)
            // Reports only real changes, since an echoed selectedIndex would trigger the scroll
            // effect above again.
            if (safeIndex != selectedIndex) {
                onSelectedIndexChanged(safeIndex)
            }
        }
    }

    // Height fits exactly visibleItemsCount rows, so the center row lines up with the dividers.
    Box(
        modifier = modifier
            .height(itemHeight * visibleItemsCount)
            .fillMaxWidth()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = rememberSnapFlingBehavior(listState)
        ) {
            items(innerItems.size) { index ->

                // Position of the item relative to the first visible item
                val currentVisibleIndex = index - listState.firstVisibleItemIndex
                // 0 is the center row, 1 an adjacent row, anything larger an outer row.
                val positionDiff = kotlin.math.abs(currentVisibleIndex - paddingItemsCount)

                // Calculate levels projection
                val currentAlpha: Float
                val currentStyle: TextStyle

                // Items outside the visible range fall back to a faint outer style
                if (currentVisibleIndex in 0 until visibleItemsCount) {
                    when (positionDiff) {
                        0 -> {
                            currentAlpha = centerAlpha
                            currentStyle = centerTextStyle
                        }

                        1 -> {
                            currentAlpha = adjacentAlpha
                            currentStyle = adjacentTextStyle
                        }

                        else -> {
                            currentAlpha = outerAlpha
                            currentStyle = outerTextStyle
                        }
                    }
                } else {
                    // beyond visible limits defaults
                    currentAlpha = 0.2f
                    currentStyle = outerTextStyle
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .alpha(currentAlpha),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = innerItems[index],
                        color = textColor,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = currentStyle
                    )
                }
            }
        }

        // Draw selection borders highlighting the snapped center zone
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = itemHeight * paddingItemsCount),
            color = selectorLineColor,
            thickness = 0.4.dp
        )
        // With 40.dp rows and 5 visible, the two dividers sit at 80.dp and 120.dp, bracketing the
        // center row.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = itemHeight * (paddingItemsCount + 1)),
            color = selectorLineColor,
            thickness = 0.4.dp
        )
    }
}

/**
 * Rounds to the nearest row. With 100px rows, first visible 3, offset 60 and centerOffset 2, it
 * returns 6 because 60 > 50.
 */
private fun calculateCenterItemIndex(
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Int,
    centerOffset: Int,
    itemHeightPx: Int
): Int {
    // Without a positive row height the half-row threshold means nothing, so no rounding is
    // applied.
    if (itemHeightPx <= 0) return firstVisibleItemIndex + centerOffset
    val halfItemHeight = itemHeightPx / 2
    // If the scroll offset passed over half of the item, it means the selected item has switched to the next index.
    val scrollOffsetIsGreaterThanHalf = firstVisibleItemScrollOffset > halfItemHeight
    return firstVisibleItemIndex + centerOffset + (if (scrollOffsetIsGreaterThanHalf) 1 else 0)
}
