/*
 * These are Compose list wrappers that put Material3 pull-to-refresh on top, a bottom load-more
 * footer from RefreshLayout, and an empty-state overlay around caller content. PullMoreViewVM uses
 * the top pull gesture to page through a view model's list. VerticalPullRefreshLoadMoreView builds
 * its list and flags itself from each RefreshLoadmoreStatus it receives.
 * VerticalPullRefreshLoadMoreVM reads the same kind of state from view-model flows instead. Each
 * one launches its requests in a coroutine scope that is tied to the composition, so the requests
 * are cancelled when the composable leaves it.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.daltalix.kmp.overseas.net.RefreshLoadmoreStatus
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import com.dorvavo.widget_refresh_loadmore.resources.Res
import com.dorvavo.widget_refresh_loadmore.resources.widget_no_more_data
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.lt.compose_views.refresh_layout.refresh_content.bottom.LoadMoreRefreshContent
import com.lt.compose_views.util.ComposePosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * 带空态的刷新加载更多，vm版本
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> PullMoreViewVM(
    mViewModel: BasePullMoreViewModel<T>,
    request:suspend()->Unit,
    modifier: Modifier = Modifier,
    emptyColor: Color = Color.White,
    enableEmptyView: Boolean = true,
    noMoreDataTips:StringResource=Res.string.widget_no_more_data,
    content: @Composable (SnapshotStateList<T>) -> Unit
) {
    // The string is resolved here, during composition, because the onRefresh lambda runs later,
    // outside composition, and cannot call the composable stringResource.
    val tips = stringResource(noMoreDataTips)
    val list = mViewModel.list
    // Each collectAsState recomposes this function when its flow emits, so the spinner, the gate
    // below and the overlay follow the view model.
    val isPullMoreLoading by mViewModel.isPullMoreLoading.collectAsState()
    val isNoMoreData by mViewModel.isNoMoreData.collectAsState()
    val isShowEmptyView by mViewModel.isShowEmptyView.collectAsState()
    val scope = rememberCoroutineScope()
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Here the top spinner shows isPullMoreLoading, so pulling down loads more data rather
        // than reloading the list.
        PullRefreshView(
            isRefreshing = isPullMoreLoading,
            onRefresh = {
                if (isPullMoreLoading || isNoMoreData) {
                    // A pull during a running load, or after the end is reached, only shows the
                    // tip and starts no second request.
                    tips.toast()
                } else {
                    // This runs on Main in the remembered scope, so the request is cancelled if
                    // the composable leaves the composition.
                    scope.launch(Dispatchers.Main) {
                        runPullMoreRequest(request)
                    }
                }
            },
        ) {
            // The caller receives the view model's snapshot list itself, so changes to that list
            // recompose the content.
            content(list)
        }
        // The overlay is drawn after the content in the same Box, so it covers the list, and it
        // needs both the parameter and the view-model flag.
        if (enableEmptyView && isShowEmptyView) {
            EmptyStateView(color = emptyColor){

            }
        }
    }
}
/**
 * This is a thin Material3 pull box whose indicator is pinned to the top centre and shares the
 * box's state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshView(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    // A single remembered state is shared by the box and the indicator, so the indicator follows
    // the drag distance across recompositions.
    val state = rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        state = state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }) {
        content()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> VerticalPullRefreshLoadMoreView(
    _listEntityData: RefreshLoadmoreStatus<out T>,
    request: suspend (isRefresh:Boolean)->Unit,
    bottomUserEnable: Boolean = true,
    content: @Composable (List<T>) -> Unit
) {
    // These three flags are local, so they reset when this composable leaves composition and
    // enters again.
    var isPullRefreshing by remember { mutableStateOf(false) }
    var bottomIsLoadFinish by remember { mutableStateOf(false) }
    var isShowEmptyView by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val pullToRefreshState = rememberPullToRefreshState()
    // The lambda runs when the bottom footer is pulled far enough to load more.
    val loadmorestate = rememberRefreshLayoutState {
        if (bottomIsLoadFinish.not()) {
            scope.launch {
                viewLoadMoreRequest(request)
            }
        } else {
            // Once the end is reached, the footer is stopped at once instead of staying in its
            // loading state with no request running.
            this.setRefreshState(RefreshContentStateEnum.Stop)
        }
    }
    // Only the LaunchedEffect below changes this list. Content reads it and recomposes on each
    // change.
    val list = remember { mutableStateListOf<T>() }
    // The block reruns only when the key changes, so a status equal to the previous one is not
    // applied a second time.
    LaunchedEffect(_listEntityData) {
        Logger.d(">>状态","_listEntityData:${_listEntityData}" )
        when (val listEntityData = _listEntityData) {
            is RefreshLoadmoreStatus.Loading -> {
                // A refresh that starts turns on the spinner and clears the end flag, so paging
                // can start again after an earlier LoadEnd. A Loading status for load-more changes
                // nothing.
                if (listEntityData.isRefresh) {
                    isPullRefreshing = true
                    bottomIsLoadFinish = false
                }
            }
            is RefreshLoadmoreStatus.LoadComplete -> {
                if (listEntityData.isRefresh) {
                    // A refresh replaces the list and a load-more appends to it: with 20 items
                    // shown, a load-more of 10 gives 30, and a refresh of 10 gives 10.
                    list.clear()
                }
                list.addAll(listEntityData.data)
                if (listEntityData.isRefresh) {
                    // The empty flag is only set on a refresh, so a load-more that brings zero
                    // items leaves it unchanged.
                    isShowEmptyView = list.isEmpty()
                }
                isPullRefreshing = false
                // Stop returns the footer to idle after each completed load.
                loadmorestate.setRefreshState(RefreshContentStateEnum.Stop)
            }
            is RefreshLoadmoreStatus.LoadEnd -> {
                // After this, any later load-more trigger takes the Stop branch above, and the
                // footer shows its end state.
                bottomIsLoadFinish = true
                if (listEntityData.isRefresh) {
                    list.clear()
                    // A LoadEnd or LoadComplete from a refresh sets the empty view. It shows when
                    // that refresh has no items, and every other status leaves the flag as it was.
                    isShowEmptyView = listEntityData.data == null || listEntityData.data.isEmpty()
                }
                list.addAll(listEntityData.data)
                isPullRefreshing = false
                loadmorestate.setRefreshState(RefreshContentStateEnum.Stop)
            }
            is RefreshLoadmoreStatus.LoadError -> {
                // The error message is shown, but any data carried with the error is still
                // applied, with a refresh first clearing the list.
                listEntityData.message.toast()
                if (listEntityData.isRefresh) {
                    list.clear()
                }
                list.addAll(listEntityData.data)
                // Every terminal status turns off both the top spinner and the footer.
                isPullRefreshing = false
                loadmorestate.setRefreshState(RefreshContentStateEnum.Stop)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        PullToRefreshBox(
            isRefreshing = isPullRefreshing,
            onRefresh = {
                Logger.d(">>状态", "onRefresh")
                scope.launch(Dispatchers.Main) {
                    // A refresh is only started by this pull. The spinner comes on when request
                    // emits a refresh Loading status.
                    viewRefreshRequest(request)
                }
            },
            modifier = Modifier.fillMaxSize(),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = isPullRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    color = MaterialTheme.colorScheme.primary
                )
            }) {
            // The bottom RefreshLayout sits inside the pull box, so one scrollable content serves
            // both gestures. refreshingCanScroll keeps the list scrollable while the footer loads.
            RefreshLayout(
                refreshContent = remember(bottomIsLoadFinish) {
                    {
                        // The remember key is bottomIsLoadFinish, so the footer lambda is rebuilt
                        // when the flag flips, letting the footer switch to its end state.
                        LoadMoreRefreshContent(bottomIsLoadFinish)
                    }
                },
                refreshLayoutState = loadmorestate,
                modifier = Modifier.fillMaxSize(),
                composePosition = ComposePosition.Bottom,
                userEnable = bottomUserEnable,
                refreshingCanScroll = true,
            ) {
                content(list)
            }
        }

        // The overlay covers both the pull box and the footer while the last refresh returned no
        // items.
        if (isShowEmptyView) {
            EmptyStateView{

            }
        }
    }



}
/**
 * This is the same layout as VerticalPullRefreshLoadMoreView, except that the list and every flag
 * come from the view model and are never computed here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> VerticalPullRefreshLoadMoreVM(
    mViewModel: BaseRefreshLoadMoreViewModel<T>,
    request: suspend (isRefresh:Boolean)->Unit,
    bottomUserEnable: Boolean = true,
    emptyStateBgColor:Color=Color.White,
    modifier: Modifier = Modifier,
    content: @Composable (SnapshotStateList<T>) -> Unit
) {
    val list = mViewModel.list
    val isPullRefreshing by mViewModel.isPullRefreshing.collectAsState()//下拉刷新是否加载中
    val loadmorestateStop by mViewModel.loadmorestateStop.collectAsState()//尾部加载结束
    // This flag feeds the footer's end display only. Whether a load-more request is allowed is
    // decided inside vmLoadMoreState.
    val bottomIsLoadFinish by mViewModel.bottomIsLoadFinish.collectAsState()//尾部加载结束
    val isShowEmptyView by mViewModel.isShowEmptyView.collectAsState()
    val scope = rememberCoroutineScope()
    val pullToRefreshState = rememberPullToRefreshState()
    val loadmorestate = rememberRefreshLayoutState {
        scope.launch {
            // The view model version always starts the request. The layout state is passed along
            // so vmLoadMoreState can set the footer's state itself.
            vmLoadMoreState(mViewModel, request, this@rememberRefreshLayoutState)
        }
    }
    // The key is the flag's value, so the footer is stopped at first composition and on each
    // change of the value, but a repeat emission of the same value does not stop it.
    LaunchedEffect(loadmorestateStop) {
        loadmorestate.setRefreshState(RefreshContentStateEnum.Stop)
    }


    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        PullToRefreshBox(
            isRefreshing = isPullRefreshing,
            onRefresh = {
                Logger.d(">>状态", "onRefresh")
                scope.launch(Dispatchers.Main) {
                    // Unlike the other functions, the spinner here follows the view model's
                    // isPullRefreshing flow.
                    vmRefreshRequest(request)
                }
            },
            modifier = Modifier.fillMaxSize(),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = isPullRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    color = MaterialTheme.colorScheme.primary
                )
            }) {
            RefreshLayout(
                refreshContent = remember(bottomIsLoadFinish) {
                    {
                        LoadMoreRefreshContent(bottomIsLoadFinish)
                    }
                },
                refreshLayoutState = loadmorestate,
                modifier = Modifier.fillMaxSize(),
                composePosition = ComposePosition.Bottom,
                userEnable = bottomUserEnable,
                refreshingCanScroll = true,
            ) {
                content(list)
            }
        }

        if (isShowEmptyView) {
            // The overlay's background is set by the caller, while its callback does nothing.
            EmptyStateView(color = emptyStateBgColor){

            }
        }
    }



}
