/*
 * Sets up the doctor chat screen on top of the shared agent view model. Every use case is built
 * from the doctor repository, except image upload, which uses the Qiniu upload manager. The header
 * starts as an empty doctor header. Once the token is ready, the session is created and
 * suggestions are requested with 1. Each completed answer requests suggestions with 2. When agent
 * info loads, it fills the doctor card and title.
 */
package com.daltalix.kmp.ai.agent.doctor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.ai.bean.AgentType
import com.daltalix.kmp.ai.bean.httprequest.MdtListBean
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Only the ask use case gets sseConnector, because it is the one that streams replies.
 */
open class DoctorAgentViewModel(
    stateHandle: SavedStateHandle,
    val doctorAgentRepository: DoctorAgentRepository,
    qiniuUploadManager: QiniuUploadManager,
    sseConnector: SseConnector,
) : BaseAgentViewModel(
    stateHandle = stateHandle,
    repository = doctorAgentRepository,
    getAgentTokenUseCase = GetAgentTokenUseCase(doctorAgentRepository),
    initAgentSessionUseCase = InitAgentSessionUseCase(doctorAgentRepository),
    askAgentQuestionUseCase = AskAgentQuestionUseCase(doctorAgentRepository, sseConnector),
    loadAgentHistoryUseCase = LoadAgentHistoryUseCase(doctorAgentRepository),
    likeChatMessageUseCase = LikeChatMessageUseCase(doctorAgentRepository),
    uploadChatImageUseCase = UploadChatImageUseCase(qiniuUploadManager),
    loadCourseDetailsUseCase = LoadCourseDetailsUseCase(doctorAgentRepository),
    suggestedQuestionsUseCase = SuggestedQuestionsUseCase(doctorAgentRepository),
    agentType = AgentType.DOCTOR,
) {

    /**
     * This is a single shared instance. It is both the first header shown and the base used when
     * the current header is not a doctor header.
     */
    private val defaultHeadUiState = DoctorHeadViewState()

    /**
     * This must stay below defaultHeadUiState, because Kotlin runs property initializers and init
     * blocks in declaration order.
     */
    init {
        showDefaultHeadView()
    }

    override fun doAfterTokenReady() {
        super.doAfterTokenReady()
        // launch returns at once, so suggestedQuestions(1) may run before ensureSessionCreated has
        // finished.
        viewModelScope.launch {
            ensureSessionCreated()
        }
        suggestedQuestions(1)
    }

    override fun doAfterAskCompleted() {
        suggestedQuestions(2)
    }

    override fun onAgentInfoLoaded(agentInfo: MdtListBean) {
        // The title is left unchanged for a null or blank name. A name "X" gives the title "X医生".
        if (!agentInfo.name.isNullOrBlank()) {
            title.value = agentInfo.name + "医生"
        }

        // The name falls back to businessName, then to "". Labels drop null and blank entries, so
        // titleName "" with officeName "Cardiology" gives ["Cardiology"].
        val doctorState = DoctorHeadViewState.DoctorState(
            name = agentInfo.name ?: businessName ?: "",
            labels = listOfNotNull(
                agentInfo.titleName,
                agentInfo.officeName
            ).filter { it.isNotBlank() },
            hospital = agentInfo.hospitalName ?: "",
            desc = agentInfo.goodAt ?: "",
            avatar = agentInfo.headImg ?: "",
            introduction = agentInfo.introduction ?: "",
        )

        // Copying the current doctor header keeps its tools and suggested questions, and only the
        // doctor card is replaced.
        chatUiState.update {
            it.copy(
                headViewState = (it.headViewState as? DoctorHeadViewState
                    ?: defaultHeadUiState).copy(
                    doctorState = doctorState,
                )
            )
        }
    }

    private fun showDefaultHeadView() {
        chatUiState.update {
            it.copy(
                headViewState = defaultHeadUiState
            )
        }
    }
}
