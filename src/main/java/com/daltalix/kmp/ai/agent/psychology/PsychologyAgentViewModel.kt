/*
 * Drives the psychology chat screen by building the shared agent view model, then adding
 * mood-diary saving, appointment availability and a reply to completed scales. On construction it
 * sets the default head view and a one-item tool row, and starts a collector on the global event
 * bus that lives as long as viewModelScope. Every resume re-checks appointment availability, and
 * once a token is ready a session is ensured. Typed and voice diary saves both go through the
 * repository and end in a collector that hides loading and answers the caller's callback.
 * Repository results arrive as BaseFlowResult and small private collector classes turn them into
 * state updates or callbacks.
 */
package com.daltalix.kmp.ai.agent.psychology

import com.daltalix.kmp.ai.bean.OnCheckUserPsychologyCountBean
import com.daltalix.kmp.ai.bean.httprequest.MoodDiaryRecordBean
import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.bean.uistate.generateChatClientId
import com.daltalix.kmp.ai.repository.BaseFlowResult
import com.daltalix.kmp.overseas.event.AppEvent
import com.daltalix.kmp.overseas.event.MoodDiarySavedEvent
import com.daltalix.kmp.overseas.event.ScaleSavingInformationEvent
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.AgentType
import com.daltalix.kmp.ai.bean.httprequest.SaveMoodDiaryRecordRequestBean
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bean.uistate.AppointmentServiceState
import com.daltalix.kmp.ai.ic_ai_mental_heart
import com.daltalix.kmp.ai.ic_ai_mental_heart_circle
import com.daltalix.kmp.ai.ic_ai_mental_order
import com.daltalix.kmp.ai.ic_ai_mental_record
import com.daltalix.kmp.ai.ic_ai_mental_record_circle
import com.daltalix.kmp.ai.ic_ai_mental_test
import com.daltalix.kmp.ai.ic_ai_mental_test_circle
import com.daltalix.kmp.ai.ic_ai_mental_video
import com.daltalix.kmp.ai.ic_ai_mental_video_circle
import com.daltalix.kmp.ai.platform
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
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Clock

/**
 * Most use cases passed to the base class wrap the same repository. The image upload use case is
 * the exception: it wraps the upload manager, which is also kept here for voice diary uploads.
 */
