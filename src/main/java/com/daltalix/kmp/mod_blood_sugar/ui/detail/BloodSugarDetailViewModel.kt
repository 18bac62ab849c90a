/*
 * Drives a blood sugar detail screen in an intent, state and side-effect pattern. onIntent sends
 * each UI intent to a handler. A StateFlow holds the screen state the UI renders, and a buffered
 * channel carries one-off effects such as toasts and navigation. Load should come first: it stores
 * the monitor, sugar and group ids that confirmDelete and onClickAiOrChat later read back from
 * state. Repository flows are collected inside launchWithToaster with loading shown; successes
 * update state, and non-blank error messages become toasts.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.detail

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_blood_sugar.event.MonitorDeletedEvent
import com.daltalix.kmp.mod_blood_sugar.repository.BloodSugarRepository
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

class BloodSugarDetailViewModel(
    private val repository: BloodSugarRepository
) : BaseViewModel() {

    /**
     * Every change goes through update, so writes from repository collectors and from intents each
     * apply to the latest state rather than overwriting one another.
     */
    private val _uiState = MutableStateFlow(BloodSugarDetailUiState())
    val uiState: StateFlow<BloodSugarDetailUiState> = _uiState.asStateFlow()

    /**
     * Effects wait in the buffer until the UI collects them, and each is received by only one
     * collector, so a toast or navigation is not replayed.
     */
    private val _sideEffect = Channel<BloodSugarDetailSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<BloodSugarDetailSideEffect> = _sideEffect.receiveAsFlow()

    fun onIntent(intent: BloodSugarDetailIntent) {
        when (intent) {
            is BloodSugarDetailIntent.Load -> load(
                monitorId = intent.monitorId,
                sugarId = intent.sugarId,
                shouldHideChatCell = intent.shouldHideChatCell
            )

            BloodSugarDetailIntent.ClickDelete -> _uiState.update { it.copy(showDeleteConfirmDialog = true) }

            BloodSugarDetailIntent.DismissDeleteConfirm -> _uiState.update { it.copy(showDeleteConfirmDialog = false) }

            BloodSugarDetailIntent.ConfirmDelete -> confirmDelete()

            BloodSugarDetailIntent.ClickAiOrChat -> onClickAiOrChat()
        }
    }

    /**
     * Identity fields and sections are set before the request, so the screen can lay out at once.
     * For example, shouldHideChatCell false with group id "g1" gives Summary, Analysis, Guide,
     * Chat.
     */
    private fun load(monitorId: String, sugarId: String?, shouldHideChatCell: Boolean) {
        // A blank group id counts as having no group
        val groupId = HostProfileBridge.getGroupId()?.takeIf { it.isNotBlank() }
        val hasGroup = groupId != null
        _uiState.update {
            it.copy(
                monitorId = monitorId,
                sugarId = sugarId.orEmpty(),
                shouldHideChatCell = shouldHideChatCell,
                groupId = groupId,
                hasGroupChat = hasGroup,
                sections = buildSections(shouldHideChatCell, hasGroup)
            )
        }
        // Each emission from the repository flow is handled in turn; other ApiResult kinds are
        // ignored.
        launchWithToaster(isShowLoading = true) {
            repository.getSugarHomePageData(monitorId, sugarId).collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        val data = apiResult.data
                        _uiState.update { s ->
                            val actualSugarId = data?.id?.takeIf { id -> id.isNotBlank() } ?: s.sugarId
                            val hg = groupId != null
                            s.copy(
                                data = data,
                                sugarId = actualSugarId,
                                sections = buildSections(shouldHideChatCell, hg)
                            )
                        }
                    }
                    is ApiResult.Error -> apiResult.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(BloodSugarDetailSideEffect.ShowToast(it))
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The first three sections are always present in this order; the chat-or-AI cell is added last
     * only when not hidden, and Chat takes its place when a group exists.
     */
    private fun buildSections(shouldHideChatCell: Boolean, hasGroup: Boolean): List<BloodSugarDetailSection> {
        val sections = mutableListOf(
            BloodSugarDetailSection.Summary,
            BloodSugarDetailSection.Analysis,
            BloodSugarDetailSection.Guide
        )
        if (!shouldHideChatCell) {
            sections.add(if (hasGroup) BloodSugarDetailSection.Chat else BloodSugarDetailSection.Ai)
        }
        return sections
    }

    private fun confirmDelete() {
        // This snapshot is read before the dialog flag is cleared; its sugarId is the one sent
        // with the delete request.
        val s = _uiState.value
        val monitorId = s.monitorId
        // Without a monitor id nothing is deleted; only a toast is shown and the dialog stays
        // open.
        if (monitorId.isNullOrBlank()) {
            emitSideEffect(BloodSugarDetailSideEffect.ShowToast("缺少记录ID"))
            return
        }
        _uiState.update { it.copy(showDeleteConfirmDialog = false) }
        launchWithToaster(isShowLoading = true) {
            repository.deleteMonitorData(
                monitorId,
                s.sugarId
            ).collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        emitSideEffect(BloodSugarDetailSideEffect.ShowToast("删除成功"))
                        // The deletion event goes out before the delayed NavigateBack, so
                        // listeners hear of it before the screen leaves.
                        viewModelScope.launch {
                            GlobalEventBus.emit(MonitorDeletedEvent(monitorId))
                            // Give the success toast time to show before leaving the screen
                            delay(750L)
                            emitSideEffect(BloodSugarDetailSideEffect.NavigateBack)
                        }
                    }
                    is ApiResult.Error -> apiResult.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(BloodSugarDetailSideEffect.ShowToast(it))
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun onClickAiOrChat() {
        val s = _uiState.value
        val groupId = s.groupId
        // groupId is non-null only after load found a non-blank one; before any load this falls
        // through to the AI path.
        if (!groupId.isNullOrBlank()) {
            emitSideEffect(BloodSugarDetailSideEffect.OpenGroupChat(groupId))
        } else {
            emitSideEffect(BloodSugarDetailSideEffect.OpenAskExpert("分析我${s.aiTimeString}的血糖"))
        }
    }

    private fun emitSideEffect(effect: BloodSugarDetailSideEffect) {
        // Launching lets non-suspending callers emit; send suspends only when the buffer is full.
        viewModelScope.launch { _sideEffect.send(effect) }
    }
}
