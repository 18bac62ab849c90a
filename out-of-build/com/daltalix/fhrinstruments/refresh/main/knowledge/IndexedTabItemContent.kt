/*
 * Draws one second-level tab chip in a lazy row. The item at the index is cast to a SubTabUiBean,
 * and the chip is styled as selected when its index equals realSelectTabIndex. A tap reports the
 * choice to the view model for page pageIndex, closes the filter panel through the callback, and
 * moves the sub pager to the page with the same index. The code assumes that tab indices and
 * sub-pager pages match one to one.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeMainTabUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel.KnowledgeViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IndexedTabItemContent(
    private val items: List<*>,
    val realSelectTabIndex: Int,
    val viewModel: KnowledgeViewModel,
    val pageIndex: Int,
    val onFilterPanelOpenChange: (Boolean) -> Unit,
    val subPagerState: PagerState,
    val coroutineScope: CoroutineScope,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The cast throws if the item is not a SubTabUiBean, so this content must only be given a
        // list of sub-tabs.
        val tab = item as KnowledgeMainTabUiBean.SubTabUiBean
        // The highlight follows the realSelectTabIndex passed in, not subPagerState. For example,
        // a value of 2 highlights only the third chip until the caller recomposes with a new
        // value.
        val isSelected = realSelectTabIndex == index
        Box(
            modifier = Modifier
                .height(20.dp)
                .wrapContentWidth()
                .background(
                    color = if (isSelected) Color(0xFFFFF3F7) else Color(0xFFFFFFFF),
                    shape = RoundedCornerShape(15.dp)
                )
                .border(
                    1.dp,
                    if (isSelected) Color(0xFFFFCAD9) else Color(0xFFE0E0E0),
                    shape = RoundedCornerShape(15.dp)
                )
                .padding(horizontal = 10.dp)
                .clickNoEffects {
                    // The view-model update and the panel close run at once in the click handler.
                    // Only the pager move is deferred to a coroutine.
                    viewModel.selectTab(pageIndex, index)
                    onFilterPanelOpenChange(false) // 正常点击二级tab时收起三级筛选面板
                    // This check skips a redundant scroll. For example, tapping index 1 while
                    // currentPage is 1 only updates the selection and closes the panel.
                    if (index != subPagerState.currentPage) { // 点击二级tab时切换到对应分页
                        // scrollToPage suspends, so it needs the supplied coroutineScope. It jumps
                        // straight to the page without animating.
                        coroutineScope.launch {
                            subPagerState.scrollToPage(index)
                        }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = tab.name,
                color = if (isSelected) Color(0xFFFF5687) else Color(0xFF666666),
                fontSize = 11.sp,
                fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
            )
        }
    }
}
