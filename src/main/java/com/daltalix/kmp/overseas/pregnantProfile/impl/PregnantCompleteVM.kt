/*
 * Drives the final step of the pregnancy-profile flow: it saves the profile, then reloads the user
 * profile and opens the main page. The screen's choices (status mode, profile, hospital, risk ids,
 * progress) are each held as a public MutableStateFlow with a read-only StateFlow view.
 * addOrUpdate must succeed before getUserProfile runs, and each call runs in its own
 * viewModelScope coroutine. Either failure logs the code and message and shows a toast.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.overseas.bean.PregnantInfoModel
import com.daltalix.kmp.overseas.event.NavEvent
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.net.bean.BusinessResult
import com.daltalix.kmp.overseas.pregnantProfile.api.PregnantProfileProvider
import com.daltalix.kmp.overseas.pregnantProfile.bean.PregnantStatusMode
import com.daltalix.kmp.overseas.provider.UserProvider
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import route.MAINPAGE

class PregnantCompleteVM(private val pregnantProfileProvider: PregnantProfileProvider, private val userProvider: UserProvider) :
    BaseViewModel() {

    /**
     * Stays null until a status mode is chosen, so collectors must handle null.
     */
    val _selectedPregnantStatusMode = MutableStateFlow<PregnantStatusMode?>(null)
    val selectedPregnantStatusMode: StateFlow<PregnantStatusMode?> = _selectedPregnantStatusMode

    /**
     * Starts as an empty PregnantInfoModel instead of null, so fields can be filled in without a
     * null check first.
     */
    val _pregnantInfoModel = MutableStateFlow<PregnantInfoModel?>(PregnantInfoModel())
    val pregnantInfoModel: StateFlow<PregnantInfoModel?> = _pregnantInfoModel

    val _hospitalName = MutableStateFlow<String?>(null)
    val hospitalName: StateFlow<String?> = _hospitalName

    val _riskSelectIds = MutableStateFlow<List<String>?>(null)
    val riskSelectIds: StateFlow<List<String>?> = _riskSelectIds

    /**
     * Progress starts at 1/6 (about 0.167).
     */
    val _unitProgress = MutableStateFlow<Float>(1.0f / 6f)
    val unitProgress: StateFlow<Float> = _unitProgress

    fun addOrUpdate(request: PregnantInfoModel) {
        viewModelScope.launch {
            showLoading()
            val result = pregnantProfileProvider.addOrUpdateProfile(request)
            hideLoading()

            when (result) {
                is BusinessResult.Success -> {
                    // Success does not navigate here; it starts the profile fetch, which does the
                    // navigation.
                    getUserProfile()
                }

                is BusinessResult.BusinessError -> {
                    Logger.d(">>>>", "addOrUpdate code:${result.code}  msg:${result.message}")
                    toast(result.message)
                }
            }

        }
    }


    fun getUserProfile() {
        viewModelScope.launch {
            showLoading()
            val result = pregnantProfileProvider.fetchUserProfile()
            hideLoading()
            when (result) {
                is BusinessResult.Success -> {
                    // The login flag is set only after the profile fetch succeeds, so a failed
                    // fetch leaves the user logged out.
                    userProvider.setIsLogin(true)
                    navigate(NavEvent(MAINPAGE, popUpToAll = true))
                }

                is BusinessResult.BusinessError -> {
                    Logger.d(">>>>", "getUserProfile code:${result.code}  msg:${result.message}")
                    toast(result.message)
                }
            }
        }
    }


}
