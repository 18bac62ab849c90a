/*
 * Serves as the view model for an agent chat screen and builds its collaborators, which share one
 * coroutine scope and one token session. The message store owns the chat UI state flow, and the
 * ask and attachment coordinators write into it. On construction it reads the business id and name
 * from saved state, starts a token fetch and then loads business info on the main dispatcher. Most
 * public methods forward to one collaborator. Card and list edits are done in place through
 * `MutableStateFlow.update`, with one shared rule for picking the target item.
 */
package com.daltalix.kmp.ai.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.ai.bean.AgentType
import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.httprequest.MdtListBean
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ChatUiState
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.bean.uistate.resolveHistoryTips
import com.daltalix.kmp.ai.repository.AgentTokenStore
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogFlag
import com.daltalix.kmp.ai.usecase.AskAgentQuestionUseCase
import com.daltalix.kmp.ai.usecase.GetAgentTokenUseCase
import com.daltalix.kmp.ai.usecase.InitAgentSessionUseCase
import com.daltalix.kmp.ai.usecase.LikeChatMessageUseCase
import com.daltalix.kmp.ai.usecase.LoadAgentHistoryUseCase
import com.daltalix.kmp.ai.usecase.LoadCourseDetailsUseCase
import com.daltalix.kmp.ai.usecase.SuggestedQuestionsUseCase
import com.daltalix.kmp.ai.usecase.UploadChatImageUseCase
import com.daltalix.kmp.ai.viewmodel.internal.AskCoordinator
import com.daltalix.kmp.ai.viewmodel.internal.AttachmentCoordinator
import com.daltalix.kmp.ai.viewmodel.internal.ChatMessageStore
import com.daltalix.kmp.ai.viewmodel.internal.ChatViewStateKeeper
import com.daltalix.kmp.ai.viewmodel.internal.DialogHost
import com.daltalix.kmp.ai.viewmodel.internal.TokenSessionManager
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.HttpCode
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * 智能体对话页的基类 ViewModel.
 *
 * 本类自身只做组合根 — 按职责拆分的子对象在 `viewmodel/internal/` 下:
 *  - [TokenSessionManager] 管 token / conversationId 与业务信息加载
 *  - [ChatMessageStore] 管会话状态、历史加载与新消息追加
 *  - [AskCoordinator] 管提问、重问、停止与排队
 *  - [AttachmentCoordinator] 附件上传与报告解读
 *  - [ChatViewStateKeeper] 纯 UI 派生态
 *  - [DialogHost] Dialog 显隐状态
 *
 * 子类可通过 [onAgentInfoLoaded] / [doAfterTokenReady] / [doAfterAskCompleted] 三个钩子
 * 插入业务差异逻辑, 默认空实现。
 */
