/*
 * Turns the delete result into a caller-supplied success action and shows an error toast on
 * failure; it keeps no state of its own.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

/** 删除监测数据回调。success 时调用 onSuccess，失败时 toast 错误信息。 */
internal class DeleteMonitorDataCollector(
    private val onSuccess: () -> Unit
) : FlowCollector<ApiResult<Unit>> {
    override suspend fun emit(result: ApiResult<Unit>) {
        // A Cache result does not count as success and is dropped, so onSuccess runs only on
        // Success.
        when (result) {
            is ApiResult.Success -> onSuccess()
            is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.toast()
            else -> {}
        }
    }
}
