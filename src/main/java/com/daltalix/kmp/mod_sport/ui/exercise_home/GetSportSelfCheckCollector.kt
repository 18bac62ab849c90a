/*
 * Maps the self-check query to one of three caller callbacks and holds no state between results.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 自检结果回调：data 为 1 时视为通过，否则需要自检；
 * 错误信息为空时使用默认文案。
 */
internal class GetSportSelfCheckCollector(
    private val onPassed: () -> Unit,
    private val onNeedSelfCheck: () -> Unit,
    private val onError: (String) -> Unit,
) : FlowCollector<ApiResult<Int>> {
    override suspend fun emit(result: ApiResult<Int>) {
        // A Cache result calls no callback at all.
        when (result) {
            is ApiResult.Success -> {
                // Any value other than 1, such as 0 or 2, goes to onNeedSelfCheck.
                if (result.data == 1) onPassed() else onNeedSelfCheck()
            }
            is ApiResult.Error -> onError(result.message.orEmpty().ifBlank { "自检查询失败" })
            else -> {}
        }
    }
}
