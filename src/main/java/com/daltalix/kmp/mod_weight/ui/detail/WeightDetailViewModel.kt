/*
 * Turns UI intents into updates of a single state flow and into one-shot side effects for the
 * screen. Load stores the monitor id and group presence, then collects repository results: each
 * success rebuilds the section list and each error message becomes a toast. Delete uses the
 * monitor id that Load stored; on success it emits a global event and, 750 ms later, a
 * navigate-back effect. The AI/chat click opens the group chat when a group id exists, and
 * otherwise opens ask-expert with a prompt.
 */
package com.daltalix.kmp.mod_weight.ui.detail

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_weight.bean.WeightHomePageData
import com.daltalix.kmp.mod_weight.event.MonitorDeletedEvent
import com.daltalix.kmp.mod_weight.repository.WeightRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class WeightDetailViewModel(private val repository: WeightRepository) : BaseViewModel() {
    private val _uiState = MutableStateFlow(WeightDetailUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Buffered channel exposed with receiveAsFlow, so effects wait until the UI collects them and
     * each one reaches only one collector.
     */
    private val _sideEffect = Channel<WeightDetailSideEffect>(capacity = Channel.BUFFERED)
    val sideEffect = _sideEffect.receiveAsFlow()

    fun onIntent(intent: WeightDetailIntent) {
        when (intent) {
            is WeightDetailIntent.Load -> load(intent.monitorId, intent.shouldHideChatCell)
            // Only opens the dialog; nothing is deleted until ConfirmDelete arrives.
            WeightDetailIntent.ClickDelete -> _uiState.update { it.copy(showDeleteConfirmDialog = true) }
            WeightDetailIntent.DismissDeleteConfirm -> _uiState.update { it.copy(showDeleteConfirmDialog = false) }
            WeightDetailIntent.ConfirmDelete -> confirmDelete()
            WeightDetailIntent.ClickAiOrChat -> onClickAiOrChat()
        }
    }

    private fun load(monitorId: String, shouldHideChatCell: Boolean) {
        // A blank group id counts as none, so hasGroupChat and groupId always agree.
        val groupId = HostProfileBridge.getGroupId()?.takeIf { it.isNotBlank() }
        _uiState.update {
            it.copy(
                monitorId = monitorId,
                shouldHideChatCell = shouldHideChatCell,
                hasGroupChat = groupId != null,
                groupId = groupId,
            )
        }

        launchWithToaster(isShowLoading = true) {
            repository.getWeightHomePageData(monitorId).collect { result ->
                if (result is ApiResult.Success) {
                    val data = result.data
                    // Uses the group presence read at load time, not the current state. So the
                    // Chat/Ai choice can differ from a later click, which reads groupId from the
                    // state.
                    val sections = buildSections(
                        data = data,
                        shouldHideChatCell = shouldHideChatCell,
                        hasGroup = groupId != null,
                    )
                    _uiState.update { it.copy(data = data, sections = sections) }
                } else if (result is ApiResult.Error) {
                    result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(WeightDetailSideEffect.ShowToast(message = it))
                    }
                }
            }
        }
    }

    /**
     * Always Summary first and Guide next-to-last. Example: showStatus 1 with empty ranges, chat
     * shown, group present gives [Summary, Guide, Chat]; showStatus 2 with chat hidden gives
     * [Summary, Analysis, Guide]; null or any other status adds no Analysis.
     */
    private fun buildSections(
        data: WeightHomePageData?,
        shouldHideChatCell: Boolean,
        hasGroup: Boolean,
    ): List<WeightDetailSection> {
        val list = mutableListOf<WeightDetailSection>()
        list += WeightDetailSection.Summary

        val mode = data?.showStatus
        when (mode) {
            1 -> {
                // 完整模式：仅当确实拿到 BMI 标准体重区间时，才展示分析区
                if (!data?.bmiStandardWeightRanges.orEmpty().isEmpty()) {
                    list += WeightDetailSection.Analysis
                }
            }
            2 -> list += WeightDetailSection.Analysis
        }
        list += WeightDetailSection.Guide

        if (!shouldHideChatCell) {
            list += if (hasGroup) WeightDetailSection.Chat else WeightDetailSection.Ai
        }

        return list
    }

    private fun confirmDelete() {
        val monitorId = _uiState.value.monitorId
        // A blank id stops here with a toast, before the dialog is closed or any request is made.
        if (monitorId.isBlank()) {
            emitSideEffect(WeightDetailSideEffect.ShowToast(message = "缺少记录ID"))
            return
        }
        _uiState.update { it.copy(showDeleteConfirmDialog = false) }

        launchWithToaster(isShowLoading = true) {
            repository.deleteMonitorData(monitorId).collect { result ->
                if (result is ApiResult.Success) {
                    emitSideEffect(WeightDetailSideEffect.ShowToast(message = "删除成功"))
                    // 发出跨模块事件
                    viewModelScope.launch {
                        GlobalEventBus.emit(MonitorDeletedEvent(monitorId))
                        delay(750)
                        emitSideEffect(WeightDetailSideEffect.NavigateBack)
                    }
                } else if (result is ApiResult.Error) {
                    result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(WeightDetailSideEffect.ShowToast(message = it))
                    }
                }
            }
        }
    }

    private fun onClickAiOrChat() {
        val state = _uiState.value
        // Reads the group id from the current state and again treats blank as missing.
        val gid = state.groupId?.takeIf { it.isNotBlank() }
        if (gid != null) {
            emitSideEffect(WeightDetailSideEffect.OpenGroupChat(groupId = gid))
            return
        }

        // The prompt embeds aiTimeString from the current state.
        val prompt = "分析我${state.aiTimeString}的体重"
        emitSideEffect(WeightDetailSideEffect.OpenAskExpert(prompt = prompt))
    }

    private fun emitSideEffect(effect: WeightDetailSideEffect) {
        // Each effect is sent from its own coroutine, so callers never suspend, even inside a
        // collect block.
        viewModelScope.launch { _sideEffect.send(effect) }
    }
}
