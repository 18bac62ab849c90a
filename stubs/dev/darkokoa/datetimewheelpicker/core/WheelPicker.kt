// Stand-in for datetime-wheel-picker core (dev.darkokoa.datetimewheelpicker.core), which is not served:
// snapping wheels over LazyColumn that offer values and report the one that stops in the middle row.
package dev.darkokoa.datetimewheelpicker.core

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/** The band that marks the middle row; not drawn when [enabled] is false. */
@Immutable
class SelectorProperties internal constructor(
    val enabled: Boolean,
    val shape: Shape,
    val color: Color,
)

object WheelPickerDefaults {
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(12.dp),
        color: Color = Color(0x14000000),
    ): SelectorProperties = SelectorProperties(enabled, shape, color)
}

/**
 * One wheel of [texts], opening on [startIndex]. When a scroll stops, [onScrollFinished] gets the index
 * in the middle row; an index it returns is scrolled to instead.
 */
@Composable
fun WheelTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    size: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    rowCount: Int = 3,
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onScrollFinished: (snappedIndex: Int) -> Int? = { null },
) {
    var selected by remember { mutableIntStateOf(startIndex.coerceIn(0, (texts.size - 1).coerceAtLeast(0))) }
    WheelColumns(
        modifier = modifier,
        size = size,
        rowCount = rowCount,
        selectorProperties = selectorProperties,
        columns = listOf(
            WheelColumn(
                values = texts.indices.toList(),
                selected = selected,
                text = { texts[it] },
                onSnapped = { index -> selected = (onScrollFinished(index) ?: index).coerceIn(texts.indices) },
            ),
        ),
        textStyle = style,
        textColor = color,
    )
}

/** A wheel of [values] (shown with [text]) whose middle row should hold [selected]. */
internal class WheelColumn(
    val values: List<Int>,
    val selected: Int,
    val text: (Int) -> String,
    val onSnapped: (Int) -> Unit,
    val weight: Float = 1f,
)

/** Wheels side by side, [size] in all, [rowCount] rows high, with one band across the middle row. */
@Composable
internal fun WheelColumns(
    modifier: Modifier,
    size: DpSize,
    rowCount: Int,
    selectorProperties: SelectorProperties,
    columns: List<WheelColumn>,
    textStyle: TextStyle,
    textColor: Color,
) {
    val rows = rowCount.coerceAtLeast(1)
    val rowHeight = size.height / rows
    Box(modifier.size(size), contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            Box(
                Modifier.fillMaxWidth().height(rowHeight)
                    .background(selectorProperties.color, selectorProperties.shape),
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            columns.forEach { column ->
                Wheel(
                    modifier = Modifier.weight(column.weight).height(size.height),
                    column = column,
                    rows = rows,
                    rowHeight = rowHeight,
                    textStyle = textStyle,
                    textColor = textColor,
                )
            }
        }
    }
}

@Composable
private fun Wheel(
    modifier: Modifier,
    column: WheelColumn,
    rows: Int,
    rowHeight: Dp,
    textStyle: TextStyle,
    textColor: Color,
) {
    val selectedIndex = column.values.indexOf(column.selected).coerceAtLeast(0)
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)
    val currentColumn by rememberUpdatedState(column)
    var settled by remember { mutableIntStateOf(0) }
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.drop(1).filter { !it }.collect {
            val values = currentColumn.values
            if (values.isNotEmpty()) currentColumn.onSnapped(values[state.middleIndex().coerceIn(values.indices)])
            settled++
        }
    }
    // Brings the wheel back to the value the picker holds, e.g. after it clamped a date to its range.
    LaunchedEffect(selectedIndex, settled, column.values.size) {
        if (!state.isScrollInProgress && state.middleIndex() != selectedIndex) state.animateScrollToItem(selectedIndex)
    }
    LazyColumn(
        modifier = modifier,
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state, SnapPosition.Center),
        contentPadding = PaddingValues(vertical = rowHeight * (rows / 2)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(column.values.size) { index ->
            Box(Modifier.fillMaxWidth().height(rowHeight), contentAlignment = Alignment.Center) {
                Text(
                    text = column.text(column.values[index]),
                    style = textStyle,
                    color = if (index == selectedIndex || !textColor.isSpecified) textColor else textColor.copy(alpha = textColor.alpha * 0.4f),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
    }
}

/** The index of the item in the middle row: the first visible one, or the next once it is more than half past. */
private fun LazyListState.middleIndex(): Int {
    val first = layoutInfo.visibleItemsInfo.firstOrNull { it.index == firstVisibleItemIndex }
    val half = (first?.size ?: 0) / 2
    return firstVisibleItemIndex + if (half > 0 && firstVisibleItemScrollOffset > half) 1 else 0
}
