/*
 * Finishes a persist call for ProfileViewModel. Success and Error both hide loading and clear the
 * saving flag. Success then reloads the current user from the repository before calling next,
 * while Error only shows the server message or a default toast. Cache results are ignored.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/** [persistUserInfo] */
internal class ProfileViewModelPersistCollector(
    private val viewModel: ProfileViewModel,
    private val next: () -> Unit,
) : FlowCollector<ApiResult<Unit>> {
    override suspend fun emit(result: ApiResult<Unit>) {
        when (result) {
            is ApiResult.Success -> {
                viewModel.hideLoading()
                viewModel._uiState.value = viewModel._uiState.value.copy(saving = false)
                viewModel.user = viewModel.repository.currentUser()
                // next runs only on Success, after user has been refreshed.
                next()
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
