/*
 * Holds pregnancy and delivery counts for the health archive screen, loading them from the
 * repository when the view model is created and saving them back on request. Every intent goes
 * through onIntent to a private handler that updates one StateFlow. Sheet picks change only the
 * temp fields until confirmSelection copies them into the committed counts. Toasts and back
 * navigation are one-off events sent through a buffered channel that is exposed as a flow.
 */
package com.daltalix.kmp.mod_health.ui.history_pregnancy

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * 孕产史 ViewModel.
 *
 * 管理孕产史状态与选择逻辑，处理 Sheet 显隐和最终保存.
 */
class PregnancyHistoryViewModel(private val repository: HealthRepository) : BaseViewModel() {
    /**
     * Set from the loaded pregnant record and sent back unchanged by savePregnancyHistory; stays
     * null until data arrives or when the archive has no record.
     */
    var id: String? = null
    var status: Int? = null

    private val _uiState = MutableStateFlow(PregnancyHistoryUiState())
    val uiState: StateFlow<PregnancyHistoryUiState> = _uiState.asStateFlow()

    private val _sideEffect = Channel<PregnancyHistorySideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<PregnancyHistorySideEffect> = _sideEffect.receiveAsFlow()

    init {
        loadInitialData()
    }

    fun onIntent(intent: PregnancyHistoryIntent) {
        when (intent) {
            is PregnancyHistoryIntent.ShowPregnancySheet -> showPregnancySheet()
            is PregnancyHistoryIntent.ShowDeliveriesSheet -> showDeliveriesSheet()
            is PregnancyHistoryIntent.DismissSheet -> dismissSheet()
            is PregnancyHistoryIntent.SelectPregnancyNumber -> selectPregnancyNumber(intent.option)
            is PregnancyHistoryIntent.SelectDeliveriesNumber -> selectDeliveriesNumber(intent.option)
            is PregnancyHistoryIntent.ConfirmSelection -> confirmSelection(intent.isPregnancy)
            is PregnancyHistoryIntent.ConfirmSave -> confirmSave()
        }
    }

    private fun loadInitialData() {
        val userId = HostProfileBridge.getUserInfo()?.id
        viewModelScope.launch {
            // The archive flow keeps being collected, so a cached and a fresh result can both
            // arrive; each one overwrites id, status and both the committed and temp counts.
            repository.getUserHealthArchive(userId).collect {
                when (it) {
                    is ApiResult.Success, is ApiResult.Cache -> {
                        val pregnantBO = it.data?.pregnantBO
                        id = pregnantBO?.id
                        status = pregnantBO?.status
                        _uiState.update { state ->
                            state.copy(
                                pregnancyNumber = pregnantBO?.pregnancyNumber ?: 0,
                                deliveriesNumber = pregnantBO?.deliveriesNumber ?: 0,
                                tempPregnancyNumber = pregnantBO?.pregnancyNumber ?: 0,
                                tempDeliveriesNumber = pregnantBO?.deliveriesNumber ?: 0
                            )
                        }
                    }
                    is ApiResult.Error -> {
                        Logger.d("PregnancyHistory", "加载孕产史失败: " + it.message)
                    }
                }
            }
        }
    }

    /**
     * Reseeds the temp value from the committed count, so a pick that was dismissed without
     * confirming does not show again.
     */
    private fun showPregnancySheet() {
        _uiState.update {
            it.copy(
                showPregnancySheet = true,
                tempPregnancyNumber = it.pregnancyNumber
            )
        }
    }

    private fun showDeliveriesSheet() {
        _uiState.update {
            it.copy(
                showDeliveriesSheet = true,
                tempDeliveriesNumber = it.deliveriesNumber
            )
        }
    }

    /**
     * Closes both sheets but leaves the temp values alone; the next show call resets them from the
     * committed counts.
     */
    private fun dismissSheet() {
        _uiState.update {
            it.copy(
                showPregnancySheet = false,
                showDeliveriesSheet = false
            )
        }
    }

    private fun selectPregnancyNumber(option: String) {
        // Reads the leading integer of the label, e.g. "3 times" gives 3; text with no leading
        // integer gives 0.
        val number = option.substringBefore(" ").toIntOrNull() ?: 0
        _uiState.update { it.copy(tempPregnancyNumber = number) }
    }

    private fun selectDeliveriesNumber(option: String) {
        val number = option.substringBefore(" ").toIntOrNull() ?: 0
        _uiState.update { it.copy(tempDeliveriesNumber = number) }
    }

    /**
     * isPregnancy chooses which temp value becomes committed and which sheet closes; the other
     * count and sheet stay as they were.
     */
    private fun confirmSelection(isPregnancy: Boolean) {
        _uiState.update {
            if (isPregnancy) {
                it.copy(
                    pregnancyNumber = it.tempPregnancyNumber,
                    showPregnancySheet = false
                )
            } else {
                it.copy(
                    deliveriesNumber = it.tempDeliveriesNumber,
                    showDeliveriesSheet = false
                )
            }
        }
    }

    private fun confirmSave() {
        val state = _uiState.value
        // Blocks the save when pregnancies are fewer than deliveries, e.g. 1 against 2; equal
        // counts pass.
        if ((state.pregnancyNumber ?: 0) < (state.deliveriesNumber ?: 0)) {
            emitSideEffect(PregnancyHistorySideEffect.ShowToast("孕次不能小于产次"))
            return
        }
        // Only the first emission of the save flow is used; on success a toast and back navigation
        // are emitted, while an error is only logged and the screen stays open.
        launchWithToaster(true) {
            repository.savePregnancyHistory(
                id, HostProfileBridge.getUserInfo()?.id, status,
                state.pregnancyNumber,
                state.deliveriesNumber
            ).first().let { r ->
                if (r is ApiResult.Success) {
                    emitSideEffect(PregnancyHistorySideEffect.ShowToast("保存成功"))
                    emitSideEffect(PregnancyHistorySideEffect.NavigateBack)
                } else if (r is ApiResult.Error) {
                    Logger.d("PregnancyHistory", "保存孕产史失败: " + r.message)
                }
            }
        }
    }

    private fun emitSideEffect(effect: PregnancyHistorySideEffect) {
        // Sends from a new coroutine so callers never suspend; the buffered channel holds effects
        // until the UI collects them, and each effect reaches one collector only.
        viewModelScope.launch { _sideEffect.send(effect) }
    }
}
