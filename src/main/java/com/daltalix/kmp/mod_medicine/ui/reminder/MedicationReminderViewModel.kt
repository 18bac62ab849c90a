/*
 * Holds the state of a medication reminder settings screen and turns user intents into state
 * changes, repository calls and one-off side effects. A single MutableStateFlow carries the
 * loading, saving, enable and advance-option fields, and a buffered Channel carries toasts,
 * permission requests and navigation. Load fills the state from the repository, the toggle and
 * select intents edit it locally, and Save sends a snapshot of it back.
 */
package com.daltalix.kmp.mod_medicine.ui.reminder

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_medicine.bean.MedicationAdvanceOption
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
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

class MedicationReminderViewModel(
    private val repository: MedicineRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(MedicationReminderUiState())
    val uiState: StateFlow<MedicationReminderUiState> = _uiState.asStateFlow()

    /**
     * Each side effect reaches a single collector through receiveAsFlow, so it is not replayed to
     * later collectors; BUFFERED lets sends queue while nobody is collecting.
     */
    private val _sideEffect = Channel<MedicationReminderSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<MedicationReminderSideEffect> = _sideEffect.receiveAsFlow()

    fun onIntent(intent: MedicationReminderIntent) {
        when (intent) {
            MedicationReminderIntent.Load -> loadSetting()
            is MedicationReminderIntent.ToggleEnable -> handleToggleEnable(intent.enable)
            MedicationReminderIntent.ConfirmEnable -> _uiState.update { it.copy(enableReminder = true) }
            is MedicationReminderIntent.SelectAdvance -> _uiState.update { it.copy(advanceOption = intent.option) }
            MedicationReminderIntent.Save -> saveSetting()
        }
    }

    /**
     * Turning on does not change state here; it only asks the UI for notification permission, and
     * enableReminder stays false until a ConfirmEnable intent arrives. Turning off takes effect at
     * once.
     */
    private fun handleToggleEnable(enable: Boolean) {
        if (enable) {
            viewModelScope.launch {
                _sideEffect.send(MedicationReminderSideEffect.RequestNotificationPermission)
            }
        } else {
            _uiState.update { it.copy(enableReminder = false) }
        }
    }

    private fun loadSetting() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // isLoading is cleared on Success, on Error and on any other result type, so the
            // loading flag cannot stay set once a result is collected.
            repository.getMedicationRemindSetting().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // A null enable counts as on, so enable null or 1 gives true and only 0
                        // gives false.
                        val d = result.data
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                enableReminder = d.enable == null || d.enable != 0,
                                advanceOption = MedicationAdvanceOption.fromMinutes(d.advanceMinutes),
                            )
                        }
                    }
                    is ApiResult.Error -> {
                        _uiState.update { it.copy(isLoading = false) }
                        emitToast(result.message ?: "加载失败")
                    }
                    else -> _uiState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    private fun saveSetting() {
        // Saving stops with a toast when there is no user or the id is not numeric, e.g. "abc"
        // gives null.
        val uid = HostProfileBridge.getUserInfo()?.id?.toLongOrNull()
        if (uid == null) {
            emitToast("用户信息缺失")
            return
        }
        // A second Save is ignored while isSaving is true. The snapshot is read before launch, so
        // edits made after Save are not part of the request.
        if (_uiState.value.isSaving) return
        val s = _uiState.value
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            repository.saveMedicationRemindSetting(
                userId = uid,
                enable = s.enableReminder,
                advanceMinutes = s.advanceOption.minutes,
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Success clears isSaving, shows a toast and then asks the UI to close the
                        // screen.
                        _uiState.update { it.copy(isSaving = false) }
                        emitToast("保存成功")
                        _sideEffect.send(MedicationReminderSideEffect.SavedAndPop)
                    }
                    is ApiResult.Error -> {
                        _uiState.update { it.copy(isSaving = false) }
                        emitToast(result.message ?: "保存失败")
                    }
                    else -> _uiState.update { it.copy(isSaving = false) }
                }
            }
        }
    }

    /**
     * Sending from a new coroutine lets callers that are not suspend functions emit toasts.
     */
    private fun emitToast(message: String) {
        viewModelScope.launch {
            _sideEffect.send(MedicationReminderSideEffect.ShowToast(message))
        }
    }
}
