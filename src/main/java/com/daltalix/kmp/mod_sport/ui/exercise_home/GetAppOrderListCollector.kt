/*
 * Passes the order-list flag to the caller's callback and shows nothing on failure.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/** 订单列表回调。仅 success 时把结果交给 onSuccess。 */
internal class GetAppOrderListCollector(
    private val onSuccess: (Boolean) -> Unit
) : FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(result: ApiResult<Boolean>) {
        // Cache and Error are ignored; the Boolean from Success is handed on unchanged.
        if (result is ApiResult.Success) onSuccess(result.data)
    }
}
