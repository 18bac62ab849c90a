/*
 * Publishes a fetched page to the optional LiveData and sets the load-more module's state by how
 * full that page is.
 */
package com.daltalix.common.base

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.common.bean.LoadMorePageBean

fun BaseViewModel.loadMore2Result(
    it: List<*>?,
    count: Int,
    isLoadMore: Boolean,
    pageBean: LoadMorePageBean,
    oldLiveData: MutableLiveData<List<*>>?,
    loadMoreModule: BaseLoadMoreModule,
    showAll: Boolean = false
) {
    if (isLoadMore) {
        if (it.isNullOrEmpty()) {
            oldLiveData?.value = listOf<Any>()
            loadMoreModule.loadMoreEnd(showAll)
        } else if ((it?.size ?: 0) < pageBean.pageSize) {
            oldLiveData?.value = it
            loadMoreModule.loadMoreEnd(showAll)
        } else {
            oldLiveData?.value = it
            loadMoreModule.loadMoreComplete()
        }
    } else {
        oldLiveData?.value = it ?: listOf<Any>()
        // On a refresh, a full page leaves the module's state unchanged.
        if ((it?.size ?: 0) < pageBean.pageSize) {
            loadMoreModule.loadMoreEnd(showAll)
        }
    }
}
