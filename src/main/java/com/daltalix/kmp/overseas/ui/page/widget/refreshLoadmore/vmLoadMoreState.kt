/*
 * Decides a load-more gesture from the model's bottomIsLoadFinish flag: it requests more items, or
 * stops the refresh layout once the bottom has finished loading.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import com.daltalix.kmp.overseas.utils.Logger
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState

/**
 * 加载更多:底部未加载完时发起请求,否则停止刷新状态
 */
suspend fun vmLoadMoreState(
    model : BaseRefreshLoadMoreViewModel<*>,
    request: suspend (Boolean) -> Unit ,
    refreshState: RefreshLayoutState
){
    Logger.d(">>状态","loadMore: bottomIsLoadFinish=${model.bottomIsLoadFinish.value}")
    if (!model.bottomIsLoadFinish.value) {
        // Passing true marks this call as load-more rather than refresh.
        request(true)
    }else{
        refreshState.setRefreshState(RefreshContentStateEnum.Stop)
    }
}
