/*
 * Drives a jaundice record detail screen: onIntent maps each intent to a change of the StateFlow
 * state or to a one-off effect on a buffered channel. Load stores the requested ids and the host
 * group id, then fetches page data through the repository and derives the section list. Delete
 * goes through a dialog flag, calls the repository, then broadcasts a deletion event and sends
 * NavigateBack after a pause. The AI or chat action opens group chat when a group id is present,
 * otherwise an ask-expert screen.
 */
package com.daltalix.kmp.mod_jaundice.ui.detail

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_jaundice.event.MonitorDeletedEvent
import com.daltalix.kmp.mod_jaundice.repository.JaundiceRepository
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

class JaundiceDetailViewModel(
    private val repository: JaundiceRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(JaundiceDetailUiState())
    val uiState: StateFlow<JaundiceDetailUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel holds effects until the screen collects them, and receiveAsFlow hands
     * each effect to a single collector with no replay.
     */
    private val _sideEffect = Channel<JaundiceDetailSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<JaundiceDetailSideEffect> = _sideEffect.receiveAsFlow()

    fun onIntent(intent: JaundiceDetailIntent) {
        when (intent) {
            is JaundiceDetailIntent.Load -> load(intent.monitorId, intent.newbornId, intent.shouldHideChatCell)
            JaundiceDetailIntent.ClickDelete -> _uiState.update { it.copy(showDeleteConfirmDialog = true) }
            JaundiceDetailIntent.DismissDeleteConfirm -> _uiState.update { it.copy(showDeleteConfirmDialog = false) }
            JaundiceDetailIntent.ConfirmDelete -> confirmDelete()
            JaundiceDetailIntent.ClickAiOrChat -> onClickAiOrChat()
        }
    }

    private fun load(monitorId: String, newbornId: String, shouldHideChatCell: Boolean) {
        // A blank group id is treated as none, so hasGroupChat and the Chat section depend only on
        // a non-blank id.
        val groupId = HostProfileBridge.getGroupId()?.takeIf { it.isNotBlank() }
        // The requested ids are stored before the request, so confirmDelete has a monitorId even
        // if the load fails or is still running.
        _uiState.update {
            it.copy(
                monitorId = monitorId,
                newbornId = newbornId,
                shouldHideChatCell = shouldHideChatCell,
                groupId = groupId,
                hasGroupChat = groupId != null,
            )
        }
        launchWithToaster(isShowLoading = true) {
            // Blank ids are sent as null rather than as empty strings.
            repository.getJaundiceHomePage(monitorId.takeIf { it.isNotBlank() }, newbornId.takeIf { it.isNotBlank() }).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val data = result.data
                        // A blank or "0" id from the server means none; keep the requested one
                        val resolvedId = data?.monitorId?.takeIf { it.isNotBlank() && it != "0" } ?: monitorId
                        // Sections depend on the arguments, not the server data. For example,
                        // shouldHideChatCell false with group "g1" gives Summary, Analysis, Guide,
                        // Chat.
                        val sections = buildSections(shouldHideChatCell, groupId != null)
                        _uiState.update {
                            it.copy(
                                monitorId = resolvedId,
                                data = data,
                                sections = sections,
                            )
                        }
                    }

                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.let { emitSideEffect(JaundiceDetailSideEffect.ShowToast(it)) }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Always starts with Summary, Analysis, Guide and adds one of Chat or Ai unless the chat cell
     * is hidden, giving three or four entries.
     */
    private fun buildSections(shouldHideChatCell: Boolean, hasGroup: Boolean): List<JaundiceDetailSection> {
        val sections = mutableListOf<JaundiceDetailSection>(
            JaundiceDetailSection.Summary,
            JaundiceDetailSection.Analysis,
            JaundiceDetailSection.Guide,
        )
        if (!shouldHideChatCell) {
            sections += if (hasGroup) JaundiceDetailSection.Chat else JaundiceDetailSection.Ai
        }
        return sections
    }

    private fun confirmDelete() {
        val monitorId = _uiState.value.monitorId
        // Without an id there is nothing to delete, so only a toast is sent and no request is
        // made.
        if (monitorId.isBlank()) {
            emitSideEffect(JaundiceDetailSideEffect.ShowToast("缺少记录ID"))
            return
        }
        // The dialog is closed before the request starts, so it does not stay up under the loading
        // indicator.
        _uiState.update { it.copy(showDeleteConfirmDialog = false) }
        launchWithToaster(isShowLoading = true) {
            repository.deleteMonitorData(monitorId).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        emitSideEffect(JaundiceDetailSideEffect.ShowToast("删除成功"))
                        // The deletion event is emitted before NavigateBack, and the toast effect
                        // is sent 750 ms ahead of it.
                        viewModelScope.launch {
                            GlobalEventBus.emit(MonitorDeletedEvent(monitorId))
                            delay(750)
                            emitSideEffect(JaundiceDetailSideEffect.NavigateBack)
                        }
                    }

                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.let { emitSideEffect(JaundiceDetailSideEffect.ShowToast(it)) }

                    else -> Unit
                }
            }
        }
    }

    private fun onClickAiOrChat() {
        val current = _uiState.value
        val groupId = current.groupId
        // Uses the same blank check as load, so the target matches whether the Chat or Ai section
        // was shown.
        if (!groupId.isNullOrBlank()) {
            emitSideEffect(JaundiceDetailSideEffect.OpenGroupChat(groupId))
        } else {
            val title = "分析我${current.aiTimeString}的黄疸"
            emitSideEffect(JaundiceDetailSideEffect.OpenAskExpert(title))
        }
    }

    private fun emitSideEffect(effect: JaundiceDetailSideEffect) {
        // Launching lets non-suspending callers emit; send only waits when the buffer is full.
        viewModelScope.launch { _sideEffect.send(effect) }
    }
}
