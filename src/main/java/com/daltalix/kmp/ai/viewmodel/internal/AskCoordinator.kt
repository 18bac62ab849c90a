/*
 * Runs one question at a time through the agent stream. claim() marks the shared state busy and
 * returns a generation number. ask, reAsk and drain then add a question and a loading answer
 * placeholder, wait for the token session, and call startSse, which writes stream events into the
 * last answer item. The completed, failed, empty-stream, stop and missing-session paths all
 * release the busy flag through finish, and most of them also advance askGeneration so that
 * coroutines still holding the old number stop acting. A token-invalid failure instead keeps the
 * gate and reruns startSse with the same generation once a new session exists.
 */
package com.daltalix.kmp.ai.viewmodel.internal

import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.httprequest.sse.AgentSseSubType
import com.daltalix.kmp.ai.bean.uistate.AiHealthReportGenerateUiState
import com.daltalix.kmp.ai.bean.uistate.AnswerContentState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ThinkCardState
import com.daltalix.kmp.ai.bean.uistate.generateChatClientId
import com.daltalix.kmp.ai.bean.uistate.isChatBusy
import com.daltalix.kmp.ai.mapper.convertToUiState
import com.daltalix.kmp.ai.mapper.generateResult
import com.daltalix.kmp.ai.mapper.convertToAgentSseCardUiState
import com.daltalix.kmp.ai.mapper.convertToAgentSseSourceUiState
import com.daltalix.kmp.ai.mapper.convertToAgentSseStatusUiState
import com.daltalix.kmp.ai.mapper.convertToAgentSseVideoUiState
import com.daltalix.kmp.ai.repository.AgentTokenStore
import com.daltalix.kmp.ai.usecase.AgentChatEvent
import com.daltalix.kmp.ai.usecase.AskAgentQuestionUseCase
import com.daltalix.kmp.ai.usecase.LoadCourseDetailsUseCase
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/** 回答中 / 停止中的阻断提示。 */
internal const val BUSY_TIPS = "请先等待回答完成或中断回答"

/**
 * 提问与流式回答协调器：拥有提问门闸（askGeneration）、排队串行（questionQueue）、
 * Job 托管（askPrepareJob / sseJob），以及占位插入、SSE 回调落库、会话失效重试、停止、重新回答等逻辑。
 */
