/*
 * On a failed page load, puts the load-more module in its failed state and passes msg to toast.
 */
package com.daltalix.common.base

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.common.utils.toast

fun BaseViewModel.loadMore2Failure(
    loadMoreModule: BaseLoadMoreModule,
    msg: String,
    code: Int,
    fail: Boolean
) {
    loadMoreModule.loadMoreFail()
    toast(msg)
}
