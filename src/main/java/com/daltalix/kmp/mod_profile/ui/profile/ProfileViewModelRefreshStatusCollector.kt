/*
 * Re-renders the profile only when a Success or Cache bean carries a status that differs from the
 * one in the UI state. Error, null data or a null status stop early.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/** [refreshStatusIfChanged] */
internal class ProfileViewModelRefreshStatusCollector(
    private val viewModel: ProfileViewModel,
) : FlowCollector<ApiResult<ProfileInfoBean>> {
    override suspend fun emit(result: ApiResult<ProfileInfoBean>) {
        val bean = when (result) {
            is ApiResult.Success -> result.data
            is ApiResult.Cache -> result.data
            is ApiResult.Error -> return
        } ?: return
        val status = bean.status ?: return
        if (status == viewModel._uiState.value.status.code) return
        // The user is refreshed first. The bean is then applied with no route status and rendered
        // without the draft.
        viewModel.user = viewModel.repository.currentUser()
        viewModel.applyLoadedProfile(bean, null)
        viewModel.render(false)
    }
}
