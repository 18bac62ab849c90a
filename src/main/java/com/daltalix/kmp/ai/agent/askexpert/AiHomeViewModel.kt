/*
 * The view model backs an AI home screen with two tabs, a drawer of past chat sessions and an
 * agent list, on top of the ask-expert chat behavior it inherits. It loads the agent list on
 * creation and the session history once the inherited token is ready. The history is reloaded
 * after a successful rename or delete and after starting a new session, so the drawer follows the
 * server. Switching sessions resets the inherited chat state, marks the chosen drawer item as
 * selected, and then fills the chat from that session's stored messages or, when there are none,
 * shows the head view and suggested questions.
 */
package com.daltalix.kmp.ai.agent.askexpert

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.ai.bean.AgentType
import com.daltalix.kmp.ai.bean.uistate.ChatUiState
import com.daltalix.kmp.ai.home.AiHomeAgentListRepository
import com.daltalix.kmp.ai.home.AiHomeUiState
import com.daltalix.kmp.ai.repository.SseConnector
import com.daltalix.kmp.ai.utils.getDateStatusText
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Passes the shared chat dependencies to the parent class and keeps only the agent list repository
 * for itself.
 */
class AiHomeViewModel(
    stateHandle: SavedStateHandle,
    askExpertAgentRepository: AskExpertAgentRepository,
    private val agentListRepository: AiHomeAgentListRepository,
    qiniuUploadManager: QiniuUploadManager,
    sseConnector: SseConnector,
) : AskExpertAgentViewModel(
    stateHandle,
    askExpertAgentRepository,
    qiniuUploadManager,
    sseConnector
) {

    private val _uiState = MutableStateFlow(AiHomeUiState())

    /**
     * Returns the same flow object as _uiState, so the screen and this class read one state.
     */
    val uiState: MutableStateFlow<AiHomeUiState> get() = _uiState

    /**
     * Index 0 is the chat tab that switchChatSession returns to through changeTab(0).
     */
    val titleList: List<String> = listOf("问专家", "智能体")

    private val _selectTabIndex: MutableStateFlow<Int> = MutableStateFlow(0)

    val selectTabIndex: MutableStateFlow<Int> get() = _selectTabIndex

    init {
        initAgentList()
    }

    /**
     * History loading needs the token, so it runs here rather than in init, after the parent's own
     * token setup.
     */
    override fun doAfterTokenReady() {
        super.doAfterTokenReady()
        getHistorySessionList()
    }


    fun changeTab(index: Int) {
        _selectTabIndex.update {
            index
        }
    }

    /**
     * Only successful results replace the agent list; failed emissions leave the previous list
     * unchanged. Missing fields become empty strings, and a missing or non-numeric user count
     * counts as 0.
     */
    private fun initAgentList() {
        viewModelScope.launch {
            agentListRepository.getAgentList().collect { result ->
                if (result.success) {
                    _uiState.update {
                        it.copy(
                            agentList = result.data?.map { bean ->
                                AiHomeUiState.AgentItem(
                                    id = bean.id ?: "",
                                    title = bean.name ?: "",
                                    imageUrl = bean.headImg ?: "",
                                    desc = bean.goodAt ?: "",
                                    useCount = "${roundToNumberString(bean.userCount?.toLongOrNull() ?: 0)}" + "人使用",
                                    agentType = AgentType.createByType(bean.type)
                                )
                            } ?: listOf()
                        )
                    }
                }
            }
        }
    }

    fun getHistorySessionList() {
        // let only gives a scope for the early return, so nothing is requested while the token is
        // null or blank.
        token.let {
            if (it.isNullOrBlank()) {
                return@let
            }
            viewModelScope.launch {
                repository.getHistorySessionList(token ?: "").collect { result ->
                    if (result.success) {
                        // Only the first session of each date group carries the date text
                        var lastDateText = ""
                        val chatList = result.data?.mapNotNull { bean ->
                            val id = bean.conversationId
                            val chatName = bean.name
                            if (id.isNullOrBlank() || chatName.isNullOrBlank()) {
                                return@mapNotNull null
                            }
                            // Adjacent sessions with the same date text share one header; for
                            // dates Today, Today, Yesterday only the first and third items get
                            // groupDateText.
                            val dateText = getDateStatusText(bean.updateTime ?: "")
                            var groupDateText: String? = null
                            if (lastDateText != dateText) {
                                lastDateText = dateText
                                groupDateText = dateText
                            }
                            // The item is marked selected only when it matches the conversation
                            // currently open.
                            AiHomeUiState.AiChatItem(
                                id,
                                chatName,
                                bean.conversationId == conversationId,
                                groupDateText
                            )
                        } ?: listOf()
                        _uiState.update {
                            it.copy(aiChatList = chatList)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null chatItem means starting a new chat. If no drawer item is selected, including when the
     * list is empty, the current chat is already new, so the method only shows a toast.
     */
    fun switchChatSession(chatItem: AiHomeUiState.AiChatItem? = null) {
        if (chatItem == null) {
            if (uiState.value?.aiChatList?.filter { item -> item.selected }.isNullOrEmpty()) {
                toast("已经在最新对话中")
                return
            }
        }
        changeTab(0)
        showOrHideDrawer(false)
        if (chatItem == null) {
            startNewSession()
            getHistorySessionList()
            return
        }
        // Picking the already open session stops here, after the tab and drawer have been reset.
        if (conversationId == chatItem.conversationId) {
            return
        }
        conversationId = chatItem.conversationId
        clearChatListScrollPosition()
        _uiState.update {
            it.copy(
                aiChatList = it.aiChatList?.map { item ->
                    item.copy(selected = chatItem.conversationId == item.conversationId)
                } ?: listOf()
            )
        }
        // The running ask is abandoned and the chat state cleared before the detail request, so
        // nothing from the previous conversation remains while the new one loads.
        abandonCurrentAsk()
        chatUiState.update { ChatUiState() }
        getHistorySessionDetail(false) { list ->
            if (list.isNullOrEmpty()) {

                // An empty session shows the head view and asks for suggested questions instead of
                // an empty message list.
                chatUiState.update {
                    it.copy(
                        headViewState = AskExpertAgentHeadViewState(), chatContent = null
                    )
                }
                suggestedQuestions(1)
            } else {
                chatUiState.update {
                    it.copy(
                        headViewState = null, chatContent = list
                    )
                }

            }
        }

    }

    fun updateSessionName(chatItem: AiHomeUiState.AiChatItem, name: String) {
        if (name.isBlank()) {
            toast("重命名不能为空")
            return
        }
        viewModelScope.launch {
            // Nothing is sent unless the token can be fetched, and then no loading indicator is
            // shown.
            if (!ensureTokenFetched()) {
                return@launch
            }
            showLoading()
            repository.updateSessionName(
                token ?: "", chatItem.conversationId?:"", name
            ).collect {
                // Loading is hidden on every emission, before the result is checked, so the
                // indicator is cleared on both success and failure.
                hideLoading()
                if (it.success) {
                    toast("重命名成功")
                    getHistorySessionList()
                } else {
                    if (!it.msg.isNullOrBlank()) {
                        toast(it.msg)
                    } else {
                        toast("重命名失败")
                    }
                }
            }
        }
    }

    fun deleteSession(chatItem: AiHomeUiState.AiChatItem) {
        viewModelScope.launch {
            if (!ensureTokenFetched()) {
                return@launch
            }
            showLoading()
            repository.deleteSession(
                token ?: "", chatItem.conversationId?: ""
            ).collect {
                hideLoading()
                if (it.success) {
                    toast("删除成功")
                    // Deleting the open session starts a new one, so the chat no longer points at
                    // a removed conversation.
                    if (chatItem.conversationId == conversationId) {
                        startNewSession()
                    }
                    getHistorySessionList()
                } else {
                    if (!it.msg.isNullOrBlank()) {
                        toast(it.msg)
                    } else {
                        toast("删除失败")
                    }
                }
            }
        }
    }

    fun showOrHideDrawer(isShow: Boolean) {
        _uiState.update { it.copy(drawerOpen = isShow) }
    }

    /**
     * Counts up to 9999 are printed as they are. Larger counts are shown in units of ten thousand
     * with one rounded decimal: 12345 gives 12345/1000.0 = 12.345, which rounds to 12, shown as
     * 1.2万. 10000 gives 10, shown as 1万. 99999 rounds to 100, shown as 10万.
     */
    private fun roundToNumberString(value: Long): String {
        return if (value > 9999) {
            val rounded = (value / 1000.0).roundToInt()
            return (rounded % 10).let {
                if (it == 0) "${(rounded / 10)}万" else "${(rounded / 10)}.${it}万"
            }
        } else {
            value.toString()
        }
    }
}
