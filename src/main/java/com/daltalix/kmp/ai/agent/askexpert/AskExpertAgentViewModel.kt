/*
 * View model for the ask-expert agent chat; every use case passed to BaseAgentViewModel uses the
 * same repository, except image upload, which goes through the Qiniu manager. On creation it shows
 * the default head and a fixed health-report tool, then starts an async fetch that puts AI tools
 * ahead of it. Once the token is ready it loads health report status, first-round suggestions and
 * any question passed in saved state. After each answer it loads second-round suggestions.
 * startNewSession repeats the setup but does not replay the initial question.
 */
package com.daltalix.kmp.ai.agent.askexpert

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_mine_health_report
import com.daltalix.kmp.ai.bean.AiChatBizType
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.generateChatClientId
import com.daltalix.kmp.ai.repository.SseConnector
import com.daltalix.kmp.ai.usecase.AskAgentQuestionUseCase
import com.daltalix.kmp.ai.usecase.GetAgentTokenUseCase
import com.daltalix.kmp.ai.usecase.InitAgentSessionUseCase
import com.daltalix.kmp.ai.usecase.LikeChatMessageUseCase
import com.daltalix.kmp.ai.usecase.LoadAgentHistoryUseCase
import com.daltalix.kmp.ai.usecase.LoadCourseDetailsUseCase
import com.daltalix.kmp.ai.usecase.SuggestedQuestionsUseCase
import com.daltalix.kmp.ai.usecase.UploadChatImageUseCase
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel
import com.daltalix.kmp.overseas.utils.Logger

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class AskExpertAgentViewModel(
    stateHandle: SavedStateHandle,
    val askExpertAgentRepository: AskExpertAgentRepository,
    qiniuUploadManager: QiniuUploadManager,
    sseConnector: SseConnector
) : BaseAgentViewModel(
    stateHandle = stateHandle,
    repository = askExpertAgentRepository,
    getAgentTokenUseCase = GetAgentTokenUseCase(askExpertAgentRepository),
    initAgentSessionUseCase = InitAgentSessionUseCase(askExpertAgentRepository),
    askAgentQuestionUseCase = AskAgentQuestionUseCase(askExpertAgentRepository, sseConnector),
    loadAgentHistoryUseCase = LoadAgentHistoryUseCase(askExpertAgentRepository),
    likeChatMessageUseCase = LikeChatMessageUseCase(askExpertAgentRepository),
    uploadChatImageUseCase = UploadChatImageUseCase(qiniuUploadManager),
    loadCourseDetailsUseCase = LoadCourseDetailsUseCase(askExpertAgentRepository),
    suggestedQuestionsUseCase = SuggestedQuestionsUseCase(askExpertAgentRepository)
) {

    /**
     * Shared default head state; HealthReportStatusCollector also falls back to it when the
     * current head is of another type.
     */
    internal val defaultHeadUiState = AskExpertAgentHeadViewState()

    /**
     * Runs during construction; the AI tool fetch started here may finish after the view model is
     * returned.
     */
    init {
        // 显示默认头部布局
        showDefaultHeadView()
        // 初始化功能工具列表（健康报告）
        initFeatureTools()
    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Health report status needs a token, which is why it is loaded here rather than in init.
     */
    override fun doAfterTokenReady() {
        // 查询健康报告状态
        getHealthReportStatus()
        // 查询首次提问推荐问题列表
        suggestedQuestions(1)
        // 处理传入的首次提问问题
        askWhenInitialized()
    }

    override fun doAfterAskCompleted() {
        // 查询新一轮提问推荐问题列表
        suggestedQuestions(2)
    }

    /**
     * 开启新一轮会话
     */
    fun startNewSession() {
        // 重置会话
        super.resetSession()

        // 显示默认头部布局
        showDefaultHeadView()
        // 初始化功能工具列表（健康报告）
        initFeatureTools()

        // 查询健康报告状态
        getHealthReportStatus()

        // Argument 1 asks for first-round suggestions, as in doAfterTokenReady; askWhenInitialized
        // is not called, so the saved-state question is not sent again.
        suggestedQuestions(1)
    }

    /**
     * 显示默认头部布局
     */
    private fun showDefaultHeadView() {
        chatUiState.update {
            it.copy(headViewState = defaultHeadUiState)
        }
    }

    /**
     * 初始化功能工具列表（健康报告）
     */
    private fun initFeatureTools() {
        // Calling this replaces the whole list, so a new session drops earlier AI tools before
        // fetching them again; fetched tools end up before this entry.
        val result = listOf(
            AgentToolBean(
                name = "健康报告",
                imageRes = Res.drawable.ic_mine_health_report
            )
        )
        // The previous value is ignored and the list is simply replaced.
        featureTools.update {
            return@update result
        }
        // 查询其他功能工具
        getAiTools()
    }

    private fun askWhenInitialized() {
        val question = stateHandle.get<String?>("question")
        val reportInterpretImages = stateHandle.get<String>("reportInterpretImages")
        // The saved value is a comma-separated list, so "a.jpg,b.jpg" yields two image entries.
        val images = reportInterpretImages?.split(",")
        Logger.e("AskExpertAgentViewModel", "askWhenInitialized, question: $question")
        Logger.e("AskExpertAgentViewModel", "askWhenInitialized, reportInterpretImages: $reportInterpretImages")
        when {
            // Images take priority: when both values are present, only the report-interpret flow
            // runs and the question is ignored.
            !images.isNullOrEmpty() -> {
                reportInterpretWhenInitialized(images)
            }

            !question.isNullOrBlank() -> {
                // Plain questions are queued with the SIGN_ANALYSIS biz type and a fresh client
                // id.
                addQuestionToQueue(
                    question = ChatItemState.UserQuestionChatItemState(
                        clientId = generateChatClientId(),
                        question = question,
                        bizType = AiChatBizType.SIGN_ANALYSIS,
                    )
                )
            }
        }
    }

    /**
     * 查询健康报告状态
     */
    private fun getHealthReportStatus() {
        // Without a token nothing is requested; the call from doAfterTokenReady covers the first
        // load.
        if (token.isNullOrBlank()) return
        viewModelScope.launch {
            // The fallback only satisfies the nullable type, since the token was checked just
            // above.
            askExpertAgentRepository.getHealthReportStatus(token ?: "").collect(
                HealthReportStatusCollector(this@AskExpertAgentViewModel)
            )
        }
    }

    /**
     * 查询AI健康工具列表
     */
    private fun getAiTools() {
        viewModelScope.launch {
            // Each call launches a new collection, whose results AiToolsCollector merges into
            // featureTools.
            askExpertAgentRepository.getAiTools().collect(
                AiToolsCollector(this@AskExpertAgentViewModel)
            )
        }
    }
}
