/*
 * Drives the grouped plan list of the plan selection page: one composable draws the row for a list
 * index, either a group title or a tappable plan card, and tabScroll moves the list to the title
 * of a tapped group tab.
 */
package com.daltalix.postpartum.home.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.postpartum.home.bean.PlanDetailNew
import kotlinx.coroutines.CoroutineScope

/**
 * 自选方案列表的一行：分组标题，或点击后打开详情的方案
 */
@Composable
fun itemPagerItemContent(
    index: Int,
    data: List<PlanDetailNew>,
    itemClick: (PlanDetailNew) -> Unit,
    allPlanList: List<PlanDetailNew>,
) {
    // index must lie within data; a title row with a null name shows an empty text.
    val item = data[index]
    if (item.isTitle) {
        Text(
            text = item.name ?: "",
            color = Color(0xff333333),
            fontSize = 16.sp,
            modifier = Modifier.padding(start = 15.dp, top = 15.dp, bottom = 5.dp),
        )
    } else {
        Box(Modifier.padding(horizontal = 15.dp, vertical = 5.dp)) {
            ItemViewCommon(item) { itemClick(item) }
        }
    }
}

/**
 * 点击分组 tab：列表滚动到该分组的标题
 */
suspend fun tabScroll(
    allplanlist: List<PlanDetailNew>,
    scope: CoroutineScope,
    tab: PlanDetailNew,
    scrollState: LazyListState,
) {
    // The first title with the tab's name wins, and its index in allplanlist is used as the list
    // position, so it lands on the title only when the list shows those items in that order from
    // position 0; no match leaves the list where it is.
    val index = allplanlist.indexOfFirst { it.isTitle && it.name == tab.name }
    if (index >= 0) {
        scrollState.animateScrollToItem(index)
    }
}
