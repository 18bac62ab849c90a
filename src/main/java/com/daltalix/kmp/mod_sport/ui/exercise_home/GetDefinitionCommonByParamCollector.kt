/*
 * Stores the sport type list in the view model from fresh or cached results and toasts a non-blank
 * error message.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.mod_sport.bean.SportTypeItem
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

internal class GetDefinitionCommonByParamCollector(
    private val vm: ExerciseHomeVM,
) : FlowCollector<ApiResult<List<SportTypeItem>>> {
    override suspend fun emit(result: ApiResult<List<SportTypeItem>>) {
        // A null list is skipped, so the previous sport types stay in place, while an empty list
        // is still written and clears them.
        when (result) {
            is ApiResult.Success, is ApiResult.Cache ->
                result.data?.let { vm._sportTypeList.value = it }
            is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.toast()
        }
    }
}