class PsychologyAgentViewModel(
    stateHandle: SavedStateHandle,
    val psychologyAgentRepository: PsychologyAgentRepository,
    private val qiniuUploadManager: QiniuUploadManager,
    sseConnector: SseConnector,
) : BaseAgentViewModel(
    stateHandle,
    psychologyAgentRepository,
    GetAgentTokenUseCase(psychologyAgentRepository),
    InitAgentSessionUseCase(psychologyAgentRepository),
    AskAgentQuestionUseCase(psychologyAgentRepository, sseConnector),
    LoadAgentHistoryUseCase(psychologyAgentRepository),
    LikeChatMessageUseCase(psychologyAgentRepository),
    UploadChatImageUseCase(qiniuUploadManager),
    LoadCourseDetailsUseCase(psychologyAgentRepository),
    SuggestedQuestionsUseCase(psychologyAgentRepository),
    AgentType.PSYCHOLOGY
) {

    // 预约服务状态
    private val _appointmentServiceState = MutableStateFlow(AppointmentServiceState())
    /**
     * Read-only view for the UI; AppointmentServiceCollector is the only writer.
     */
    val appointmentServiceState = _appointmentServiceState.asStateFlow()

    /**
     * Four tool cards plus a team introduction URL built from the current network type's h5 host.
     * The host is read once, when the view model is constructed, so later changes to it do not
     * reach this head state.
     */
    private val defaultHeadUiState = PsychologyAgentHeadViewState(
        listOf(
            AgentToolBean(
                name = "心情日记",
                desc = "记录今天的心情",
                imageRes = Res.drawable.ic_ai_mental_record_circle
            ),
            AgentToolBean(
                name = "充电小课",
                desc = "孕产期心理调试指南",
                imageRes = Res.drawable.ic_ai_mental_video_circle
            ),
            AgentToolBean(
                name = "心情轨迹",
                desc = "记录每一天的心情变化",
                imageRes = Res.drawable.ic_ai_mental_heart_circle
            ),
            AgentToolBean(
                name = "自我测评",
                desc = "遇见更好的自己",
                imageRes = Res.drawable.ic_ai_mental_test_circle
            )
        ),
        "${Constant.currentNetType.h5host}#/teamIntroduce"
    )

    /**
     * The head view and tools are set before the event listener starts, so the first state the UI
     * reads already has them.
     */
    init {
        showDefaultHeadView()
        initFeatureTools()
        startListenSdsScaleCompletedEvent()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen launches a fresh availability check, so the appointment state
        // follows the server rather than a value cached at construction.
        initAppointmentServiceData()
    }

    override fun doAfterTokenReady() {
        super.doAfterTokenReady()
        viewModelScope.launch {
            // Session setup waits until a token exists. It runs in viewModelScope, so it is
            // cancelled together with the view model.
            ensureSessionCreated()
        }
    }

    private fun showDefaultHeadView() {
        // copy keeps every other field of the chat state and swaps only the head.
        chatUiState.update {
            it.copy(
                headViewState = defaultHeadUiState
            )
        }
    }

    fun initFeatureTools() {
        val tools = listOf(
            AgentToolBean(
                name = "预约咨询",
                imageRes = Res.drawable.ic_ai_mental_order,
            ),
        )
        // This replaces the whole tool list with the single booking entry; it does not merge with
        // what was there.
        featureTools.value = tools
    }

    override fun doInputOrRefresh() {
        super.doInputOrRefresh()
        // The base refresh runs first, then the title is set and the tool row becomes the
        // five-entry list below.
        title.value = "孕期情绪站"
        if (featureTools.value?.size == 4) return
        featureTools.update {
            listOf(
                AgentToolBean(
                    name = "预约服务",
                    imageRes = Res.drawable.ic_ai_mental_order,
                ),
                AgentToolBean(
                    name = "心情日记",
                    imageRes = Res.drawable.ic_ai_mental_record,
                ),
                AgentToolBean(
                    name = "心情轨迹",
                    imageRes = Res.drawable.ic_ai_mental_heart,
                ),
                AgentToolBean(
                    name = "充电小课",
                    imageRes = Res.drawable.ic_ai_mental_video,
                ),
                AgentToolBean(
                    name = "自我探索",
                    imageRes = Res.drawable.ic_ai_mental_test,
                ),
            )
        }
    }

    /**
     * 新增心情日记记录
     */
    fun saveMoodDiaryRecord(
        emotion: String,
        emotionLabel: String,
        level: Int,
        momentFeeling: String,
        valenceScore: Int,
        recordTime: String,
        callback: (isSave: Boolean, error: String?, recordId: String?) -> Unit,
    ) {
        // If the host bridge has no user or pregnancy profile, the ids fall back to empty strings
        // and the request is still sent.
        val bean = SaveMoodDiaryRecordRequestBean(
            emotion = emotion,
            emotionLabel = emotionLabel,
            level = level,
            momentFeeling = momentFeeling,
            valenceScore = valenceScore,
            recordTime = recordTime,
            recordType = 2,
            userId = HostProfileBridge.getUserInfo()?.id ?: "",
            pregnantId = HostProfileBridge.getPregnancyProfile()?.id ?: "",
        )
        viewModelScope.launch {
            // This pairs with hideLoading in MoodDiaryRecordCollector.emit, which runs for every
            // result the flow emits.
            showLoading()
            psychologyAgentRepository.saveMoodDiaryRecord(bean).collect(
                MoodDiaryRecordCollector(this@PsychologyAgentViewModel, callback)
            )
        }
    }

    /**
     * 语音心情日记记录录制结束
     */
    fun saveVoiceMoodDiaryRecord(
        audioData: ByteArray,
        durationSeconds: Int,
        callback: (isSave: Boolean, error: String?, recordId: String?) -> Unit
    ) {
        viewModelScope.launch {
            // The file name carries the current epoch milliseconds, for example emotion_1234.m4a.
            // The MIME type depends on the platform: audio/mp4 on iOS, video/mp4 elsewhere. The
            // provider lambda hands back the captured byte array.
            val uploadResult = qiniuUploadManager.uploadDiaryAudioFile(
                fileName = "emotion_${Clock.System.now().toEpochMilliseconds()}.m4a",
                fileType = if (platform() == "iOS") "audio/mp4" else "video/mp4",
                fileDataProvider = { audioData },
            )
            val response = uploadResult.getOrNull()
            // A failed upload and a successful upload with a null value are handled the same way.
            // The caller gets false, a fixed message and no record id, and no diary request is
            // made.
            if (!uploadResult.isSuccess || response == null) {
                hideLoading()
                callback.invoke(false, "语音上传失败", null)
            } else {
                // The record time is the current instant formatted by DateUtils. The uploaded key
                // and bucket tie the record to the audio file. The duration is sent in
                // milliseconds, so 12 seconds becomes 12000.
                val bean = SaveMoodDiaryRecordRequestBean(
                    recordTime = with(DateUtils) { Clock.System.now().toEpochMilliseconds().toDateTimeString() },
                    userId = HostProfileBridge.getUserInfo()?.id ?: "",
                    pregnantId = HostProfileBridge.getPregnancyProfile()?.id ?: "",
                    recordType = 1,
                    audioKey = response.key,
                    bucket = response.bucket,
                    audioDuration = durationSeconds * 1000,
                )
                // Collection happens in the same coroutine as the upload, so the save starts only
                // after the upload has finished.
                psychologyAgentRepository.saveMoodDiaryRecord(bean).collect(
                    VoiceMoodDiaryRecordCollector(this@PsychologyAgentViewModel, callback)
                )
            }
        }
    }

    fun initAppointmentServiceData() {
        viewModelScope.launch {
            // Each call starts its own collection. Overlapping calls may each write the state, and
            // the last emission wins.
            psychologyAgentRepository.checkAppointmentServiceEnable().collect(
                AppointmentServiceCollector(this@PsychologyAgentViewModel)
            )
        }
    }

    fun startListenSdsScaleCompletedEvent() {
        viewModelScope.launch {
            // Every app event reaches the collector, which ignores all types except
            // ScaleSavingInformationEvent.
            GlobalEventBus.events.collect(
                SdsScaleCompletedCollector(this@PsychologyAgentViewModel)
            )
        }
    }

    /**
     * Mood diary save result: the loading is hidden, the caller is told, and a saved diary is
     * announced so pages showing mood data refresh.
     */
    private class MoodDiaryRecordCollector(
        private val viewModel: PsychologyAgentViewModel,
        private val callback: (isSave: Boolean, error: String?, recordId: String?) -> Unit,
    ) : FlowCollector<BaseFlowResult<MoodDiaryRecordBean>> {
        /**
         * Loading is hidden before anything else, on success and failure alike.
         */
        override suspend fun emit(value: BaseFlowResult<MoodDiaryRecordBean>) {
            viewModel.hideLoading()
            // The saved-diary broadcast happens only on success, and before the callback runs.
            if (value.success) GlobalEventBus.emit(MoodDiarySavedEvent)
            // The server message is passed as the error argument even when the save succeeded. The
            // record id is null when the result has no data.
            callback.invoke(value.success, value.msg, value.data?.id)
        }
    }

    /** The voice diary is saved after its upload; the result is handled like a typed one. */
    private class VoiceMoodDiaryRecordCollector(
        viewModel: PsychologyAgentViewModel,
        callback: (isSave: Boolean, error: String?, recordId: String?) -> Unit,
    ) : FlowCollector<BaseFlowResult<MoodDiaryRecordBean>> by MoodDiaryRecordCollector(viewModel, callback)

    /** Appointment availability from the service package check; a failure keeps the server's code and message. */
    private class AppointmentServiceCollector(
        private val viewModel: PsychologyAgentViewModel,
    ) : FlowCollector<BaseFlowResult<OnCheckUserPsychologyCountBean>> {
        /**
         * Each emission overwrites all six fields. canAppointment mirrors the success flag, and
         * when data is null the three commodity ids become null.
         */
        override suspend fun emit(value: BaseFlowResult<OnCheckUserPsychologyCountBean>) {
            viewModel._appointmentServiceState.update {
                it.copy(
                    canAppointment = value.success,
                    serviceCode = value.code,
                    serviceMessage = value.msg,
                    commodityId = value.data?.id,
                    commodityCategoryServiceId = value.data?.categoryServiceId,
                    commodityHospitalId = value.data?.hospitalId,
                )
            }
        }
    }

    /**
     * A completed scale (the H5 page reports it with ScaleSavingInformationEvent) is answered with
     * a fixed reply that carries the record of the last answer's scale card. The question is
     * queued, so it is sent when the page is back and the gate is free.
     */
    private class SdsScaleCompletedCollector(
        private val viewModel: PsychologyAgentViewModel,
    ) : FlowCollector<AppEvent> {
        override suspend fun emit(value: AppEvent) {
            // All other app events are dropped here.
            if (value !is ScaleSavingInformationEvent) return
            // Only the last agent answer is searched, so a scale card in an earlier answer is
            // ignored. The collector returns silently when there is no chat content, no answer, no
            // card list, or no scale card whose skipType is 2.
            val scaleCard = viewModel.chatUiState.value.chatContent
                ?.filterIsInstance<ChatItemState.AgentAnswerChatItemState>()
                ?.lastOrNull()
                ?.cardUiState?.cardList
                ?.filterIsInstance<RecommendCardBean.RecommendScaleCardBean>()
                ?.firstOrNull { it.skipType == 2 }
                ?: return
            // Each queued question gets a new client id and carries the matching card's record id.
            viewModel.addQuestionToQueue(
                ChatItemState.UserQuestionChatItemState(
                    clientId = generateChatClientId(),
                    question = "我已提交测评",
                    recordId = scaleCard.recordId,
                )
            )
        }
    }
}
