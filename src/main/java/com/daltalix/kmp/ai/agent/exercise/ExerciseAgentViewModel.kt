/*
 * Drives the exercise agent chat screen on top of BaseAgentViewModel, wiring every agent use case
 * to exerciseAgentRepository and tagging the agent as AgentType.EXERCISE. On creation it puts a
 * default head view into chatUiState. Each resume collects head-plan data and appointment-service
 * availability from the repository. Those results update chatUiState, featureTools and the exposed
 * appointmentServiceState. Once the token is ready it makes sure a chat session exists, and each
 * input or refresh fills in a fallback title and tool buttons.
 */
package com.daltalix.kmp.ai.agent.exercise

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.AgentType
import com.daltalix.kmp.ai.bean.OnCheckExercisePlanBean
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.AppointmentServiceState
import com.daltalix.kmp.ai.icon_exercise_agent_clock
import com.daltalix.kmp.ai.icon_exercise_agent_lessen
import com.daltalix.kmp.ai.icon_exercise_agent_tools_clock
import com.daltalix.kmp.ai.icon_exercise_agent_tools_doctor
import com.daltalix.kmp.ai.icon_exercise_agent_tools_lessen
import com.daltalix.kmp.ai.icon_exercise_agent_tools_plan
import com.daltalix.kmp.ai.repository.BaseFlowResult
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
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every use case is built from the same repository, except image upload, which uses
 * qiniuUploadManager, and question asking, which also takes sseConnector.
 */
class ExerciseAgentViewModel(
    stateHandle: SavedStateHandle,
    val exerciseAgentRepository: ExerciseAgentRepository,
    qiniuUploadManager: QiniuUploadManager,
    sseConnector: SseConnector

) : BaseAgentViewModel(stateHandle,exerciseAgentRepository,
    getAgentTokenUseCase= GetAgentTokenUseCase(exerciseAgentRepository),
    initAgentSessionUseCase=InitAgentSessionUseCase(exerciseAgentRepository),
    askAgentQuestionUseCase=AskAgentQuestionUseCase(exerciseAgentRepository,sseConnector),
    loadAgentHistoryUseCase=LoadAgentHistoryUseCase(exerciseAgentRepository),
    likeChatMessageUseCase=LikeChatMessageUseCase(exerciseAgentRepository),
    uploadChatImageUseCase=UploadChatImageUseCase(qiniuUploadManager),
    loadCourseDetailsUseCase = LoadCourseDetailsUseCase(exerciseAgentRepository),
    suggestedQuestionsUseCase =  SuggestedQuestionsUseCase(exerciseAgentRepository),
    agentType = AgentType.EXERCISE
){


    /**
     * Written only by the appointment collector in initData; the UI reads it through the read-only
     * view below.
     */
    private val _appointmentServiceState: MutableStateFlow<AppointmentServiceState> = MutableStateFlow(
        AppointmentServiceState()
    )
    val appointmentServiceState: StateFlow<AppointmentServiceState> =
        _appointmentServiceState.asStateFlow()


    /**
     * Session creation is launched in viewModelScope, so it runs after the base token handling
     * returns and is cancelled with the ViewModel.
     */
    override fun doAfterTokenReady() {
        super.doAfterTokenReady()
        viewModelScope.launch {
            ensureSessionCreated()
        }
    }

    /**
     * Runs on every resume, so each resume launches fresh collectors for both repository flows.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun doInputOrRefresh() {
        super.doInputOrRefresh()
        // The fallback title applies only when the title is null or blank; a non-blank title is
        // kept.
        if (title.value.isNullOrBlank()) {
            title.value = "孕期运动站"
        }
        // The elvis operator binds tighter than <=, so this reads (size ?: 0) <= 1. A null list
        // gets three tools, and a one-item list grows to four; names are not checked for
        // duplicates here.
        if (featureTools.value?.size?:0 <= 1) {
           featureTools.update {
                val listTool = it?.toMutableList() ?: mutableListOf()
                listTool.add(AgentToolBean("运动打卡", null, Res.drawable.icon_exercise_agent_tools_clock))
                listTool.add(AgentToolBean("运动课程", null, Res.drawable.icon_exercise_agent_tools_lessen))
                listTool.add(AgentToolBean("运动计划", null, Res.drawable.icon_exercise_agent_tools_plan))
               listTool
            }
        }
    }

    /**
     * Holds two entry cards and a link built by appending a route fragment to the h5 host of
     * Constant.currentNetType.
     */
    private val defaultHeadUiState
        = ExerciseAgentHeadViewState(listOf(
            AgentToolBean("运动打卡", "查看日程，跟练打卡", Res.drawable.icon_exercise_agent_clock),
            AgentToolBean("运动课程","专家指导，自由选练", Res.drawable.icon_exercise_agent_lessen)
        ), Constant.currentNetType.h5host+"#/sportsTeamIntroduce"
    )

    /**
     * Must stay below defaultHeadUiState, because property initializers and init blocks run in
     * source order; moved above it, the property would still be unset here.
     */
    init {
        showDefaultHeadView()
    }

    private fun showDefaultHeadView(){
        chatUiState.update {
            it.copy(headViewState = defaultHeadUiState)
        }
    }

    /**
     * The two collectors run independently, so either may update state first.
     */
    fun initData(){
        viewModelScope.launch {
            exerciseAgentRepository.getHeadViewData().collect {
                handelHeadViewDataResult(it)
            }
        }
        viewModelScope.launch {
            exerciseAgentRepository.checkAppointmentServiceEnable().collect { result ->
                _appointmentServiceState.update {
                    // Arguments map positionally onto AppointmentServiceState. A null result
                    // yields false and null for every field.
                    it.copy(
                        result?.success == true,
                        result?.code,
                        result?.msg,
                        result?.data?.id,
                        result?.data?.categoryServiceId,
                        result?.data?.hospitalId
                    )
                }
                // On failure the tool list is left as it is, so an entry added on an earlier
                // resume stays.
                if (result?.success == true) {
                    // Put the booking entry first, only once
                    featureTools.update {ts->
                        val mutableFeatureTools = ts?.toMutableList()?: mutableListOf()
                        val serviceBean = mutableFeatureTools.find { tool -> return@find tool.name =="预约康复师"}
                        if(serviceBean == null) {
                            mutableFeatureTools.add(0, AgentToolBean("预约康复师", null, Res.drawable.icon_exercise_agent_tools_doctor))
                        }
                        mutableFeatureTools
                    }

                }
            }
        }
    }

    /**
     * Only schemeId is copied into planId; other head fields are kept. If the current head state
     * is not an ExerciseAgentHeadViewState, it is replaced by the default with no planId.
     */
    internal fun handelHeadViewDataResult(headData: BaseFlowResult<OnCheckExercisePlanBean>) {
        if (headData.success) {
            chatUiState.update {
                val headViewState = it.headViewState as? ExerciseAgentHeadViewState
                it.copy(
                    headViewState = headViewState?.copy(
                        planId = headData.data?.schemeId
                    ) ?: defaultHeadUiState
                )
            }
        } else {
            // The failure message is shown only when non-null, and the head state is left
            // unchanged.
            headData.msg?.toast()
        }
    }

}