class AskCoordinator(
    private val store: ChatMessageStore,
    private val scope: CoroutineScope,
    private val onInputOrRefresh: () -> Unit,
    private val viewStateKeeper: ChatViewStateKeeper,
    private val attachments: AttachmentCoordinator,
    private val tokenSession: TokenSessionManager,
    private val askAgentQuestionUseCase: AskAgentQuestionUseCase,
    private val loadCourseDetailsUseCase: LoadCourseDetailsUseCase,
    /** 提问正常完成（收到 completed 且有内容）时回调 */
    private val onAskCompleted: () -> Unit
) {

    // 提问门闸代次
    private var askGeneration = 0
    /**
     * Job collecting the current stream. It is replaced on each startSse, and stopSse cancels it,
     * including from inside its own handlers.
     */
    private var sseJob: Job? = null
    /**
     * Job waiting for ensureSessionReady before startSse. It is kept so that stopAsk or
     * cancelPrepare can cancel a stream that has not started yet.
     */
    private var askPrepareJob: Job? = null

    // 串行提问：忙时新问题排队，门闸空闲时承接
    private val questionQueue = ArrayDeque<ChatItemState.UserQuestionChatItemState>()

    // 仅供外部查询门闸与清场
    fun hasPending(): Boolean = questionQueue.isNotEmpty()
    /**
     * Callers can store this value and compare it later to learn whether a stop or a new claim has
     * happened since.
     */
    fun currentGeneration(): Int = askGeneration
    fun clearPending() = questionQueue.clear()
    /**
     * Cancelling the preparation does not release the busy flag; the caller must still call finish
     * if the gate should open.
     */
    fun cancelPrepare() { askPrepareJob?.cancel(); askPrepareJob = null }
    /**
     * This bumps the generation without clearing isAsking.
     */
    fun abandonCurrent() { askGeneration++ }

    /**
     * Compared with tokenRetryCount in onFailed. A first attempt (count 0) may retry, but the
     * retry (count 1) may not.
     */
    private val maxTokenInvalidRetry = 1 // token 失效后最多重建会话并重试一次

    /**
     * Shared by all streams and reset when each stream job starts. onFailed sets it, and the job's
     * finally block reads it to choose between a retry and a release.
     */
    private var pendingTokenInvalidRetry = false

    /** 抢门闸：忙则（showTips 时 Toast）返回 null，空闲则置忙并返回新代次 */
    fun claim(showTips: Boolean): Int? {
        // A quick check on the current value avoids entering update when the gate is plainly
        // taken.
        if (store.state.value.isChatBusy()) {
            Logger.e("BaseAgentViewModel", "对话进行中，忽略本次提问")
            if (showTips) toast("请先等待回答完成或中断回答")
            return null
        }
        // The second busy check runs inside update because update may rerun its lambda when the
        // state changed meanwhile. Returning null from it leaves the state untouched, so only one
        // caller can switch isAsking from false to true.
        store.state.update {
            if (it.isChatBusy()) {
                Logger.e("BaseAgentViewModel", "对话进行中，忽略本次提问")
                if (showTips) toast("请先等待回答完成或中断回答")
                return null
            }
            it.copy(isAsking = true)
        }
        // The generation only moves after isAsking is set. For example, if askGeneration is 3, the
        // caller gets 4, and any coroutine still holding 3 fails its later generation checks.
        return ++askGeneration
    }

    /** 释放门闸（成功/失败/取消/无会话）。abandon=true 时代次前移，让旧 SSE 回调静默丢弃 */
    fun finish(abandon: Boolean = false) {
        // This only clears isAsking. Any running stream job must be stopped separately.
        store.state.update { it.copy(isAsking = false) }
        // The bump makes the generation checks in startSse, its finally block, the token retry and
        // markLastAnswerFailed fail for the old number.
        if (abandon) askGeneration++
    }

    /** 门闸空闲时承接队列头的问题；空问题直接出队丢弃 */
    fun drain() {
        // This peeks without removing, so a question that cannot be claimed stays queued for a
        // later drain call.
        val next = questionQueue.firstOrNull() ?: return
        // An empty question is dropped without taking the gate, and only that one item is removed
        // in this call.
        if (next.images.isNullOrEmpty() && next.question.isNullOrBlank()) {
            questionQueue.removeFirst()
            return
        }
        // showTips is false because a queued question waiting on a busy gate is not an error the
        // user caused.
        val generation = claim(showTips = false) ?: return  // 忙则保留在队列中
        questionQueue.removeFirst()
        askWithGateHeld(next, generation)
    }

    /** 单槽：清空旧队列后入队，并尝试立即承接 */
    fun enqueue(question: ChatItemState.UserQuestionChatItemState) {
        // Clearing first keeps the queue at one item, so the newest question replaces any question
        // that was still waiting.
        questionQueue.clear()
        questionQueue.add(question)
        drain()
    }

    /** 启动流式提问。generation 由调用方提前 claim() 取得，与 sseJob 保持 1:1 绑定。 */
    internal fun startSse(
        question: String,
        bizType: AiChatBizType = AiChatBizType.COMMON_CHAT,
        files: List<String>? = null,
        answerId: String? = null,
        recordId: String? = null,
        generation: Int,
        tokenRetryCount: Int = 0
    ) {
        // The generation can go stale while ensureSessionReady is suspended, for example if
        // stopAsk ran meanwhile. The call then does nothing and leaves the gate as the stop left
        // it.
        if (generation != askGeneration) {
            Logger.e("BaseAgentViewModel", "startSse 代次已过期（generation=$generation, current=$askGeneration），放弃本次提问")
            return
        }
        val token = tokenSession.token
        val conversationId = tokenSession.conversationId
        // Without a token or conversation, no stream starts. The gate is released and the
        // generation advanced, but the placeholder answer is not rewritten here.
        if (token.isNullOrEmpty() || conversationId.isNullOrEmpty()) {
            Logger.e("BaseAgentViewModel", "startSse 时缺少 token 或 conversationId")
            finish(abandon = true)
            return
        }
        // 确保门闸处于占用态
        store.state.update { it.copy(isAsking = true) }
        // A job from an earlier claim finds askGeneration has moved on when its finally block
        // runs, so cancelling it here does not touch the new gate.
        stopSse()

        sseJob = scope.launch {
            // This is reset per stream, so a flag left by an earlier stream cannot trigger a retry
            // of this one.
            pendingTokenInvalidRetry = false
            try {
                askAgentQuestionUseCase(
                        token = tokenSession.token ?: "",
                        conversationId = tokenSession.conversationId ?: "",
                        question = question,
                        bizType = bizType,
                        files = files,
                        answerId = answerId,
                        recordId = recordId
                    ).collect { event ->
                        when (event) { // 按事件类型分发
                            is AgentChatEvent.Connected -> onConnected(event)
                            is AgentChatEvent.AnswerMeta -> onAnswerMeta(event)
                            is AgentChatEvent.TextContent -> onTextContent(event)
                            is AgentChatEvent.JsonContent -> onJsonContent(event)
                            is AgentChatEvent.Completed -> onCompleted(event)
                            is AgentChatEvent.Failed -> onFailed(event, tokenRetryCount)
                        }
                    }
            } finally {
                // 正常结束与异常/取消统一在此收尾；仅在代次未变时处理，避免影响新一轮提问
                if (pendingTokenInvalidRetry && generation == askGeneration) {
                    // The retry keeps the same generation and holds the gate, because finish is
                    // skipped on this path, and it passes the count plus one.
                    retryAfterTokenInvalid(
                        question = question,
                        bizType = bizType,
                        files = files,
                        answerId = answerId,
                        recordId = recordId,
                        generation = generation,
                        nextTokenRetryCount = tokenRetryCount + 1
                    )
                } else if (generation == askGeneration) {
                    // 其余终态均释放门闸并代次前移，作废该代残留的迟到回调
                    finish(abandon = true)
                }
            }
        }
    }

    /** token 失效：清 token 缓存与会话 → 重建会话 → 以同一代次重试。 */
    private fun retryAfterTokenInvalid(
        question: String,
        bizType: AiChatBizType,
        files: List<String>?,
        answerId: String?,
        recordId: String?,
        generation: Int,
        nextTokenRetryCount: Int
    ) {
        Logger.e("BaseAgentViewModel", "chat/v2 报 token 失效，重取 token 并重建会话后重试（第 $nextTokenRetryCount 次）")
        // Dropping the cached token and the conversation makes ensureSessionReady fetch a new
        // token and create a new session.
        AgentTokenStore.invalidate()
        tokenSession.conversationId = null
        // This coroutine is kept in neither job field, so a stop during the rebuild is caught by
        // the generation check below rather than by cancellation.
        scope.launch {
            if (!tokenSession.ensureSessionReady()) {
                markLastAnswerFailed(generation)   // 会话重建失败，占位落失败态
                return@launch
            }
            if (generation != askGeneration) return@launch
            startSse(question, bizType, files, answerId, recordId, generation, nextTokenRetryCount)
        }
    }

    /** 停止 SSE */
    fun stopSse() {
        // Cancellation reaches the job's finally block asynchronously, and that block then decides
        // from the generation whether to release the gate.
        sseJob?.cancel()
        sseJob = null
    }

    // 4001/4002 表示 token 失效
    private fun isTokenInvalidCode(code: String?) = code == "4001" || code == "4002"

    /** 将最后一条回答标记为失败文案（代次已过期则忽略） */
    internal fun markLastAnswerFailed(generation: Int) {
        // A stale call must not overwrite an answer that a newer question now owns.
        if (generation != askGeneration) {
            Logger.e("BaseAgentViewModel", "markLastAnswerFailed 代次已过期（generation=$generation, current=$askGeneration），忽略")
            return
        }
        // The gate is released and the generation advanced before the error text is written, so
        // late callbacks from this attempt find a stale number.
        finish(abandon = true)
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            // The last answer item is the placeholder added by ask or reAsk. If there is none, the
            // state is returned unchanged.
            val lastAnswerIndex = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            if (lastAnswerIndex != -1) {
                val lastAnswer = chatList[lastAnswerIndex] as ChatItemState.AgentAnswerChatItemState
                chatList[lastAnswerIndex] = lastAnswer.copy(
                    isLoading = false,
                    thinkCardState = null,
                    thinkContent = null,
                    answerContentState = null,
                    answerContent = "当前服务响应异常，请稍后再试。"
                )
                state.copy(chatContent = chatList)
            } else {
                state
            }
        }
    }

    // 各事件处理
    /** answer-meta：更新占位答案条目（askId/answerId 同步写回最后一个提问） */
    private suspend fun onAnswerMeta(event: AgentChatEvent.AnswerMeta) {
        // Mapping may suspend to load course details, and it runs before the updates because
        // update may rerun its lambda.
        val result = event.result
        val answerState = result.convertToUiState(
            loadCourseDetailsUseCase::invoke
        )
        // First update: the server askId and answerId are copied onto the most recent question.
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            val lastQuestionIndex = chatList.indexOfLast { it is ChatItemState.UserQuestionChatItemState }
            if (lastQuestionIndex != -1) {
                chatList[lastQuestionIndex] = (chatList[lastQuestionIndex] as ChatItemState.UserQuestionChatItemState).copy(
                    askId = answerState.askId,
                    answerId = answerState.answerId
                )
                state.copy(chatContent = chatList)
            } else {
                state
            }
        }
        // Second, separate update: the same ids go onto the placeholder answer, and canReAsk is
        // enabled.
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            val lastAnswerIndex = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            if (lastAnswerIndex != -1) {
                val lastAnswer = chatList[lastAnswerIndex] as ChatItemState.AgentAnswerChatItemState
                // Cards and sources already streamed survive a meta event whose lists are empty.
                // For example, two cards from an earlier cards event stay when meta carries none.
                // healthArchiveCardData is always overwritten, even with null.
                val cardUiState =
                    answerState.cardUiState?.takeIf { !it.cardList.isNullOrEmpty() }
                        ?: lastAnswer.cardUiState
                val sourceUiState =
                    answerState.sourceUiState?.takeIf { !it.sourceList.isNullOrEmpty() }
                        ?: lastAnswer.sourceUiState
                chatList[lastAnswerIndex] = lastAnswer.copy(
                    askId = answerState.askId,
                    answerId = answerState.answerId,
                    cardUiState = cardUiState,
                    sourceUiState = sourceUiState,
                    healthArchiveCardData = answerState.healthArchiveCardData,
                    canReAsk = true
                )
                state.copy(chatContent = chatList)
            } else {
                state
            }
        }
    }
    // 各事件处理
    /** json-content：工具状态/来源/视频/卡片 */
    private suspend fun onJsonContent(event: AgentChatEvent.JsonContent) {
        // 按子类型分发
        val subType = event.subType
        // Only these four subtypes change the answer. Any other json-content event is ignored.
        when (subType) {
            AgentSseSubType.TOOL_STATUS -> onToolStatus(event)
            AgentSseSubType.SOURCES -> onSources(event)
            AgentSseSubType.VIDEOS -> onVideos(event)
            AgentSseSubType.CARDS -> onCards(event)
            else -> { /* 其他类型暂无逻辑 */ }
        }
    }
    // 各事件处理
    /** json-content 子类型：工具调用状态 */
    private fun onToolStatus(event: AgentChatEvent.JsonContent) {
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            // The tool status is merged with the answer's previous statusUiState, while sources,
            // videos and cards below replace their earlier value.
            var index = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            if (index != -1) {
                val current = chatList[index] as ChatItemState.AgentAnswerChatItemState
                chatList[index] = current.copy(
                    isLoading = false,
                    statusUiState = convertToAgentSseStatusUiState(
                        event,
                        current.statusUiState
                    )
                )
                state.copy(chatContent = chatList)
            } else {
                state
            }
        }
    }
    // 各事件处理
    /** json-content 子类型：来源 */
    private fun onSources(event: AgentChatEvent.JsonContent) {
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            val index = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            if (index != -1) {
                val current = chatList[index] as ChatItemState.AgentAnswerChatItemState
                chatList[index] = current.copy(
                    isLoading = false,
                    sourceUiState = convertToAgentSseSourceUiState(
                        event
                    )
                )
                state.copy(chatContent = chatList)
            } else {
                state
            }
        }
    }
    // 各事件处理
    /** json-content 子类型：视频 */
    private fun onVideos(event: AgentChatEvent.JsonContent) {
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            val index = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            if (index != -1) {
                val current = chatList[index] as ChatItemState.AgentAnswerChatItemState
                chatList[index] = current.copy(
                    isLoading = false,
                    videoUiState = convertToAgentSseVideoUiState(
                        event
                    )
                )
                state.copy(chatContent = chatList)
            } else {
                state
            }
        }
    }
    // 各事件处理
    /** json-content 子类型：课程卡片（异步 enrich） */
    private suspend fun onCards(event: AgentChatEvent.JsonContent) {
        // The suspending enrichment is done outside update, so a rerun of the update lambda does
        // not reload course details.
        val cardUiState = convertToAgentSseCardUiState(
            event,
            loadCourseDetailsUseCase::invoke
        )
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            val index = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            if (index != -1) {
                val current = chatList[index] as ChatItemState.AgentAnswerChatItemState
                chatList[index] = current.copy(isLoading = false, cardUiState = cardUiState)
                state.copy(chatContent = chatList)
            } else {
                state
            }
        }
    }
    // 各事件处理
    /** text-content：思考文本/正文增量，按业务类型写入对应 UI 状态 */
    private fun onTextContent(event: AgentChatEvent.TextContent) {
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            val lastAnswerIndex = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            // If there is no answer item, the delta is dropped.
            if (lastAnswerIndex == -1) return@update state

            val lastAnswer = chatList[lastAnswerIndex] as ChatItemState.AgentAnswerChatItemState
            // Report answers collect raw JSON text and ignore reasoningContent. Other answers
            // split the text into a thinking part and an answer part.
            val newAnswer = when (lastAnswer.bizType) {
                AiChatBizType.REPORT_GENERATION -> {
                    // 追加 json 片段
                    val currentJson = StringBuilder(lastAnswer.healthReportGenerateUiState?.json ?: "")
                    if (!event.content.isNullOrEmpty()) {
                        currentJson.append(event.content)
                    }
                    val jsonStr = currentJson.toString()
                    lastAnswer.copy(
                        isLoading = false,
                        healthReportGenerateUiState = AiHealthReportGenerateUiState(json = jsonStr)
                    )
                }

                else -> {
                    val thinkBuilder = StringBuilder(lastAnswer.thinkContent ?: "")
                    val answerBuilder = StringBuilder(lastAnswer.answerContent ?: "")
                    // A missing think card starts in the thinking state. For deltas reasoning "A",
                    // reasoning "B", content "C", the result is thinkContent "AB", answerContent
                    // "C", and isThinking false after the third delta.
                    var thinkCardState = lastAnswer.thinkCardState ?: ThinkCardState(isThinking = true)
                    var answerContentState = lastAnswer.answerContentState ?: AnswerContentState()
                    if (!event.reasoningContent.isNullOrEmpty()) {
                        thinkBuilder.append(event.reasoningContent)
                        thinkCardState = thinkCardState.copy(enableTextStreaming = true)
                    }
                    if (!event.content.isNullOrEmpty()) {
                        answerBuilder.append(event.content)
                        answerContentState = answerContentState.copy(isGenerating = true)
                        // 只要开始产出答案内容（Content 字段），即视为思考（isThinking）结束
                        thinkCardState = thinkCardState.copy(isThinking = false)
                    }
                    
                    lastAnswer.copy(
                        isLoading = false,
                        thinkContent = thinkBuilder.toString(),
                        answerContent = answerBuilder.toString(),
                        thinkCardState = thinkCardState,
                        answerContentState = answerContentState
                    )
                }
            }
            chatList[lastAnswerIndex] = newAnswer
            state.copy(chatContent = chatList)
        }
    }

    // completed：落地终态 + 释放门闸
    /** 最后一条回答是否已产出任一内容（正文/思考/报告/卡片/来源/视频/健康档案卡片） */
    private fun hasRenderedAnswer(): Boolean {
        // This reads the current snapshot outside update and looks only at the newest answer item.
        val state = store.state.value
        val last = state.chatContent
            ?.filterIsInstance<ChatItemState.AgentAnswerChatItemState>()
            ?.lastOrNull() ?: return false
        if (!last.answerContent.isNullOrEmpty() ||
            !last.thinkContent.isNullOrEmpty() ||
            !last.healthReportGenerateUiState?.json.isNullOrEmpty()
        ) return true
        // Structured results count as rendered content too, so a stream that produced only cards
        // or sources is not treated as empty.
        return !last.cardUiState?.cardList.isNullOrEmpty() ||
            !last.sourceUiState?.sourceList.isNullOrEmpty() ||
            !last.videoUiState?.videoList.isNullOrEmpty() ||
            last.healthArchiveCardData != null
    }

    /** completed：结束流式，锁定状态；空流按失败态落地 */
    private fun onCompleted(event: AgentChatEvent.Completed) {
        // A token retry is pending, so the final state is left for the finally block, which reruns
        // the question.
        if (pendingTokenInvalidRetry) {
            return
        }
        // The stream counts as empty only when the event reports no content and the answer item
        // shows none either.
        if (!event.hadContent && !hasRenderedAnswer()) {
            Logger.e("BaseAgentViewModel", "SSE 正常结束但没有任何内容（空流），按失败态落地")
            // finish() does not advance the generation here; the stream job's finally block does
            // that after stopSse cancels it.
            finish()
            store.state.update { state ->
                val chatList = state.chatContent.orEmpty().toMutableList()
                val lastAnswerIndex = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
                if (lastAnswerIndex != -1) {
                    chatList[lastAnswerIndex] = (chatList[lastAnswerIndex] as ChatItemState.AgentAnswerChatItemState).copy(
                        isLoading = false,
                        statusUiState = null,
                        thinkCardState = null,
                        thinkContent = null,
                        answerContentState = null,
                        answerContent = "当前服务响应异常，请稍后再试。"
                    )
                    state.copy(chatContent = chatList)
                } else {
                    state
                }
            }
            // This cancels the job that is running this handler, so collection ends and its
            // finally block releases the gate with a generation bump.
            stopSse()
            return
        }

        // This is called before finish(), so it runs while isAsking is still true.
        onAskCompleted()  // 提问正常结束
        finish()
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            val lastAnswerIndex = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            if (lastAnswerIndex != -1) {
                val lastAnswer = chatList[lastAnswerIndex] as ChatItemState.AgentAnswerChatItemState
                val newAnswer = when (lastAnswer.bizType) {
                    // A report answer's JSON is finalized through generateResult. A null report
                    // state stays null.
                    AiChatBizType.REPORT_GENERATION -> lastAnswer.copy(
                        isLoading = false,
                        statusUiState = null,
                        healthReportGenerateUiState = lastAnswer.healthReportGenerateUiState?.let {
                            generateResult(
                                it
                            )
                        },
                    )

                    else -> lastAnswer.copy(
                        isLoading = false,
                        thinkCardState = (lastAnswer.thinkCardState
                            ?: ThinkCardState(
                                isThinking = true
                            ))
                            .copy(isThinking = false),
                        answerContentState = (lastAnswer.answerContentState
                            ?: AnswerContentState()).copy(isGenerating = false)
                    )
                }
                state.copy(chatContent = chatList.apply { this[lastAnswerIndex] = newAnswer })
            } else {
                state
            }
        }
        stopSse()
    }

    // failed：会话失效自动重试 / 标记失败文案
    /** failed：
     * 1) hadContent=false、code=4001/4002 且未超过重试次数 → 标记重试，由 collect 收尾处重建会话后重试；
     * 2) hadContent=false（其余情况）→ 清 token 缓存与会话；
     * 3) 释放门闸：无任何内容时占位落失败文案，否则结束思考/生成态。 */
    private fun onFailed(event: AgentChatEvent.Failed, tokenRetryCount: Int) {
        // The first 4001/4002 failure before any content only sets the flag, because the finally
        // block performs the retry. A second one, with count 1, falls through to the normal
        // failure path.
        if (!event.hadContent && isTokenInvalidCode(event.code) && tokenRetryCount < maxTokenInvalidRetry) {
            pendingTokenInvalidRetry = true
            return
        }
        // A failure before any content also drops the cached token and conversation, so the next
        // question builds a fresh session.
        if (!event.hadContent) {
            // 未产出内容即失败：清 token 缓存与会话，下次提问时重建
            AgentTokenStore.invalidate()
            tokenSession.conversationId = null
        }
        // This release does not bump the generation. The finally block of the stream job does that
        // once collection ends.
        finish()
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            val lastAnswerIndex = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            if (lastAnswerIndex != -1) {
                val lastAnswer = chatList[lastAnswerIndex] as ChatItemState.AgentAnswerChatItemState
                val answer = lastAnswer.answerContent ?: ""
                val think = lastAnswer.thinkContent ?: ""

                // The error text replaces the answer only when nothing at all arrived. Otherwise
                // the partial text stays and only the thinking and generating flags stop; a null
                // card or content state stays null.
                val newAnswer = if (!event.hadContent && answer.isEmpty() && think.isEmpty()) {
                    lastAnswer.copy(
                        isLoading = false,
                        statusUiState = null,
                        thinkCardState = null,
                        thinkContent = null,
                        answerContentState = null,
                        answerContent = "当前服务响应异常，请稍后再试。"
                    )
                } else {
                    lastAnswer.copy(
                        isLoading = false,
                        thinkCardState = lastAnswer.thinkCardState?.copy(isThinking = false),
                        answerContentState = lastAnswer.answerContentState?.copy(isGenerating = false)
                    )
                }
                chatList[lastAnswerIndex] = newAnswer
                state.copy(chatContent = chatList)
            } else {
                state
            }
        }
    }

    /** 清空建议问题，避免已发出/已终止的回答仍残留列表 */
    private fun clearSuggestedQuestions() {
        // Checking first avoids emitting a new state when the list is already null.
        if (store.state.value.suggestedQuestionList != null) {
            store.state.update { it.copy(suggestedQuestionList = null) }
        }
    }

    // 重新回答
    /** 重新回答：基于对话记录中最后一个问题重发 */
    fun reAsk() {
        // With no earlier question there is nothing to resend, and the gate is never claimed.
        val lastQuestion = store.state.value.chatContent
            ?.filterIsInstance<ChatItemState.UserQuestionChatItemState>()
            ?.lastOrNull() ?: return
        val generation = claim(showTips = true) ?: return
        viewStateKeeper.requestScrollToBottom()
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            val lastAnswerIndex = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            // The last answer is replaced in place by a new loading placeholder with a fresh
            // clientId. If the list has no answer item, none is added, and the stream's handlers
            // then find nothing to update.
            if (lastAnswerIndex != -1) {
                chatList[lastAnswerIndex] = ChatItemState.AgentAnswerChatItemState(
                    clientId = generateChatClientId(),
                    isLoading = true,
                    bizType = lastQuestion.bizType
                )
                state.copy(chatContent = chatList)
            } else {
                state
            }
        }
        clearSuggestedQuestions()
        // An uploaded file URL takes precedence over image URLs. Otherwise the question's image
        // list is sent as is, which may be null.
        val fileUrls = if (!lastQuestion.file?.qiniuUrl.isNullOrEmpty()) {
            listOf(lastQuestion.file.qiniuUrl)
        } else {
            lastQuestion.images
        }
        // The earlier answerId is passed on, while recordId is not.
        askPrepareJob = scope.launch {
            if (!tokenSession.ensureSessionReady()) {
                markLastAnswerFailed(generation)
                return@launch
            }
            startSse(
                question = lastQuestion.question ?: "",
                bizType = lastQuestion.bizType,
                files = fileUrls,
                answerId = lastQuestion.answerId,
                generation = generation
            )
        }
    }

    // 提问
    /**
     * 提问接口
     * @param question 问题
     * @param bizType UI 业务类型
     */
    fun ask(question: String, bizType: AiChatBizType? = null) {
        Logger.e("qqzzxx", "ask, question: $question")
        // The claim comes first, so a busy gate returns before any message is added or any
        // attachment cleared.
        val generation = claim(showTips = true) ?: return
        viewStateKeeper.requestScrollToBottom()

        onInputOrRefresh()

        // An uploaded file's URL wins over image URLs, and an empty image URL list becomes null.
        // For example, no file and images [u1, null] give [u1].
        val fileUrls = store.state.value.uploadFileInfo?.qiniuUrl?.takeIf { it.isNotEmpty() }?.let { listOf(it) }
            ?: store.state.value.imageFileList?.mapNotNull { it.qiniuUrl }?.takeIf { it.isNotEmpty() }

        // bizType 自动推断：有文件附件用文件的 bizType，否则用传入的或兜底
        val finalBizType = if (!fileUrls.isNullOrEmpty()) {
            // With attachments, bizType comes from the file or the first image, and the bizType
            // passed in is ignored.
            store.state.value.uploadFileInfo?.bizType
                ?: store.state.value.imageFileList?.firstOrNull()?.bizType
                ?: AiChatBizType.COMMON_CHAT
        } else {
            bizType ?: AiChatBizType.COMMON_CHAT
        }

        // The question captures the current file and image URLs from the store before the
        // attachments are cleared below.
        store.addNewChatMessage(
            ChatItemState.UserQuestionChatItemState(
                clientId = generateChatClientId(),
                question = question,
                bizType = finalBizType,
                file = store.state.value.uploadFileInfo,
                images = store.state.value.imageFileList?.mapNotNull { it.qiniuUrl }
            )
        )

        // 占位答案（isThink=true）
        val answerState = ChatItemState.AgentAnswerChatItemState(
            clientId = generateChatClientId(),
            isLoading = true,
            bizType = finalBizType
        )
        // The placeholder is appended after the question, so every event handler's search for the
        // last answer item finds it.
        store.addNewChatMessage(answerState)

        // 清空建议问题
        clearSuggestedQuestions()

        // 清空文件列表
        attachments.clearAttachments()

        // The job is stored so that stopAsk can cancel it before the stream starts. After a
        // cancelled wait, markLastAnswerFailed and startSse also reject the old generation.
        askPrepareJob = scope.launch {
            if (!tokenSession.ensureSessionReady()) {
                markLastAnswerFailed(generation)
                return@launch
            }
            startSse(question, finalBizType, fileUrls, generation = generation)
        }
    }

    // 提问
    /** 发送问题对象 */
    fun ask(question: ChatItemState.UserQuestionChatItemState) {
        Logger.e("qqzzxx", "ask, question: ${
            try { Json.encodeToString(ChatItemState.UserQuestionChatItemState.serializer(), question) } catch (e: Exception) { e.printStackTrace(); null }
        }")
        // 门闸：
        // 1. 对话进行中：不允许再创建对话
        // 2. 问题为空：直接返回
        if (question.images.isNullOrEmpty() && question.question.isNullOrBlank()) return
        // The empty check above runs before claiming, so an empty question never takes the gate.
        val generation = claim(showTips = true) ?: return
        askWithGateHeld(question, generation)
    }

    /** 发送问题主体：门闸已被本代次持有（供直接提问与串行队列承接复用） */
    private fun askWithGateHeld(
        question: ChatItemState.UserQuestionChatItemState,
        generation: Int
    ) {
        viewStateKeeper.requestScrollToBottom()

        onInputOrRefresh()

        // bizType 自动推断：有文件附件用文件的 bizType，否则用传入的
        val fileUrls = if (!question.file?.qiniuUrl.isNullOrBlank()) {
            listOf(question.file.qiniuUrl)
        } else {
            question.images?.toList()?.takeIf { it.isNotEmpty() }
        }
        
        // With files present, bizType is read from the attachments currently in the store, falling
        // back to COMMON_CHAT. The question's own bizType is used only when it has no files.
        val finalBizType = if (!fileUrls.isNullOrEmpty()) {
            store.state.value.uploadFileInfo?.bizType
                ?: store.state.value.imageFileList?.firstOrNull()?.bizType
                ?: AiChatBizType.COMMON_CHAT
        } else {
            question.bizType
        }

        // 覆盖 bizType
        val finalQuestion = question.copy(bizType = finalBizType)

        // 添加问题
        store.addNewChatMessage(finalQuestion)

        // 占位答案（isThink=true）
        val answerState = ChatItemState.AgentAnswerChatItemState(
            clientId = generateChatClientId(),
            isLoading = true,
            bizType = finalBizType
        )
        store.addNewChatMessage(answerState)

        // 清空建议问题
        clearSuggestedQuestions()

        // 清空文件列表
        attachments.clearAttachments()

        // The question's recordId is forwarded here, while answerId is always null for a new
        // question.
        askPrepareJob = scope.launch {
            if (!tokenSession.ensureSessionReady()) {
                markLastAnswerFailed(generation)
                return@launch
            }
            startSse(
                question = finalQuestion.question ?: "",
                bizType = finalBizType,
                files = fileUrls,
                answerId = null,
                recordId = question.recordId,
                generation = generation
            )
        }
    }

    // 停止回答
    /** 停止回答：主动取消流式问答 */
    fun stopAsk() {
        // The stream is cancelled first, then the pending preparation, and only then is the gate
        // released with a generation bump. Each cancelled coroutine therefore finds a stale
        // generation.
        stopSse()
        askPrepareJob?.cancel()
        askPrepareJob = null
        finish(abandon = true)

        // 标记最后一条回答为停止后的提示文案
        store.state.update { state ->
            val chatList = state.chatContent.orEmpty().toMutableList()
            // The last answer gets a fixed stop text, even if part of it had already streamed, and
            // all its streaming states are cleared.
            val lastAnswerIndex = chatList.indexOfLast { it is ChatItemState.AgentAnswerChatItemState }
            if (lastAnswerIndex != -1) {
                val lastAnswer = chatList[lastAnswerIndex] as ChatItemState.AgentAnswerChatItemState
                val newAnswer = lastAnswer.copy(
                    isLoading = false,
                    statusUiState = null,
                    thinkCardState = null,
                    thinkContent = null,
                    answerContentState = null,
                    answerContent = "服务器异常，请稍后再试。"
                )
                state.copy(chatContent = chatList.apply { this[lastAnswerIndex] = newAnswer })
            } else {
                state
            }
        }
    }

    /** connected：暂无处理 */
    private fun onConnected(event: AgentChatEvent.Connected) {}
}
