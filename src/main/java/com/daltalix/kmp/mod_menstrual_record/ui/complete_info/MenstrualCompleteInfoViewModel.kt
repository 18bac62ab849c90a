/*
 * Collects a latest menstrual start date, a period length and a cycle length through three
 * pickers, then saves them into the host's pregnancy profile. The view sends every user action
 * through onIntent, which changes the single immutable state in _uiState with copy. Save reads
 * that state, checks it in order, builds the request and calls the repository. One-off results
 * such as toasts and the Saved signal go out through a buffered channel rather than the state, so
 * each is delivered once instead of being replayed.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.complete_info

import com.daltalix.kmp.mod_menstrual_record.bean.SaveOrUpdateProfileRequest
import com.daltalix.kmp.mod_menstrual_record.repository.MenstrualRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.PregnantProfile
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class MenstrualCompleteInfoViewModel(
    private val repository: MenstrualRepository,
) : BaseViewModel() {

    /**
     * All fields change only through update with copy, so a picker's visibility and its confirmed
     * value are written together in one step.
     */
    private val _uiState = MutableStateFlow(MenstrualCompleteInfoUiState())
    val uiState: StateFlow<MenstrualCompleteInfoUiState> = _uiState.asStateFlow()

    /**
     * trySend on a buffered channel does not suspend, and receiveAsFlow hands each effect to a
     * single collector.
     */
    private val _sideEffect = Channel<MenstrualCompleteInfoSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<MenstrualCompleteInfoSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Position in each list is the index the pickers send back, so index 0 means 2 here and 15 in
     * the cycle list, which save relies on.
     */
    val menstrualPeriodOptions = (2..14).map { "${it}天" }
    val menstrualCycleOptions = (15..60).map { "${it}天" }

    fun onIntent(intent: MenstrualCompleteInfoIntent) {
        when (intent) {
            MenstrualCompleteInfoIntent.OpenDatePicker ->
                _uiState.update { it.copy(showDatePicker = true) }

            MenstrualCompleteInfoIntent.DismissDatePicker ->
                _uiState.update { it.copy(showDatePicker = false) }

            is MenstrualCompleteInfoIntent.ConfirmDate ->
                _uiState.update {
                    // The display text swaps dashes for slashes, while latestMenstrualYmd keeps
                    // the dashed form that save sends to the server.
                    it.copy(
                        latestMenstrualText = intent.ymd.replace("-", "/"),
                        latestMenstrualYmd = intent.ymd,
                        showDatePicker = false,
                    )
                }

            MenstrualCompleteInfoIntent.OpenPeriodPicker ->
                _uiState.update { it.copy(showPeriodPicker = true) }

            MenstrualCompleteInfoIntent.DismissPeriodPicker ->
                _uiState.update { it.copy(showPeriodPicker = false) }

            is MenstrualCompleteInfoIntent.ConfirmPeriod -> {
                // An index outside 0..12 gives an empty label but still marks the period as
                // selected.
                val label = menstrualPeriodOptions.getOrElse(intent.index) { "" }
                _uiState.update {
                    it.copy(
                        menstrualPeriodIndex = intent.index,
                        menstrualPeriodText = label,
                        periodSelected = true,
                        showPeriodPicker = false,
                    )
                }
            }

            MenstrualCompleteInfoIntent.OpenCyclePicker ->
                _uiState.update { it.copy(showCyclePicker = true) }

            MenstrualCompleteInfoIntent.DismissCyclePicker ->
                _uiState.update { it.copy(showCyclePicker = false) }

            is MenstrualCompleteInfoIntent.ConfirmCycle -> {
                // As with the period, an index outside 0..45 gives an empty label yet sets
                // cycleSelected.
                val label = menstrualCycleOptions.getOrElse(intent.index) { "" }
                _uiState.update {
                    it.copy(
                        menstrualCycleIndex = intent.index,
                        menstrualCycleText = label,
                        cycleSelected = true,
                        showCyclePicker = false,
                    )
                }
            }

            is MenstrualCompleteInfoIntent.Save -> {
                save(intent.isFromTool)
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one tap shows at most one
     * toast. Nothing is sent until the date, period, cycle and user info are all present.
     */
    private fun save(isFromTool: Boolean) {
        val state = _uiState.value
        // A blank string, not only an empty one, counts as no date chosen.
        if (state.latestMenstrualYmd.isBlank()) {
            emitSideEffect(MenstrualCompleteInfoSideEffect.ShowToast("请选择最近一次月经开始日"))
            return
        }
        if (!state.periodSelected) {
            emitSideEffect(MenstrualCompleteInfoSideEffect.ShowToast("请选择月经持续天数"))
            return
        }
        if (!state.cycleSelected) {
            emitSideEffect(MenstrualCompleteInfoSideEffect.ShowToast("请选择两次月经开始日间隔天数"))
            return
        }
        val user = HostProfileBridge.getUserInfo() ?: run {
            emitSideEffect(MenstrualCompleteInfoSideEffect.ShowToast("用户信息缺失"))
            return
        }
        // With no stored pregnancy profile, a default PregnantProfile is used so the copy below
        // still works.
        val profileRaw = HostProfileBridge.getPregnancyProfile() ?: PregnantProfile()
        val menstrualTime = "${state.latestMenstrualYmd} 00:00:00"
        // Option indices are offsets from the first day value of each list
        val menstrualPeriodDays = state.menstrualPeriodIndex + 2
        // For example, period index 3 gives 5 days and cycle index 13 gives 28 days.
        val menstrualCycleDays = state.menstrualCycleIndex + 15

        // Only these four fields are overwritten, and every other field comes from the stored or
        // default profile.
        val newProfile = profileRaw.copy(
            userId = user.id,
            latestMenstrual = menstrualTime,
            menstrualPeriod = menstrualPeriodDays,
            menstrualCycle = menstrualCycleDays,
        )

        launchWithToaster(isShowLoading = true) {
            repository.saveOrUpdatePregnant(
                SaveOrUpdateProfileRequest(
                    opregnant = newProfile,
                    susers = user,
                ),
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // The local profile is replaced only after the server reports success, and
                        // then the host is asked to refresh.
                        HostProfileBridge.setPregnancyProfile(newProfile)
                        NativeHostNavigator.open(
                            NativeHostRoute("refresh_pregnancy_profile"),
                        )
                        hideLoading()
                        emitSideEffect(MenstrualCompleteInfoSideEffect.ShowToast("保存成功"))
                        // The collector waits 750 ms after queuing the success toast before
                        // sending Saved, so the toast always goes out first.
                        delay(750)
                        emitSideEffect(MenstrualCompleteInfoSideEffect.Saved(isFromTool = isFromTool))
                    }
                    is ApiResult.Error -> {
                        // Errors with a null or blank message produce no toast, and result
                        // variants other than Success and Error are ignored.
                        result.message?.takeIf { it.isNotBlank() }?.let { msg ->
                            emitSideEffect(MenstrualCompleteInfoSideEffect.ShowToast(msg))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * If the buffer is full or the channel is closed, trySend drops the effect without throwing.
     */
    private fun emitSideEffect(effect: MenstrualCompleteInfoSideEffect) {
        _sideEffect.trySend(effect)
    }
}
