/*
 * Renders the global search history as a header with delete controls above a wrapping list of pink
 * tag chips, read from the view model in LocalGlobalSearchViewModel. Taps on a chip, on its close
 * icon and on the delete-all text are passed to view model callbacks. Delete mode and expansion
 * are local remembered state. While collapsed, the list is capped at two rows. Each placed chip
 * writes its width into a remembered map, a LaunchedEffect turns that map into startShow and
 * remainCount, and those two values decide whether the expand icon appears under the list.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.ext.px2sp
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.LocalGlobalSearchViewModel

@Composable
fun GlobalSearchHistoryView() {
    val viewModel = LocalGlobalSearchViewModel.current

    // Reading value during composition subscribes to the flow, so each emitted list recomposes the
    // view, and collection pauses while the lifecycle is below STARTED.
    val globalSearchHistoryData = viewModel.globalSearchHistoryData.collectAsStateWithLifecycle().value

    // Returning before the remember calls drops isExpand, isDeleteMode and the width cache from
    // composition, so a list that empties and fills again starts collapsed and out of delete mode.
    if (globalSearchHistoryData.isEmpty()) {
        return
    }

    val onItemClick = viewModel.onProblemItemClick
    val onItemDeleteClick = viewModel.onHistoryProblemItemDeleteClick
    val onDeleteAllClick = viewModel.onHistoryProblemDeleteAllClick
    // isExpand lifts the two-row cap and stops width tracking. isDeleteMode replaces chip taps
    // with close icons and swaps the header controls.
    var isExpand by remember {
        mutableStateOf(false)
    }
    var isDeleteMode by remember {
        mutableStateOf(false)
    }

    // The pixel width is converted with px2sp, and ItemView then uses the result as a dp value.
    val screenWidth = DensityUtil.getScreenWidth(BaseApplication.instance)
    val screenWidthDp = screenWidth.px2sp()

    // Nested so it can read isDeleteMode and the screen width directly. index is handed back to
    // the delete callback, and onPlaced lets the caller observe each chip after placement.
    @Composable
    fun ItemView(
        index: Int,
        itemData: String,
        onPlaced: ((LayoutCoordinates) -> Unit)? = null
    ) {
        // 设备屏幕宽度 / 3 - 中间占据一行需要的padding总和 - 一个图标的宽度
        val maxItemWidth = if (isDeleteMode) ((screenWidthDp - 88 - 20) / 3).dp else ((screenWidthDp - 88 - 20) / 3 - 19).dp
        // The first padding spaces chips apart, background paints the rounded pill, and the second
        // padding insets the text inside it, so the order of these modifiers decides where the
        // pill edges fall.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(start = 5.dp, top = 15.dp, end = 5.dp)
                .height(30.dp)
                .background(Color(0xFFFFEFF4), RoundedCornerShape(15.dp))
                .padding(horizontal = 14.dp)
                .clickNoEffects {
                    // In delete mode the chip body ignores taps, so only the close icon acts.
                    if (!isDeleteMode) {
                        onItemClick(itemData, null)
                    }
                }
                .onPlaced {
                    onPlaced?.invoke(it)
                }
        ) {
            // The width cap limits only the text, which is cut with an ellipsis on one line. For a
            // value of 360 the cap is (360 - 108) / 3 = 84 dp in delete mode and 65 dp otherwise.
            Text(
                text = itemData,
                fontSize = 14.sp,
                color = Color(0xFFFF2F64),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .sizeIn(maxWidth = maxItemWidth)
            )
            // The close icon adds 19 dp beside the text and sends the item's position and text to
            // the delete callback.
            if (isDeleteMode) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_tag_close),
                    contentDescription = "",
                    modifier = Modifier
                        .width(19.dp)
                        .height(22.dp)
                        .padding(start = 3.dp, top = 3.dp, bottom = 3.dp)
                        .clickNoEffects { onItemDeleteClick(index, itemData) },
                    contentScale = ContentScale.Inside,
                )
            }
        }
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // sbDelete and imgDeleteMode are never shown together; each belongs to one branch below.
        val (tvTitle, sbDelete, imgDeleteMode, flList, ivExpand) = createRefs()
        Text(
            text = "搜索历史",
            fontSize = 16.sp,
            color = Color(0xFF333333),
            fontWeight = FontWeight.Medium,
            modifier = Modifier.constrainAs(tvTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        )
        // Delete mode shows a delete-all action and a done action. Tapping the row or the done
        // text turns delete mode off.
        if (isDeleteMode) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .clickNoEffects {
                        isDeleteMode = !isDeleteMode
                    }
                    .constrainAs(sbDelete) {
                        constrainTo(tvTitle)
                    }
            ) {
                Text(
                    text = "全部删除",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .clickNoEffects {
                            onDeleteAllClick()
                        }
                )
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .width(1.dp)
                        .height(10.dp)
                        .background(Color(0xFFDBD7D7))
                )
                Text(
                    text = "完成",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .clickNoEffects {
                            isDeleteMode = !isDeleteMode
                        }
                )
            }
        } else {
            // Outside delete mode, a single trash icon switches delete mode on.
            Image(
                painter = painterResource(id = R.mipmap.ic_search_delete),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .padding(3.dp)
                    .clickNoEffects {
                        isDeleteMode = !isDeleteMode
                    }
                    .constrainAs(imgDeleteMode) {
                        constrainTo(tvTitle)
                    },
            )
        }

        // startShow stays -1 until the effect has seen a measured width, which keeps the expand
        // icon hidden on the first frames.
        var startShow by remember {
            mutableStateOf(-1)
        }

        var remainCount by remember {
            mutableStateOf(0)
        }

        // Maps item index to its last placed width in pixels. It is a plain map, not snapshot
        // state, so writes do not recompose. The effect notices a new index only through the
        // cache.size key, read when something else recomposes, and a changed width for a known
        // index does not restart it.
        val cache = remember {
            mutableMapOf<Int, Int>()
        }

        // Reruns when the number of measured items or the expansion flag changes. Only the
        // collapsed branch updates startShow. Each cached index overwrites it, so it ends at the
        // highest index with a recorded width.
        LaunchedEffect(key1 = cache.size, key2 = isExpand) {
            val total = globalSearchHistoryData.size
            if (!isExpand && total > 0) {
                var left = 0f
                var top = 0f
                var rowHeightMax = 0f
                var totalRow = 0
                var startRow = 0f
                var stopCount = 0
                for (i in 0 until total) {
                    cache[i]?.let { w ->
                        val itemWidth = w.toFloat()
                        val rightWidth = left + itemWidth
                        if (left == 0f) {
                            if (itemWidth > 285) {
                                top += 30
                                left = 0f
                                totalRow = 2
                                startRow = 2f
                            } else {
                                left = rightWidth + startRow
                                rowHeightMax = 30f
                                totalRow = 1
                            }
                        } else {
                            if (rightWidth >= 285 && totalRow == 1) {
                                if (i == 0 && stopCount == 0) {
                                    top += rowHeightMax + startRow
                                    left = 0f
                                    totalRow += 1
                                }
                            } else if (rightWidth < 285) {
                                left = rightWidth + startRow
                            } else if (i == 0 && stopCount == 0) {
                                top += rowHeightMax + startRow
                                left = 0f
                                totalRow += 1
                            }
                        }
                        stopCount += w
                        if (i <= total) {
                            startShow = i
                        }
                        if (totalRow == 2) {
                            stopCount = 0
                        }
                    }

                }
            }
            // This is the number of history items after startShow. For example, five items with
            // startShow = 1 give 3.
            remainCount = total - 1 - startShow
        }

        // When collapsed, maxLines = 2 limits the flow to two rows, and only chips that get placed
        // report a width.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 68.dp) // 重要，为清空icon留出空间
                .constrainAs(flList) {
                    constrainTo(tvTitle)
                },
            maxLines = if (isExpand) Int.MAX_VALUE else 2,
        ) {
            globalSearchHistoryData.forEachIndexed { index, itemData ->
                ItemView(
                    index = index,
                    itemData = itemData,
                    onPlaced = if (isExpand) {
                        // Expanded chips report nothing, so the cache keeps the widths from the
                        // collapsed layout.
                        null
                    } else {
                        { coordinates ->
                            val width: Int = coordinates.size.width
                            // Writing only on change avoids replacing the entry on every placement
                            // pass.
                            if (cache[index] != width) {
                                cache[index] = (width)
                            }
                        }
                    }
                )
            }
        }
        // With five items and startShow at 1, the count is 3 and the icon shows. If every item has
        // a recorded width, the count is 0 and the icon stays hidden.
        if (!isExpand && startShow != -1 && remainCount > 0) { // 未展开，有被折叠的数据，且数据不是全部可见的
            Image(
                painter = painterResource(id = R.mipmap.icon_global_search_history_expand),
                contentDescription = "",
                modifier = Modifier
                    .size(25.dp)
                    .padding(3.dp)
                    .constrainAs(ivExpand) {
                        constrainTo(flList) {
                            constrainLeft()
                            constrainBottom()
                        }
                    }
                    .clickNoEffects {
                        // The icon is removed once isExpand is true, so within this view the list
                        // stays expanded until the composable leaves composition.
                        isExpand = !isExpand
                    },
            )
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun GlobalSearchHistoryViewPreView() {
}
