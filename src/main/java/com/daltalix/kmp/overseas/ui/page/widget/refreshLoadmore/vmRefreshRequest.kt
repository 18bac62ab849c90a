package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

/**
 * 刷新请求封装函数
 * @see [BaseRefreshLoadMoreViewModel]
 * @param [request] 请求闭包:参数为是否加载更多
 */
suspend fun vmRefreshRequest(request: suspend (Boolean) -> Unit) = request(false)
