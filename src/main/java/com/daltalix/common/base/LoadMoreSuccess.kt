/*
 * Merges one page of results into oldLiveData and sets the load-more footer state. On a follow-up
 * page (isMore) the page is appended, and on a first page it replaces the current value. If a page
 * has fewer items than pageSize, loading ends. For example, with a pageSize of 20, appending 12
 * items calls loadMoreEnd, and appending 20 calls loadMoreComplete.
 */
package com.daltalix.common.base

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.common.bean.LoadMorePageBean

suspend fun BaseViewModel.loadMoreSuccess(
    list: List<Any>?,
    position: Int,
    isMore: Boolean,
    oldLiveData: MutableLiveData<List<Any>?>,
    pageBean: LoadMorePageBean,
    loadMoreModule: BaseLoadMoreModule,
    isShowLoadMoreEnd: Boolean,
) {
    if (isMore) {
        // The current value is copied, so a new list instance is posted.
        val data = oldLiveData.value?.toMutableList() ?: mutableListOf()
        if (list.isNullOrEmpty()) {
            // An empty or null follow-up page ends loading and leaves the existing data unchanged.
            loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)
        } else {
            data.addAll(list)
            oldLiveData?.value = data
            if ((list.size ?: 0) < pageBean.pageSize) {
                loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)
            } else {
                loadMoreModule.loadMoreComplete()
            }
        }
    } else {
        // A first page replaces the data outright and may set it to null.
        oldLiveData?.value = list
        if ((list?.size ?: 0) < pageBean.pageSize) {
            loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)
        }
    }
}
