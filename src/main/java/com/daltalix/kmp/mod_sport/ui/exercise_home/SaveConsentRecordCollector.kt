/*
 * Forwards the consent save result to the caller's two callbacks and shows no UI itself.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/** 保存知情同意记录回调：Success 调用 onSuccess，Error 把错误信息交给 onError。 */
internal class SaveConsentRecordCollector(
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit,
) : FlowCollector<ApiResult<Unit>> {
    override suspend fun emit(result: ApiResult<Unit>) {
        // A null message becomes an empty string, so onError can receive "" and the caller chooses
        // how to show it; Cache is ignored.
        when (result) {
            is ApiResult.Success -> onSuccess()
            is ApiResult.Error -> onError(result.message.orEmpty())
            else -> {}
        }
    }
}
