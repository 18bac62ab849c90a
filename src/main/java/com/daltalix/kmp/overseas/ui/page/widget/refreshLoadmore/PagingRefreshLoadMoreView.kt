/*
 * Shows a Paging 3 flow as a pull-to-refresh list with a load-more footer. The view model's
 * pagingFlow is collected into LazyPagingItems, whose refresh state drives the pull indicator and
 * the empty view. Its append state goes through toLoadMoreStatus to pick the footer.
 * Pull-to-refresh calls refresh() and the footer's retry calls retry(), both on that same
 * LazyPagingItems. pagingLoadStateFooter applies the same append-to-footer mapping to a list the
 * caller builds itself.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.daltalix.kmp.overseas.utils.Logger

/**
 * 将 LoadState.Append 转换为 LoadMoreStatus
 * NotLoading 区分 IDLE（还有数据）和 NO_MORE（没有数据了）
 */
fun LoadState.toLoadMoreStatus(endOfPaginationReached: Boolean): LoadMoreStatus = when (this) {
    is LoadState.Loading -> LoadMoreStatus.LOADING
    is LoadState.Error -> LoadMoreStatus.ERROR
    is LoadState.NotLoading -> if (endOfPaginationReached) {
        // Reached only for NotLoading: for example, NotLoading with the flag true means the source
        // has no further pages, so the footer shows its end-of-list state.
        LoadMoreStatus.NO_MORE
    } else {
        // The flag is ignored for Loading and Error, so only NotLoading can become IDLE.
        LoadMoreStatus.IDLE
    }
}

/**
 * 分页 + 下拉刷新 + 加载更多组合组件。
 *
 * 封装了 PullToRefreshBox + LazyColumn + LoadingMoreIndicator 的通用布局，
 * 调用方只需提供数据和列表项内容。
 *
 * 使用示例：
 * ```
 * PagingRefreshLoadMoreView(
 *     viewModel = myViewModel,
 *     modifier = Modifier.fillMaxSize()
 * ) { message ->
 *     MessageItem(message)
 * }
 * ```
 *
 * @param T 列表项数据类型
 * @param viewModel 实现 BasePagingViewModel<T> 的 ViewModel
 * @param modifier 外层 Modifier
 * @param contentPadding LazyColumn contentPadding
 * @param verticalArrangement LazyColumn 间距方式
 * @param emptyView 空数据时展示的内容，默认显示居中文字
 * @param itemContent 单个列表项的 Composable
 */
@Composable
fun <T : Any> PagingRefreshLoadMoreView(
    viewModel: BasePagingViewModel<T>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    emptyView: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("暂无数据")
        }
    },
    itemContent: @Composable (item: T) -> Unit
) {
    // Both the list and all load states below come from this one LazyPagingItems, so the refresh,
    // retry and item reads stay consistent with each other.
    val lazyPagingItems = viewModel.pagingFlow.collectAsLazyPagingItems()
    val loadState = lazyPagingItems.loadState
    // Only the refresh load controls the pull indicator, so loading more pages at the bottom never
    // shows it.
    val isRefreshing = loadState.refresh is LoadState.Loading
    // 下拉刷新状态实例，用于控制指示器的显示与隐藏逻辑
    val pullToRefreshState = androidx.compose.material3.pulltorefresh.rememberPullToRefreshState()
// 监听 LoadStates 变化并打印到日志
    androidx.compose.runtime.LaunchedEffect(loadState) {
        // The effect is keyed on loadState, so it runs again and logs each time the combined load
        // states change.
        Logger.d("PagingStatus", "refresh=${loadState.refresh}, append=${loadState.append}, itemCount=${lazyPagingItems.itemCount}")
    }
    // The empty view is declared after the PullToRefreshBox in this Box, so it is drawn on top of
    // the list.
    Box(modifier = modifier.fillMaxSize(),contentAlignment = Alignment.TopStart) {
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { lazyPagingItems.refresh() },
            modifier = Modifier.fillMaxSize(),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = isRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                    // 圆圈背景色
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    // 旋转箭头/进度条颜色
                    color = MaterialTheme.colorScheme.primary
                )
            }
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement
            ) {
                // Reading an item by index lets Paging know how far the list has scrolled. A null
                // slot renders nothing.
                items(count = lazyPagingItems.itemCount) { index ->
                    lazyPagingItems[index]?.let { item ->
                        itemContent(item)
                    }
                }

                // 加载更多底部指示器
                val appendLoadState = loadState.append
                // Passing the append state's own endOfPaginationReached flag separates IDLE from
                // NO_MORE.
                val loadMoreStatus = appendLoadState.toLoadMoreStatus(
                    appendLoadState.endOfPaginationReached
                )
                // IDLE adds no footer item. LOADING, ERROR and NO_MORE each add one row after the
                // items.
                if (loadMoreStatus != LoadMoreStatus.IDLE) {
                    item {
                        LoadingMoreIndicator(
                            loadMoreStatus = loadMoreStatus,
                            onClickRetry = { lazyPagingItems.retry() }
                        )
                    }
                }
            }
        }
        // 空数据状态
        if (loadState.refresh is LoadState.NotLoading && lazyPagingItems.itemCount == 0) {
            emptyView()
        }
    }
}

/**
 * 仅需要加载更多底部指示器的场景（LazyColumn 已由调用方自行管理）。
 *
 * 使用示例：
 * ```
 * LazyColumn {
 *     items(lazyPagingItems.itemCount) { ... }
 *     pagingLoadStateFooter(lazyPagingItems) { lazyPagingItems.retry() }
 * }
 * ```
 *
 * @param lazyPagingItems LazyPagingItems 实例
 * @param onClickRetry 加载失败后的重试回调
 */
fun LazyListScope.pagingLoadStateFooter(
    lazyPagingItems: LazyPagingItems<*>,
    onClickRetry: () -> Unit
) {
    // This is read while the caller's LazyColumn builds its content, so the footer follows the
    // current append state.
    val appendLoadState = lazyPagingItems.loadState.append
    val loadMoreStatus = appendLoadState.toLoadMoreStatus(
        appendLoadState.endOfPaginationReached
    )
    // The rule here is the same as in PagingRefreshLoadMoreView: IDLE adds nothing, and every
    // other status adds a single footer item.
    if (loadMoreStatus != LoadMoreStatus.IDLE) {
        item {
            LoadingMoreIndicator(
                loadMoreStatus = loadMoreStatus,
                onClickRetry = onClickRetry
            )
        }
    }
}
