package com.daltalix.common.base

import com.daltalix.common.bean.LoadMorePageBean

/**
 * 分页加载更多
 * @param apiResP api
 * @param pageBean 分页实体
 * @receiver BaseViewModel
 */
suspend fun BaseViewModel.loadMoreListEntity2Request(
    apiResP: suspend (pageBean: LoadMorePageBean) -> Any?,
    pageBean: LoadMorePageBean
) = apiResP(pageBean)
