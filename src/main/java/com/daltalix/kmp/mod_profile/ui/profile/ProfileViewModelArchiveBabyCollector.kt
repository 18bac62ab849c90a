/*
 * Applies a Success result to ProfileViewModel: the baby is saved to archiveBaby and the form row
 * with id 27 is rebuilt from it, while other rows are kept as they are.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.mod_profile.ui.profile.form.ProfileFormBlocks
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/** [refreshArchiveBaby] */
internal class ProfileViewModelArchiveBabyCollector(
    private val viewModel: ProfileViewModel,
) : FlowCollector<ApiResult<NewbornBean>> {
    override suspend fun emit(result: ApiResult<NewbornBean>) {
        // Cache, Error and a Success with null data return early and leave the state untouched.
        val baby = when (result) {
            is ApiResult.Success -> result.data
            else -> return
        } ?: return
        viewModel.archiveBaby = baby
        // Item 27 is the archive baby form row
        val nextItems = viewModel._uiState.value.items.map { item ->
            if (item.id == 27) ProfileFormBlocks.babyItem(baby) else item
        }
        viewModel._uiState.value = viewModel._uiState.value.copy(items = nextItems)
    }
}
