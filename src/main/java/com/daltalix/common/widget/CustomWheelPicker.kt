/*
 * Shows a vertical snapping wheel of strings whose middle visible row is the selection. Blank rows
 * pad both ends so the first and last real items can reach the middle slot. One effect scrolls to
 * the given index once; another reports the index each time scrolling stops. Each row's alpha and
 * text style come from its distance to the middle slot.
 */
package com.daltalix.common.widget

import android.util.Log
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.max

@Composable
fun CustomWheelPicker(
    items: List<String>,
    selectedIndex: Int,
    onSelectedIndexChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    itemHeight: Dp = 50.dp,
    visibleItemsCount: Int = 5, // 必须为奇数
    centerTextStyle: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium),
    adjacentTextStyle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
    outerTextStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    centerAlpha: Float = 1f,  // 中心项100%
    adjacentAlpha: Float = 0.6f, // 相邻项60%
    outerAlpha: Float = 0.3f,    // 外层项30%
    textColor: Color = Color(0xFF333333)
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // 前后填充空白项，使第一个/最后一个真实项可以滚动到中心
    val emptyItemsCount = (visibleItemsCount - 1) / 2
    // Rebuilt on every recomposition. With visibleItemsCount 5 and items [A, B, C] it becomes ["",
    // "", A, B, C, "", ""].
    var itemCounts = mutableListOf<String>()
    for (i in 0..<emptyItemsCount) {
        itemCounts.add("")
    }
    itemCounts.addAll(items)
    for (i in 0..<emptyItemsCount) {
        itemCounts.add("")
    }


    // 初始滚动到选中项
    LaunchedEffect(Unit) {
        // The middle slot sits emptyItemsCount rows below the first visible row, so scrolling
        // padded index i to the top centers real item i. Runs only once, so later selectedIndex
        // changes do not scroll.
        val targetIndex = max(0, selectedIndex)
        Log.e("qqzzxx", "targetIndex: " + targetIndex)
        listState.scrollToItem(targetIndex)
    }

    // 滚动停止后处理选中项
    LaunchedEffect(listState.isScrollInProgress) {
        if (!listState.isScrollInProgress) {
            // For the same reason, the first visible padded index equals the real index shown in
            // the middle. Values outside items.indices and an unchanged index are not reported.
            val firstVisibleIndex = listState.firstVisibleItemIndex
            if (firstVisibleIndex in items.indices && firstVisibleIndex != selectedIndex) {
                onSelectedIndexChanged(firstVisibleIndex)
            }
        }
    }

    // The box is exactly visibleItemsCount rows tall, so when snapping aligns a row to the top
    // edge the middle slot holds one whole row.
    Box(
        modifier = modifier
            .height(itemHeight * visibleItemsCount)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = rememberSnapFlingBehavior(listState)
        ) {
            items(itemCounts.size) { index ->
                val position = index - listState.firstVisibleItemIndex
                // With emptyItemsCount 2 and first visible index 3, index 5 is slot 2 (center), 4
                // and 6 are adjacent, and 3 and 7 are outer.
                val distanceFromCenter = abs(position - emptyItemsCount)

                // 根据距离中心的远近应用不同的透明度和文本样式
                val (alpha, textStyle) = when {
                    // Rows outside the window, such as one partly scrolled in below it, get a
                    // fixed 0.2 alpha.
                    position < 0 || position >= visibleItemsCount -> 0.2f to outerTextStyle // 不可见项
                    distanceFromCenter == 0 -> centerAlpha to centerTextStyle // 中心项
                    distanceFromCenter == 1 -> adjacentAlpha to adjacentTextStyle // 相邻项
                    else -> outerAlpha to outerTextStyle // 外层项
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .alpha(alpha),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = itemCounts[index],
                        style = textStyle,
                        color = textColor,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