open class BaseAgentViewModel(
    val stateHandle: SavedStateHandle,
    val repository: AiRepository,
    private val getAgentTokenUseCase: GetAgentTokenUseCase,
    private val initAgentSessionUseCase: InitAgentSessionUseCase,
    private val askAgentQuestionUseCase: AskAgentQuestionUseCase,
    private val loadAgentHistoryUseCase: LoadAgentHistoryUseCase,
    private val likeChatMessageUseCase: LikeChatMessageUseCase,
    private val uploadChatImageUseCase: UploadChatImageUseCase,
    private val loadCourseDetailsUseCase: LoadCourseDetailsUseCase,
    private val suggestedQuestionsUseCase: SuggestedQuestionsUseCase,
    private val agentType: AgentType? = null,
) : BaseViewModel() {

    // ============================================================
    // 业务参数 — 委托 TokenSessionManager 持有
    // ============================================================

    var businessId: String?
        get() = tokenSession.businessId
        set(value) { tokenSession.businessId = value }

    /**
     * Like `businessId`, this has no backing field; reads and writes go straight to the token
     * session, so subclasses and collaborators see one value.
     */
    var businessName: String?
        get() = tokenSession.businessName
        set(value) { tokenSession.businessName = value }

    var token: String?
        get() = tokenSession.token
        set(value) { tokenSession.token = value }

    /**
     * Set to null by `resetSession`, so what happens to it next is up to the token session.
     */
    var conversationId: String?
        get() = tokenSession.conversationId
        set(value) { tokenSession.conversationId = value }

    // ============================================================
    // 共享运行时状态 (供 UI / 子类 / 协作方读写)
    // ============================================================

    private var isSuggestedQuestionsGetting = false
    /**
     * Starts empty and is not written anywhere in this class; callers set it directly.
     */
    val title = MutableStateFlow("")

    /**
     * This has no field of its own; every read returns the message store's flow, so updates made
     * here and inside the store act on the same state.
     */
    val chatUiState: MutableStateFlow<ChatUiState> get() = messageStore.state
    /**
     * Null until some caller publishes a list; nothing in this class assigns it.
     */
    val featureTools = MutableStateFlow<List<AgentToolBean>?>(null)
    /**
     * The value is an integer request counter kept by the view-state keeper; the UI compares it
     * with `handledScrollToBottomFlag` to tell whether a scroll request is new.
     */
    val scrollToBottomFlag: MutableStateFlow<Int> get() = viewStateKeeper.scrollToBottomRequest

    // ============================================================
    // 内部协作对象
    // ============================================================

    private val tokenSession: TokenSessionManager = TokenSessionManager(
        scope = viewModelScope,
        repository = repository,
        agentType = agentType,
        getAgentTokenUseCase = getAgentTokenUseCase,
        initAgentSessionUseCase = initAgentSessionUseCase,
        onTokenReady = { doAfterTokenReady() },
        onAgentInfoLoaded = { mdtInfo -> onAgentInfoLoaded(mdtInfo) },
        onSessionCreated = { hasHistory ->
            chatUiState.update {
                // History tips are computed only for the DOCTOR agent type; every other type
                // writes null, which clears tips left over from earlier state.
                it.copy(
                    showHistoryTips = if (agentType == AgentType.DOCTOR) {
                        // Built from the history content already in state and the `hasHistory`
                        // flag the session reports when it creates the conversation.
                        resolveHistoryTips(
                            historyChatContent = it.historyChatContent,
                            hasHistory = hasHistory
                        )
                    } else null
                )
            }
        }
    )

    /**
     * Declared after `tokenSession` because it takes the session as a constructor argument;
     * property initializers run in source order.
     */
    private val messageStore: ChatMessageStore = ChatMessageStore(
        scope = viewModelScope,
        tokenSession = tokenSession,
        loadAgentHistoryUseCase = loadAgentHistoryUseCase,
    )

    /**
     * The view-state keeper and dialog host take no dependencies, so their position only matters
     * for `askCoordinator`, which receives the keeper.
     */
    private val viewStateKeeper = ChatViewStateKeeper()
    private val dialogHost = DialogHost()

    /**
     * `::askFromAttachment` is a bound reference, so it reads `askCoordinator` only when invoked;
     * that is why it can be passed here before `askCoordinator` is built.
     */
    private val attachmentCoordinator: AttachmentCoordinator = AttachmentCoordinator(
        scope = viewModelScope,
        store = messageStore,
        tokenSession = tokenSession,
        repository = repository,
        uploadChatImageUseCase = uploadChatImageUseCase,
        onAsk = ::askFromAttachment,
    )

    /**
     * Built last because it needs the store, the view-state keeper, the attachment coordinator and
     * the token session, all of which must already be initialized.
     */
    private val askCoordinator: AskCoordinator = AskCoordinator(
        store = messageStore,
        scope = viewModelScope,
        onInputOrRefresh = { doInputOrRefresh() },
        viewStateKeeper = viewStateKeeper,
        attachments = attachmentCoordinator,
        tokenSession = tokenSession,
        askAgentQuestionUseCase = askAgentQuestionUseCase,
        loadCourseDetailsUseCase = loadCourseDetailsUseCase,
        onAskCompleted = { doAfterAskCompleted() },
    )

    /**
     * This init block sits below every collaborator field, so the `businessId` and `businessName`
     * setters reach an initialized `tokenSession`; moving it above them would make the setters hit
     * an uninitialized field.
     */
    init {
        // Saved-state values pass through `orNullIfMissing`, so a missing key, a blank string or
        // the literal "null" all become null.
        businessId = stateHandle.get<String?>("businessId").orNullIfMissing()
        businessName = stateHandle.get<String?>("businessName").orNullIfMissing()
        fetchTokenOnEnter()
        // This runs separately from the token fetch started above; `onResume` repeats it when the
        // business fields are still blank.
        viewModelScope.launch(Dispatchers.Main) {
            ensureAgentBusinessInfoReady()
        }
    }

    /**
     * Examples: null gives null, "  " gives null, "null" gives null, "42" gives "42"; the match is
     * exact and case-sensitive.
     */
    private fun String?.orNullIfMissing(): String? =
        if (isNullOrBlank() || this == NULL_PLACEHOLDER) null else this

    // ============================================================
    // 生命周期
    // ============================================================

    open fun onResume() {
        // Logged at error level so the queue state shows up on every resume.
        Logger.e(tag = "BaseAgentViewModel", message = "onResume, 检查questionQueue队列是否有数据：${askCoordinator.hasPending()}")
        // Only agent-bound screens need business info, and it is reloaded only while either field
        // is still null or blank.
        if (agentType != null) {
            if (businessId.isNullOrBlank() || businessName.isNullOrBlank()) {
                viewModelScope.launch(Dispatchers.Main) {
                    ensureAgentBusinessInfoReady()
                }
            }
        }
        // The user id may be null; when the token store reports its token unusable for that id, a
        // fresh fetch is launched without forcing a refresh.
        val userId = HostProfileBridge.getUserInfo()?.id
        if (!AgentTokenStore.isUsableFor(userId)) {
            viewModelScope.launch { ensureTokenFetched() }
        }
        // Queued questions get a chance to go out on every resume, and also whenever streaming
        // ends in `changeContentIsStreaming`.
        drainQuestionQueue()
    }

    /**
     * Open for subclasses. This only raises the flag to true; nothing in this class lowers it
     * again.
     */
    open fun doInputOrRefresh() {
        chatUiState.update {
            it.copy(doInputOrRefresh = true)
        }
    }

    /**
     * The ask is abandoned first so that a running stream cannot append to the store after `reset`
     * clears it. Typing progress and scroll position are cleared next, so the emptied list does
     * not restore stale offsets.
     */
    fun resetSession() {
        abandonCurrentAsk()
        viewStateKeeper.clearTypedProgress()
        viewStateKeeper.clearScrollPosition()
        messageStore.reset()
        conversationId = null
    }

    /**
     * Stops streaming, cancels any ask still being prepared, drops queued questions, then abandons
     * the current ask, so nothing queued is drained afterwards.
     */
    protected fun abandonCurrentAsk() {
        stopSse()
        askCoordinator.cancelPrepare()
        askCoordinator.clearPending()
        askCoordinator.abandonCurrent()
    }

    // ============================================================
    // 提问 / 重问 / 报告解读入口 (转发协调器)
    // ============================================================

    fun ask(question: String, bizType: AiChatBizType? = null) = askCoordinator.ask(question, bizType)

    /**
     * Both `ask` overloads, and questions raised from attachments, go through the same coordinator
     * entry.
     */
    fun ask(question: ChatItemState.UserQuestionChatItemState) = askCoordinator.ask(question)

    fun reAsk() = askCoordinator.reAsk()

    /**
     * The file URLs are handed to the attachment coordinator; whether they are sent at once or
     * held is decided there.
     */
    fun reportInterpretWhenInitialized(fileUrls: List<String>) =
        attachmentCoordinator.reportInterpretWhenInitialized(fileUrls)

    fun checkAndSendReportInterpret() = attachmentCoordinator.checkAndSendReportInterpret()

    fun reportInterpret(files: List<PlatformFile>) = attachmentCoordinator.reportInterpret(files)

    /**
     * A getter, so every read asks the coordinator again and no count is cached here.
     */
    val reportInterpretImageMaxCount: Int get() = attachmentCoordinator.reportInterpretImageMaxCount

    /**
     * A like or unlike call is made only when a token is available, the indexed item is an answer
     * and it has a non-blank answer id; otherwise the coroutine returns without calling the
     * server.
     */
    fun setLiked(index: Int, liked: Boolean?, isHistory: Boolean = false) {
        viewModelScope.launch {
            if (!ensureTokenFetched()) return@launch
            // The elvis binds only to the else branch, but a null history lookup still stops at
            // the safe cast below, so both branches end the same way.
            val item = if (isHistory) chatUiState.value.historyChatContent?.getOrNull(index)
                       else chatUiState.value.chatContent?.getOrNull(index)
                ?: return@launch
            val answerChatItem = item as? ChatItemState.AgentAnswerChatItemState ?: return@launch
            if (answerChatItem.answerId.isNullOrBlank()) return@launch
            // The loading indicator is hidden again each time the flow emits, whether the result
            // is a success or an error.
            showLoading()
            likeChatMessageUseCase.invoke(
                token = token.orEmpty(),
                messageId = answerChatItem.answerId,
                liked = liked
            ).collect { resp ->
                hideLoading()
                // `updateChatItem` resolves the index against the list as it is at write time; if
                // the list has changed and the index is now out of range, the last answer item is
                // updated instead.
                when (resp) {
                    // The reaction changes locally only on success; a failure toasts its message.
                    is ApiResult.Error -> resp.message?.let { msg -> toast(msg) }
                    else -> updateChatItem<ChatItemState.AgentAnswerChatItemState>(
                        index = index,
                        isHistory = isHistory
                    ) { listItem ->
                        listItem.copy(isLike = liked)
                    }
                }
            }
        }
    }

    // ============================================================
    // 流式打字进度 / 滚动位置 (UI 派生态委托 ChatViewStateKeeper)
    // ============================================================

    fun typedLengthOf(clientId: String): Int = viewStateKeeper.typedLengthOf(clientId)
    /**
     * The think-card typing progress is kept apart from the answer body progress, keyed by the
     * same client id.
     */
    fun thinkTypedLengthOf(clientId: String): Int = viewStateKeeper.thinkTypedLengthOf(clientId)

    fun recordTypedLength(clientId: String, length: Int) =
        viewStateKeeper.recordTypedLength(clientId, length)

    fun recordThinkTypedLength(clientId: String, length: Int) =
        viewStateKeeper.recordThinkTypedLength(clientId, length)

    /**
     * Saved scroll index and offset are restored by the UI; `resetSession` and
     * `clearChatListScrollPosition` both wipe them.
     */
    fun savedChatListScrollIndex(): Int = viewStateKeeper.savedScrollIndex()
    fun savedChatListScrollOffset(): Int = viewStateKeeper.savedScrollOffset()

    fun recordChatListScrollPosition(index: Int, offset: Int) =
        viewStateKeeper.recordScrollPosition(index, offset)

    /**
     * This returns the last scroll-to-bottom request the UI has handled; a request is pending
     * while `scrollToBottomFlag` differs from it.
     */
    fun handledScrollToBottomFlag(): Int = viewStateKeeper.handledScrollToBottomFlag()

    fun recordHandledScrollToBottomFlag(flag: Int) =
        viewStateKeeper.recordHandledScrollToBottomFlag(flag)

    /**
     * A one-time marker for the first jump to the bottom; only the keeper resets it, since nothing
     * here clears it.
     */
    fun isInitialBottomJumpDone(): Boolean = viewStateKeeper.isInitialBottomJumpDone()

    fun markInitialBottomJumpDone() = viewStateKeeper.markInitialBottomJumpDone()

    fun clearChatListScrollPosition() = viewStateKeeper.clearScrollPosition()

    // ============================================================
    // 新消息追加 / token / conversationId (委托 messageStore + tokenSession)
    // ============================================================

    fun addNewChatMessage(msg: ChatItemState) = messageStore.addNewChatMessage(msg)

    /**
     * Called by the token session when its `onTokenReady` callback fires; empty by default.
     */
    open fun doAfterTokenReady() {}

    /**
     * Receives the agent info object from the token session's `onAgentInfoLoaded` callback; empty
     * by default.
     */
    open fun onAgentInfoLoaded(agentInfo: MdtListBean) {}

    /**
     * Called once from `init`; later token checks go through `ensureTokenFetched`.
     */
    private fun fetchTokenOnEnter() = tokenSession.fetchOnEnter()

    /**
     * 确保 token 可用, 返回是否成功.
     */
    suspend fun ensureTokenFetched(forceRefresh: Boolean = false): Boolean =
        tokenSession.ensureTokenFetched(forceRefresh)

    /**
     * With `showTips` false, which is what both the init block and `onResume` pass, the session is
     * asked not to show tips; the Boolean reports whether business info is ready.
     */
    suspend fun ensureAgentBusinessInfoReady(showTips: Boolean = false): Boolean =
        tokenSession.ensureAgentBusinessInfoReady(showTips)

    /**
     * Suspends until the token session reports whether a conversation exists.
     */
    suspend fun ensureSessionCreated(): Boolean = tokenSession.ensureSessionCreated()

    // ============================================================
    // 历史记录 / SSE
    // ============================================================

    fun doRefresh() {
        // Raises the input/refresh flag first, then asks for the next page of history rather than
        // a fresh load.
        doInputOrRefresh()
        getHistorySessionDetail(isLoadMore = true)
    }

    fun getHistorySessionDetail(
        isLoadMore: Boolean = false,
        callback: ((List<ChatItemState>) -> Unit)? = null
    ) {
        // The optional callback is passed on to the store together with the load-more flag.
        messageStore.loadHistory(isLoadMore, callback)
    }

    fun stopSse() = askCoordinator.stopSse()

    /**
     * Stops the stream and cancels preparation before the base class clears; queued questions are
     * not cleared here.
     */
    override fun onCleared() {
        stopSse()
        askCoordinator.cancelPrepare()
        super.onCleared()
    }

    /**
     * Kept apart from `stopSse`; whatever separates stopping an ask from closing the stream lives
     * in the coordinator.
     */
    fun stopAsk() = askCoordinator.stopAsk()

    // ============================================================
    // 回答卡片状态修改
    // ============================================================

    fun changeHealthArchiveCardExpanded(
        index: Int,
        expanded: Boolean,
        isHistory: Boolean = false
    ) {
        // Target rule: a valid index is changed only when it points at an answer item; an
        // out-of-range index falls back to the last answer item. For [Q, A, Q], index 5 picks 1
        // and index 0 changes nothing.
        chatUiState.update {
            val chatItemList = (if (isHistory) it.historyChatContent else it.chatContent)
                ?: return@update it
            if (chatItemList.isEmpty()) return@update it
            val targetIndex = if (index in chatItemList.indices) {
                if (chatItemList[index] !is ChatItemState.AgentAnswerChatItemState) return@update it
                index
            } else {
                chatItemList.indexOfLast { item -> item is ChatItemState.AgentAnswerChatItemState }
            }
            if (targetIndex == -1) return@update it
            val answerChatItem = chatItemList[targetIndex] as ChatItemState.AgentAnswerChatItemState
            val newAnswerChatItem = answerChatItem.copy(
                healthArchiveCardExpanded = expanded
            ) ?: return@update it
            val newList = chatItemList.toMutableList()
            newList[targetIndex] = newAnswerChatItem
            if (isHistory) it.copy(historyChatContent = newList)
            else it.copy(chatContent = newList)
        }
    }

    /**
     * Same target rule and copy-on-write as the health archive card, but for the source card's
     * expanded flag.
     */
    fun changeSourceCardExpanded(index: Int, expanded: Boolean, isHistory: Boolean = false) {
        chatUiState.update {
            val chatItemList = (if (isHistory) it.historyChatContent else it.chatContent)
                ?: return@update it
            if (chatItemList.isEmpty()) return@update it
            val targetIndex = if (index in chatItemList.indices) {
                if (chatItemList[index] !is ChatItemState.AgentAnswerChatItemState) return@update it
                index
            } else {
                chatItemList.indexOfLast { item -> item is ChatItemState.AgentAnswerChatItemState }
            }
            if (targetIndex == -1) return@update it
            val answerChatItem = chatItemList[targetIndex] as ChatItemState.AgentAnswerChatItemState
            val newAnswerChatItem = answerChatItem.copy(
                sourceCardExpanded = expanded
            ) ?: return@update it
            val newList = chatItemList.toMutableList()
            newList[targetIndex] = newAnswerChatItem
            if (isHistory) it.copy(historyChatContent = newList)
            else it.copy(chatContent = newList)
        }
    }

    /**
     * The queue is drained only when streaming turns off, so queued questions wait for the current
     * answer to end.
     */
    fun changeContentIsStreaming(isStreaming: Boolean) {
        chatUiState.update {
            it.copy(isStreaming = isStreaming)
        }
        if (!isStreaming) {
            drainQuestionQueue()
        }
    }

    /**
     * Same target rule as the card toggles, except that the fallback index is computed lazily and
     * only when the given index is out of range.
     */
    fun updateThinkCardState(
        index: Int,
        state: ThinkCardState,
        isHistory: Boolean = false
    ) {
        // The JSON is built only for the log line; if encoding fails the value is null and the
        // state update still goes ahead.
        val stateJson = try {
            Json { ignoreUnknownKeys = true }.encodeToString(ThinkCardState.serializer(), state)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Logged at error level under its own tag, with the index and encoded state.
        Logger.e(tag = "qqzzxx", message = "updateThinkCardState, index: $index    state: $stateJson")
        chatUiState.update {
            val chatItemList =
                (if (isHistory) it.historyChatContent else it.chatContent) ?: return@update it
            if (chatItemList.isEmpty()) return@update it

            // 传入下标有效时只改该条 (不是回答项则不改)，越界时查找最后一个 AgentAnswerItem
            val actualTargetIndex:Int by lazy {
                chatItemList.indexOfLast { item ->
                    item is ChatItemState.AgentAnswerChatItemState
                }
            }
            // For [A, Q, A], index 1 leaves the state unchanged, while index -1 forces the lazy
            // lookup and picks 2.
            val finalTargetIndex = if (index in chatItemList.indices) {
                if (chatItemList[index] !is ChatItemState.AgentAnswerChatItemState) return@update it
                index
            } else actualTargetIndex

            if (finalTargetIndex == -1) return@update it

            val answerChatItem = chatItemList[finalTargetIndex] as ChatItemState.AgentAnswerChatItemState
            val newAnswerChatItem = answerChatItem.copy(
                thinkCardState = state,
            ) ?: return@update it

            // A new list is built so that the emitted state differs by reference from the old one.
            val newList = chatItemList.toMutableList()
            newList[finalTargetIndex] = newAnswerChatItem

            if (isHistory) it.copy(historyChatContent = newList) else it.copy(chatContent = newList)
        }
    }

    // ============================================================
    // 附件流程 (委托 AttachmentCoordinator)
    // ============================================================

    fun removeUploadImage(index: Int? = null) = attachmentCoordinator.removeUploadImage(index)

    /**
     * Only the uploaded file is removed; images go through `removeUploadImage`, where a null index
     * is forwarded as is.
     */
    fun removeUploadFile() = attachmentCoordinator.removeUploadFile()

    fun uploadImage(image: PlatformFile?) = attachmentCoordinator.uploadImage(image)

    /**
     * Questions produced by the attachment flow enter the same ask path as typed questions.
     */
    private fun askFromAttachment(question: ChatItemState.UserQuestionChatItemState) =
        askCoordinator.ask(question)

    /**
     * The guard flag is checked and set with no suspension point between them, so overlapping
     * launches on the scope's main thread make only one request. The check comes after the token
     * wait.
     */
    fun suggestedQuestions(type: Int) {
        viewModelScope.launch {
            if (!ensureTokenFetched()) return@launch
            if (isSuggestedQuestionsGetting) return@launch
            isSuggestedQuestionsGetting = true
            try {
                suggestedQuestionsUseCase(
                    token = token.orEmpty(),
                    askId = if (type == 2) {
                        chatUiState.value.chatContent?.lastOrNull()
                            ?.let { (it as? ChatItemState.AgentAnswerChatItemState)?.askId }
                    } else null,
                    suggestedType = type
                ).collect {
                    when (it) {
                        is ApiResult.Error -> it.message?.let { msg -> toast(msg) }
                        else -> {
                            val data = it.data
                            // The suggestion list is replaced only when at least one line is
                            // non-blank; an empty or all-blank response keeps the previous
                            // suggestions.
                            if (data.orEmpty().any { line -> line.isNotBlank() }) {
                                chatUiState.update { state ->
                                    state.copy(suggestedQuestionList = data)
                                }
                            }
                        }
                    }
                }
            } finally {
                // Reset in `finally`, so a failure or cancellation does not leave suggestions
                // blocked for good.
                isSuggestedQuestionsGetting = false
            }
        }
    }

    /**
     * Only the expanded flag of the input area's extra content changes; other state is copied as
     * is.
     */
    fun showOrHideInputMoreContent(isShow: Boolean) {
        chatUiState.update {
            it.copy(isOpenInputMoreContent = isShow)
        }
    }

    /**
     * This bumps the keeper's request counter, which `scrollToBottomFlag` exposes to the UI.
     */
    fun scrollToBottom() = viewStateKeeper.requestScrollToBottom()

    // ============================================================
    // Dialog (委托 DialogHost)
    // ============================================================

    fun showDialog(enum: AgentDialogEnum, data: Any? = null) =
        dialogHost.showDialog(enum, data)

    /**
     * Each dialog enum has its own flag flow in the dialog host; `getDialogFlag` hands the UI that
     * same flow to observe.
     */
    fun hideDialog(enum: AgentDialogEnum) =
        dialogHost.hideDialog(enum)

    fun getDialogFlag(enum: AgentDialogEnum): MutableStateFlow<AgentDialogFlag> =
        dialogHost.getDialogFlag(enum)

    // ============================================================
    // 通用 ChatItemState 更新: 下标有效时只更新该项 (类型不符则不改),
    // 下标为空或越界时更新最后一个 T 类型项。
    // ============================================================

    inline fun <reified T: ChatItemState> updateChatItem(
        index: Int? = null,
        isHistory: Boolean = false,
        crossinline updateBlock: (T) -> T?
    ) {
        // `reified` allows the `is T` checks, and `crossinline` is needed because the block runs
        // inside the `update` lambda. `update` can rerun the lambda when another writer wins the
        // compare-and-set, so `updateBlock` may be called more than once.
        chatUiState.update {
            val chatItemList = (if (isHistory) it.historyChatContent else it.chatContent)
                ?: return@update it
            if (chatItemList.isEmpty()) return@update it
            val actualTargetIndex = if (index != null
                && index in chatItemList.indices
            ) {
                // For [A, Q, A] with T as the answer type, index 1 leaves the state unchanged,
                // while a null index or index 9 updates position 2.
                if (chatItemList[index] !is T) return@update it
                index
            } else {
                chatItemList.indexOfLast { item -> item is T }
            }
            if (actualTargetIndex == -1) return@update it
            val chatItem = chatItemList[actualTargetIndex] as T
            // If the block returns null, the state is left unchanged.
            val newChatItem = updateBlock.invoke(chatItem)
                ?: return@update it
            val newList = chatItemList.toMutableList()
            newList[actualTargetIndex] = newChatItem
            if (isHistory) it.copy(historyChatContent = newList)
            else it.copy(chatContent = newList)
        }
    }

    // ============================================================
    // 排队系统 (委托 AskCoordinator)
    // ============================================================

    /**
     * 添加问题到排队队列.
     */
    fun addQuestionToQueue(question: ChatItemState.UserQuestionChatItemState) =
        askCoordinator.enqueue(question)

    /**
     * Called from `onResume` and when streaming ends; queue handling lives in the ask coordinator.
     */
    private fun drainQuestionQueue() = askCoordinator.drain()

    /**
     * 回答完成钩子 (子类覆写用, 默认空).
     */
    open fun doAfterAskCompleted() {}

    companion object {
        /**
         * The exact string "null" is treated as an absent navigation argument, next to null and
         * blank.
         */
        private const val NULL_PLACEHOLDER = "null"
    }
}
