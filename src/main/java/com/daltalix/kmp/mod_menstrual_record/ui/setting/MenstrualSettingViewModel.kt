/*
 * Drives a settings screen where the user picks a menstrual period length and a cycle length from
 * fixed day lists. The screen sends intents to onIntent, which flips picker visibility or stores
 * the chosen index and label in one StateFlow of UI state. Load seeds both pickers from the host's
 * pregnancy profile. Save turns the indices back into day counts and sends them to the repository.
 * On success it updates the host's profile and emits toast and pop effects through a buffered
 * channel.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.setting

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_menstrual_record.bean.SaveOrUpdateProfileRequest
import com.daltalix.kmp.mod_menstrual_record.repository.MenstrualRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds all screen state in _uiState and sends one-shot events such as toasts and navigation
 * through _sideEffect.
 */
class MenstrualSettingViewModel(
    private val repository: MenstrualRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(MenstrualSettingUiState())
    val uiState: StateFlow<MenstrualSettingUiState> = _uiState.asStateFlow()

    /**
     * One-shot events go through a buffered channel rather than the state flow, so a toast or pop
     * is delivered once and not replayed when the screen collects uiState again.
     */
    private val _sideEffect = Channel<MenstrualSettingSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<MenstrualSettingSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Index i in each list stands for i+2 days for the period and i+15 days for the cycle, so
     * indices 0..12 and 0..45 are valid.
     */
    val menstrualPeriodOptions: List<String> = (2..14).map { "${it}天" }
    val menstrualCycleOptions: List<String>  = (15..60).map { "${it}天" }

    fun onIntent(intent: MenstrualSettingIntent) {
        when (intent) {
            MenstrualSettingIntent.Load                   -> initFromProfile()
            MenstrualSettingIntent.OpenPeriodPicker       -> _uiState.update { it.copy(showPeriodPicker = true) }
            MenstrualSettingIntent.OpenCyclePicker        -> _uiState.update { it.copy(showCyclePicker = true) }
            MenstrualSettingIntent.DismissPeriodPicker    -> _uiState.update { it.copy(showPeriodPicker = false) }
            MenstrualSettingIntent.DismissCyclePicker     -> _uiState.update { it.copy(showCyclePicker = false) }
            is MenstrualSettingIntent.ConfirmPeriodPicker -> _uiState.update {
                // An index outside the list still gets stored, but its label falls back to an
                // empty string.
                val text = menstrualPeriodOptions.getOrNull(intent.index) ?: ""
                it.copy(menstrualPeriodIndex = intent.index, menstrualPeriodText = text, showPeriodPicker = false)
            }
            is MenstrualSettingIntent.ConfirmCyclePicker  -> _uiState.update {
                val text = menstrualCycleOptions.getOrNull(intent.index) ?: ""
                it.copy(menstrualCycleIndex = intent.index, menstrualCycleText = text, showCyclePicker = false)
            }
            MenstrualSettingIntent.Save                   -> save()
        }
    }

    private fun initFromProfile() {
        val pregnancyProfile = HostProfileBridge.getPregnancyProfile()
        // With no profile, the defaults are 5 and 28 days.
        val rawPeriod = pregnancyProfile?.menstrualPeriod ?: 5
        val rawCycle  = pregnancyProfile?.menstrualCycle  ?: 28
        // Option lists start at 2 days (period) and 15 days (cycle)
        val periodIndex = (rawPeriod - 2).coerceIn(0, menstrualPeriodOptions.lastIndex)
        val cycleIndex  = (rawCycle  - 15).coerceIn(0, menstrualCycleOptions.lastIndex)
        _uiState.update {
            it.copy(
                menstrualPeriodIndex = periodIndex,
                menstrualCycleIndex  = cycleIndex,
                menstrualPeriodText  = menstrualPeriodOptions[periodIndex],
                menstrualCycleText   = menstrualCycleOptions[cycleIndex]
            )
        }
    }

    private fun save() {
        // If either profile is missing, save returns without any request or side effect.
        val pregnancyProfile = HostProfileBridge.getPregnancyProfile() ?: return
        val userProfile = HostProfileBridge.getUserInfo() ?: return

        // This reverses the index offset used in initFromProfile, so index 3 is saved as 5 days.
        val updatedProfile = pregnancyProfile.copy(
            menstrualPeriod = _uiState.value.menstrualPeriodIndex + 2,
            menstrualCycle  = _uiState.value.menstrualCycleIndex  + 15
        )

        launchWithToaster(true) {
            repository.saveOrUpdatePregnant(SaveOrUpdateProfileRequest(updatedProfile, userProfile))
                .collect { result ->
                    if (result is ApiResult.Success) {
                        // The host's cached profile is updated before the refresh route opens and
                        // the screen pops.
                        HostProfileBridge.setPregnancyProfile(updatedProfile)
                        NativeHostNavigator.open(NativeHostRoute("refresh_pregnancy_profile"))
                        emitSideEffect(MenstrualSettingSideEffect.ShowToast("保存成功"))
                        emitSideEffect(MenstrualSettingSideEffect.SavedAndPop)
                    } else if (result is ApiResult.Error) {
                        // An error with a null message produces an empty toast.
                        emitSideEffect(MenstrualSettingSideEffect.ShowToast(result.message ?: ""))
                    }
                }
        }
    }

    private fun emitSideEffect(effect: MenstrualSettingSideEffect) {
        // Each send runs in its own viewModelScope coroutine, so this can be called from inside
        // the collect block.
        viewModelScope.launch { _sideEffect.send(effect) }
    }
}
