/*
 * Collects user-profile API results, stores each successful profile on the view model and
 * refreshes the name and birthday form fields when either has changed. Form item id 1 holds the
 * name and id 2 the birthday, trimmed to its first ten characters. Both fields are rewritten
 * together in a single copy of _uiState.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.UserProfile
import kotlinx.coroutines.flow.FlowCollector

/** 同步用户详情，姓名或生日变化时更新表单中对应的值 */
internal class ProfileViewModelSyncUserDetailCollector(
    private val viewModel: ProfileViewModel
) : FlowCollector<ApiResult<UserProfile>> {
    override suspend fun emit(result: ApiResult<UserProfile>) {
        // Non-success results are ignored, leaving user and form unchanged.
        val newUser = (result as? ApiResult.Success)?.data ?: return
        // Read before viewModel.user is replaced below; moving these reads after that assignment
        // would compare the new user with itself, and the form would never update.
        val oldName = viewModel.user?.chineseName
        // Only the first 10 birthday characters are compared, so later differences never update
        // the form.
        val oldDob = viewModel.user?.birthday?.take(10)
        val newName = newUser.chineseName
        val newDob = newUser.birthday?.take(10)

        viewModel.user = newUser

        if (oldName != newName || oldDob != newDob) {
            val updated = viewModel._uiState.value.items.map { item: ProfileFormItem ->
                when (item.id) {
                    // A field is replaced only if it still shows the old value, keeping user
                    // edits.
                    1 -> if (item.value == (oldName ?: "")) item.copy(value = newName ?: "") else item
                    2 -> if (item.value == oldDob) item.copy(value = newDob) else item
                    else -> item
                }
            }
            viewModel._uiState.value = viewModel._uiState.value.copy(items = updated)
        }
    }
}
