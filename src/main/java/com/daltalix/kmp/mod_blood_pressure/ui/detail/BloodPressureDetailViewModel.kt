/*
 * Drives a blood-pressure detail screen: the UI sends intents to onIntent, which either flips
 * dialog flags in a single state flow or starts loading, deletion or navigation. State changes are
 * copies made through update, and one-off events such as toasts, going back, opening a group chat
 * or an ask-expert question go through a buffered channel exposed as a flow. Load must run first,
 * because ConfirmDelete and ClickAiOrChat read the monitorId and groupId that only load stores.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.detail

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_blood_pressure.event.MonitorDeletedEvent
import com.daltalix.kmp.mod_blood_pressure.repository.BloodPressureRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class BloodPressureDetailViewModel(private val repository: BloodPressureRepository) : BaseViewModel() {

    private val _uiState = MutableStateFlow(BloodPressureDetailUiState())
    val uiState: StateFlow<BloodPressureDetailUiState> = _uiState.asStateFlow()

    /**
     * The buffered channel holds effects until the UI collects them, and receiveAsFlow hands each
     * effect to one collector once, so a toast or navigation is not replayed the way a StateFlow
     * value would be.
     */
    private val _sideEffect = Channel<BloodPressureDetailSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<BloodPressureDetailSideEffect> = _sideEffect.receiveAsFlow()

    fun onIntent(intent: BloodPressureDetailIntent) {
        when (intent) {
            is BloodPressureDetailIntent.Load -> load(intent.monitorId, intent.shouldHideChatCell)
            BloodPressureDetailIntent.ClickDelete -> _uiState.update { it.copy(showDeleteConfirmDialog = true) }
            BloodPressureDetailIntent.DismissDeleteConfirm -> _uiState.update { it.copy(showDeleteConfirmDialog = false) }
            BloodPressureDetailIntent.ConfirmDelete -> confirmDelete()
            BloodPressureDetailIntent.ClickAiOrChat -> onClickAiOrChat()
        }
    }

    private fun load(monitorId: String, shouldHideChatCell: Boolean) {
        // A blank group id is treated as no group, so hasGroupChat and the Chat section both
        // depend on a non-blank value.
        val groupId = HostProfileBridge.getGroupId()?.takeIf { it.isNotBlank() }
        // Sections are filled in before the request, so the screen has its layout while data
        // loads; the success branch rebuilds them from the same inputs.
        _uiState.update {
            it.copy(
                monitorId = monitorId,
                shouldHideChatCell = shouldHideChatCell,
                hasGroupChat = groupId != null,
                groupId = groupId,
                sections = buildSections(shouldHideChatCell, groupId != null),
            )
        }

        launchWithToaster(true) {
            repository.getPressureHomePageData(monitorId).collect { result ->
                when (result) {
                    is ApiResult.Success -> _uiState.update {
                        it.copy(
                            data = result.data,
                            sections = buildSections(shouldHideChatCell, groupId != null),
                        )
                    }

                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(BloodPressureDetailSideEffect.ShowToast(it))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The list always starts with Summary, Analysis and Guide. With shouldHideChatCell false and a
     * group, Chat is added as a fourth entry; with no group, Ai is added instead. With
     * shouldHideChatCell true, it stays at three.
     */
    private fun buildSections(shouldHideChatCell: Boolean, hasGroup: Boolean): List<BloodPressureDetailSection> {
        val list = mutableListOf(
            BloodPressureDetailSection.Summary,
            BloodPressureDetailSection.Analysis,
            BloodPressureDetailSection.Guide,
        )
        if (!shouldHideChatCell) {
            list += if (hasGroup) BloodPressureDetailSection.Chat else BloodPressureDetailSection.Ai
        }
        return list
    }

    private fun confirmDelete() {
        val monitorId = _uiState.value.monitorId
        // A blank id means load has not stored one, so a fixed toast is shown and no delete
        // request is sent.
        if (monitorId.isBlank()) {
            emitSideEffect(BloodPressureDetailSideEffect.ShowToast("缺少记录ID"))
            return
        }
        _uiState.update { it.copy(showDeleteConfirmDialog = false) }
        launchWithToaster(true) {
            repository.deleteMonitorData(monitorId).collect { result ->
                when {
                    result is ApiResult.Success -> {
                        emitSideEffect(BloodPressureDetailSideEffect.ShowToast("删除成功"))
                        // The event, the 750 ms pause and the back navigation run in their own
                        // coroutine in viewModelScope, which spaces the success toast apart from
                        // NavigateBack.
                        viewModelScope.launch {
                            GlobalEventBus.emit(MonitorDeletedEvent(monitorId))
                            delay(750)
                            emitSideEffect(BloodPressureDetailSideEffect.NavigateBack)
                        }
                    }
                    result is ApiResult.Error -> {
                        result.message?.takeIf { it.isNotBlank() }?.let {
                            emitSideEffect(BloodPressureDetailSideEffect.ShowToast(it))
                        }
                    }
                }
            }
        }
    }

    private fun onClickAiOrChat() {
        val state = _uiState.value
        val groupId = state.groupId
        // A non-blank group id goes to the group chat. Otherwise, a question built from
        // aiTimeString opens the ask-expert screen.
        if (!groupId.isNullOrBlank()) {
            emitSideEffect(BloodPressureDetailSideEffect.OpenGroupChat(groupId))
            return
        }
        val question = "分析我${state.aiTimeString}的血压"
        emitSideEffect(BloodPressureDetailSideEffect.OpenAskExpert(question))
    }

    private fun emitSideEffect(effect: BloodPressureDetailSideEffect) {
        // send can suspend once the buffer is full, so it runs in its own coroutine and callers
        // never have to suspend.
        viewModelScope.launch { _sideEffect.send(effect) }
    }
}
