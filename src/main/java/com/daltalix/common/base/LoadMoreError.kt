/*
 * Marks the load-more module's current load as failed, then shows message as a toast.
 */
package com.daltalix.common.base

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.common.utils.toast

suspend fun BaseViewModel.loadMoreError(message: String, position: Int, isMore: Boolean, loadMoreModule: BaseLoadMoreModule) {
    loadMoreModule.loadMoreFail()
    toast(message)
}
