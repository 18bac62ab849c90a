/*
 * Exposes the pregnancy profile provider's newborn list and pregnancy info flows to the UI, and
 * lets the UI start a profile fetch for a logged-in user.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.overseas.bean.NewbornModel
import com.daltalix.kmp.overseas.bean.PregnantInfoModel
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.pregnantProfile.api.PregnantProfileProvider
import com.daltalix.kmp.overseas.provider.UserProvider
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PregnantViewModel(
    private val profileProvider: PregnantProfileProvider,
    private val userProvider: UserProvider,
) : BaseViewModel() {

    val getNewbornModelList: StateFlow<List<NewbornModel>?> = profileProvider.getNewbornModelList
    val pregnant: StateFlow<PregnantInfoModel?> = profileProvider.pregnant

    /**
     * Reads the passed provider's login flag once and fetches nothing when it is false. Otherwise
     * the fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun refreshUserProfile(userManager: UserProvider) {
        if (!userManager.isLogin().value) {
            return
        }
        viewModelScope.launch {
            profileProvider.fetchUserProfile()
        }
    }

}
