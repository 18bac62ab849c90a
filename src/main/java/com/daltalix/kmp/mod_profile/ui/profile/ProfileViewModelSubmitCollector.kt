/*
 * Finishes a profile submit. Success and Error both hide loading and clear the saving flag, and
 * Cache is ignored. Success clears the saved draft, shows a toast and emits Finish, preceded by
 * OpenHealthRecords when the UI state type is 1. Error shows the server message or a default
 * toast.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/** [submit] */
internal class ProfileViewModelSubmitCollector(
    private val viewModel: ProfileViewModel,
) : FlowCollector<ApiResult<ProfileInfoBean>> {
    override suspend fun emit(result: ApiResult<ProfileInfoBean>) {
        when (result) {
            is ApiResult.Success -> {
                viewModel.hideLoading()
                viewModel._uiState.value = viewModel._uiState.value.copy(saving = false)
                viewModel.repository.clearDraft()
                viewModel.showToast("保存成功")
                // OpenHealthRecords is emitted before Finish.
                if (viewModel._uiState.value.type == 1) {
                    viewModel.emitSideEffect(ProfileSideEffect.OpenHealthRecords)
                }
                viewModel.emitSideEffect(ProfileSideEffect.Finish)
            }
            is ApiResult.Error -> {
                viewModel.hideLoading()
                viewModel._uiState.value = viewModel._uiState.value.copy(saving = false)
                viewModel.showToast(result.message ?: "保存失败，请稍后重试")
            }
            is ApiResult.Cache -> Unit
        }
    }
}
