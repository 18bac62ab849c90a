/*
 * Handles each load result for ProfileViewModel. Cache and Success both apply the loaded profile
 * with routeStatus and render with showDraft, so a cached result followed by a fresh one renders
 * twice. Error also renders, and keeps any profile that was already loaded.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileStatus
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/** [load] */
internal class ProfileViewModelLoadCollector(
    private val viewModel: ProfileViewModel,
    private val routeStatus: Int?,
    private val showDraft: Boolean,
) : FlowCollector<ApiResult<ProfileInfoBean>> {
    override suspend fun emit(result: ApiResult<ProfileInfoBean>) {
        when (result) {
            is ApiResult.Cache -> {
                viewModel.applyLoadedProfile(result.data, routeStatus)
                viewModel.render(showDraft)
            }
            is ApiResult.Success -> {
                viewModel.applyLoadedProfile(result.data, routeStatus)
                viewModel.render(showDraft)
            }
            is ApiResult.Error -> {
                // A null id means nothing has been loaded yet. Only then is a placeholder built,
                // using routeStatus or else the pregnant code, and a toast shown.
                if (viewModel.profile.id == null) {
                    viewModel.profile = ProfileInfoBean(
                        status = routeStatus ?: ProfileStatus.PREGNANT.code,
                    )
                    viewModel.showToast(result.message ?: "档案加载失败，请稍后重试")
                }
                viewModel.render(showDraft)
            }
        }
    }

}
