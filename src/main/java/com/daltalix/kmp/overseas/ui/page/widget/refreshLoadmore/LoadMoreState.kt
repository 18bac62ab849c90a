/*
 * Calls onLoadMore when a LazyList's last visible item comes within buffer items of the end.
 * shouldLoadMore is derived from the list layout, and Watch, called from composition, fires the
 * callback each time that value becomes true.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

class LoadMoreState(
    private val listState: LazyListState,
    private val buffer: Int = 2,
    private val onLoadMore: () -> Unit
) {

    /**
     * 更新状态，监听滚动的距离是否达到底
     */
    val shouldLoadMore by derivedStateOf {
        val layoutInfo = listState.layoutInfo

        val total = layoutInfo.totalItemsCount
        // 当前屏幕可见项目的最后一个索引
        val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

        // With total 20 and buffer 2, a last visible index of 17 gives 18 >= 18, which is true. An
        // empty list never triggers.
        total > 0 && lastVisible + 1 >= total - buffer
    }

    @Composable
    fun Watch() {
        // Because the effect is keyed on the boolean, it reruns only when the value flips, so
        // onLoadMore fires once per threshold crossing rather than on every scroll frame.
        LaunchedEffect(shouldLoadMore) {
            if (shouldLoadMore) {
                onLoadMore()
            }
        }
    }
}
