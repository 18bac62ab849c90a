/*
 * On a failed page load, marks load-more failed, posts null to the LiveData, and toasts the
 * message.
 */
package com.daltalix.ai

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.daltalix.common.utils.toast

internal fun <T> handleLoadMoreFailure(
    msg: String,
    loadMoreModule: BaseLoadMoreModule,
    oldLiveData: MutableLiveData<T?>
) {
    loadMoreModule.loadMoreFail()
    oldLiveData.postValue(null)
    msg.toast()
}
