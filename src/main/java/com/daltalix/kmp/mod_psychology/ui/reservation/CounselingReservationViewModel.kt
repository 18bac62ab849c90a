/*
 * Builds the counseling reservation screen's state and handles its events. Top-level functions
 * build the date list and time slots from the device clock and compute the state after a date or
 * time is picked. The view model applies them to one MutableStateFlow of
 * CounselingReservationUiState. Intents arrive through onIntent, which either flips flags in that
 * state or starts coroutines that call the psychology repositories and the upload manager. One-off
 * events such as toasts and navigation go out through a buffered channel exposed as sideEffect.
 * The counselor list loads once at construction, and a reservation is sent only when a counselor,
 * date, time and consent are present, with the consent record saved before the reservation
 * request.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

import com.daltalix.kmp.mod_psychology.bean.PsychologyDoctor
import kotlin.time.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.ai.agent.psychology.PsychologyAgentRepository
import com.daltalix.kmp.ai.bean.httprequest.SaveMoodDiaryRecordRequestBean
import com.daltalix.kmp.ai.platform
import com.daltalix.kmp.mod_psychology.bean.CounselingReservationRequest
import com.daltalix.kmp.mod_psychology.bean.SaveConsentRequest
import com.daltalix.kmp.mod_psychology.repository.PsychologyRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Preselects index 1, which is tomorrow, and falls back to the first date when only one exists.
 * Because that date is not today, its slots start at 00:00, and selectedTime keeps its 09:00
 * default.
 */
internal fun createInitialUiState(): CounselingReservationUiState {
    val availableDates = buildReservationDates()
    val defaultDate = availableDates.getOrNull(1) ?: availableDates.firstOrNull()
    val availableTimes = defaultDate?.let { buildReservationTimes(it.date) } ?: emptyList()
    return CounselingReservationUiState(
        availableDates = availableDates,
        availableTimes = availableTimes,
        selectedDate = defaultDate,
    )
}

internal fun applyDateSelection(
    state: CounselingReservationUiState,
    date: ReservationDateOption,
): CounselingReservationUiState {
    val availableTimes = buildReservationTimes(date.date)
    // Keeps the chosen time if the new date offers it, otherwise takes the first slot at or after
    // it; the HH:mm strings are zero-padded, so string order matches clock order. Example: with
    // 09:00 chosen and a 15-minute step, switching to today at 10:07 gives slots from 10:15, so
    // 10:15 is picked. A day with no slots yields an empty string, which submitReservation rejects
    // as blank.
    val nextSelectedTime = when {
        availableTimes.contains(state.selectedTime) -> state.selectedTime
        else -> {
            availableTimes.firstOrNull { it >= state.selectedTime } ?: availableTimes.firstOrNull().orEmpty()
        }
    }

    return state.copy(
        availableTimes = availableTimes,
        selectedDate = date,
        selectedTime = nextSelectedTime,
        showDateSheet = false,
    )
}

internal fun applyTimeSelection(
    state: CounselingReservationUiState,
    time: String,
): CounselingReservationUiState {
    // Times missing from the current slot list are ignored, but the sheet closes either way.
    return state.copy(
        selectedTime = if (state.availableTimes.contains(time)) time else state.selectedTime,
        showTimeSheet = false,
    )
}

/**
 * Offset 0 is today, so the list runs from today to RESERVATION_DATE_RANGE_DAYS - 1 days ahead;
 * each label joins the month number, day of month and weekday text.
 */
private fun buildReservationDates(today: LocalDate = currentLocalDate()): List<ReservationDateOption> {
    return (0 until RESERVATION_DATE_RANGE_DAYS).map { offset ->
        val date = today.plus(DatePeriod(days = offset))
        ReservationDateOption(
            date = date,
            label = "${date.monthNumber}月${date.dayOfMonth}日 ${date.dayOfWeek.toWeekText()}",
        )
    }
}

// Slots every 15 minutes, the last one at 23:45 (1425 minutes).
private fun buildReservationTimes(date: LocalDate): List<String> {
    // For today the slots start at the current time rounded up to the step, so past slots are
    // dropped; any other day starts at 00:00.
    val currentMinutes = if (date.isToday()) currentMinutesRoundedUpToStep() else 0
    // Once the rounded time passes 1425, for example at 23:50, today has no slots at all.
    if (currentMinutes > 1425) {
        return emptyList()
    }

    // Each minute count is split into zero-padded hours and minutes, so 615 becomes 10:15.
    return (currentMinutes..1425 step RESERVATION_TIME_STEP_MINUTES)
        .map { minutes ->
            "${(minutes / 60).toString().padStart(2, '0')}:${(minutes % 60).toString().padStart(2, '0')}"
        }
}

/**
 * Compares against the device date in the system default time zone, read fresh on every call.
 */
private fun LocalDate.isToday(): Boolean = this == currentLocalDate()

private fun currentMinutesRoundedUpToStep(): Int {
    val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    val totalMinutes = now.hour * 60 + now.minute
    // Exact multiples are kept and anything else moves up to the next multiple; with a step of 15,
    // 10:07 (607) becomes 615, which is 10:15.
    return if (totalMinutes % RESERVATION_TIME_STEP_MINUTES == 0) {
        totalMinutes
    } else {
        ((totalMinutes / RESERVATION_TIME_STEP_MINUTES) + 1) * RESERVATION_TIME_STEP_MINUTES
    }
}

private fun currentLocalDate(): LocalDate {
    return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
}

private fun DayOfWeek.toWeekText(): String = when (this) {
    DayOfWeek.MONDAY -> "周一"
    DayOfWeek.TUESDAY -> "周二"
    DayOfWeek.WEDNESDAY -> "周三"
    DayOfWeek.THURSDAY -> "周四"
    DayOfWeek.FRIDAY -> "周五"
    DayOfWeek.SATURDAY -> "周六"
    DayOfWeek.SUNDAY -> "周日"
}

/**
 * Null text fields become empty strings. workYear is filled only for a positive workingYears, so 3
 * gives 从业3年 while null or 0 gives an empty string. tagList passes through and may be null.
 */
internal fun PsychologyDoctor.toCounselorItem(): CounselorItem {
    return CounselorItem(
        doctorId = userId.orEmpty(),
        name = chineseName.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        job = qualificationLevel.orEmpty(),
        workYear = workingYears?.takeIf { it > 0 }?.let { "从业${it}年" }.orEmpty(),
        tagList = goodAtLabel,
    )
}

class CounselingReservationViewModel(
    private val repository: PsychologyRepository,
    private val psychologyAgentRepository: PsychologyAgentRepository,
    private val qiniuUploadManager: QiniuUploadManager,
) : BaseViewModel() {

    /**
     * Every change goes through update with a copy, so concurrent updates do not overwrite each
     * other.
     */
    private val _uiState = MutableStateFlow(createInitialUiState())
    val uiState: StateFlow<CounselingReservationUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so sends rarely suspend; receiveAsFlow hands each effect to a single collector,
     * and a consumed effect is not replayed.
     */
    private val _sideEffect = Channel<CounselingReservationSideEffect>(capacity = Channel.BUFFERED)
    val sideEffect = _sideEffect.receiveAsFlow()

    /**
     * The counselor list is requested when the view model is created, before any intent arrives.
     */
    init {
        loadDoctorList()
    }

    /**
     * Routes each intent either to a direct flag change or to a helper that may launch coroutines;
     * it never suspends itself.
     */
    fun onIntent(intent: CounselingReservationIntent) {
        when (intent) {
            is CounselingReservationIntent.ShowDateSheet -> {
                _uiState.update { it.copy(showDateSheet = true) }
            }

            is CounselingReservationIntent.DismissDateSheet -> {
                _uiState.update { it.copy(showDateSheet = false) }
            }

            is CounselingReservationIntent.SelectDate -> selectDate(intent.date)
            is CounselingReservationIntent.ShowTimeSheet -> _uiState.update { it.copy(showTimeSheet = true) }

            is CounselingReservationIntent.DismissTimeSheet -> {
                _uiState.update { it.copy(showTimeSheet = false) }
            }

            is CounselingReservationIntent.SelectTime -> selectTime(intent.time)
            is CounselingReservationIntent.SelectDoctor -> selectDoctor(intent.doctor)
            is CounselingReservationIntent.ToggleICFChecked -> {
                _uiState.update { it.copy(isICFChecked = !it.isICFChecked) }
            }

            is CounselingReservationIntent.ShowConsentDialog -> {
                _uiState.update { it.copy(showConsentDialog = true) }
            }

            is CounselingReservationIntent.DismissConsentDialog -> {
                _uiState.update { it.copy(showConsentDialog = false) }
            }

            is CounselingReservationIntent.AgreeConsent -> {
                // Agreeing checks the box and closes the dialog but does not resubmit, so the user
                // has to submit again.
                _uiState.update { it.copy(isICFChecked = true, showConsentDialog = false) }
            }

            is CounselingReservationIntent.SubmitReservation -> submitReservation()
            is CounselingReservationIntent.ClickAgentEntry -> clickAgentEntry(intent.entry)
            is CounselingReservationIntent.ClickCounselingAgreement -> {
                // The agreement page is a hash route on the H5 host of the current network type.
                emitSideEffect(
                    CounselingReservationSideEffect.NavigateToWebView(
                        webUrl = "${Constant.currentNetType.h5host}#/psychologyContract",
                    ),
                )
            }

            is CounselingReservationIntent.ShowMoodTypeSelectDialog -> {
                _uiState.update { it.copy(showMoodTypeSelectDialog = true) }
            }

            is CounselingReservationIntent.DismissMoodTypeSelectDialog -> {
                _uiState.update { it.copy(showMoodTypeSelectDialog = false) }
            }

            is CounselingReservationIntent.ShowManualRecordMoodDialog -> {
                _uiState.update { it.copy(showManualRecordMoodDialog = true) }
            }

            is CounselingReservationIntent.DismissManualRecordMoodDialog -> {
                _uiState.update { it.copy(showManualRecordMoodDialog = false) }
            }

            is CounselingReservationIntent.ShowVoiceRecordDialog -> {
                _uiState.update { it.copy(showVoiceRecordDialog = true) }
            }

            is CounselingReservationIntent.DismissVoiceRecordDialog -> {
                _uiState.update { it.copy(showVoiceRecordDialog = false) }
            }

            is CounselingReservationIntent.SaveMoodDiaryManually -> saveMoodDiaryRecord(intent)
            is CounselingReservationIntent.SaveMoodDiaryByVoice -> saveVoiceMoodDiaryRecord(
                intent.audioData, intent.durationSeconds
            )
        }
    }

    /**
     * MoodDiary opens the same type-select dialog as ShowMoodTypeSelectDialog; every other entry
     * only emits a navigation or page-opening effect.
     */
    private fun clickAgentEntry(entry: CounselingAgentEntry) {
        when (entry) {
            CounselingAgentEntry.PregnancyEmotionStation -> {
                emitSideEffect(CounselingReservationSideEffect.NavigateToPsychologyAgentHome)
            }

            CounselingAgentEntry.MoodDiary -> {
                _uiState.update { it.copy(showMoodTypeSelectDialog = true) }
            }

            CounselingAgentEntry.ChargingLesson -> {
                emitSideEffect(CounselingReservationSideEffect.NavigateToCourseList)
            }

            CounselingAgentEntry.MoodTrajectory -> {
                emitSideEffect(
                    CounselingReservationSideEffect.OpenNativeH5Page(
                        url = "#/moodTrajectory",
                        params = mapOf(
                            "rightTitle" to "记录心情",
                            "rightTitleUrl" to "angeldoctor://mentalDiary",
                            "rightTitleColor" to "#FF406F",
                        ),
                    ),
                )
            }

            CounselingAgentEntry.SelfAssessment -> {
                emitSideEffect(
                    CounselingReservationSideEffect.OpenNativeH5Page(
                        url = "#/self-exploration",
                        params = mapOf("hideNavigation" to "1"),
                    ),
                )
            }
        }
    }

    /**
     * User and pregnancy ids are read from the host profile before launching, and a missing
     * profile sends empty strings. recordType is 2 here and 1 for voice records.
     */
    private fun saveMoodDiaryRecord(intent: CounselingReservationIntent.SaveMoodDiaryManually) {
        val userId = HostProfileBridge.getUserInfo()?.id.orEmpty()
        val pregnancyID = HostProfileBridge.getPregnancyProfile()?.id.orEmpty()
        viewModelScope.launch {
            showLoading()
            psychologyAgentRepository.saveMoodDiaryRecord(
                SaveMoodDiaryRecordRequestBean(
                    emotion = intent.emotion,
                    emotionLabel = intent.emotionLabel,
                    level = intent.level,
                    momentFeeling = intent.momentFeeling,
                    pregnantId = pregnancyID,
                    recordTime = intent.recordTime,
                    recordType = 2,
                    userId = userId,
                    valenceScore = intent.valenceScore,
                ),
            ).collect {
                // The loading indicator shown above is hidden on both success and failure.
                emitSideEffect(CounselingReservationSideEffect.ShowToast(if (it.success) "保存成功" else it.msg.orEmpty()))
                hideLoading()
            }
        }
    }

    /**
     * Uploads the recording first and saves the diary record only after a successful upload that
     * returned a result, using its key and bucket.
     */
    private fun saveVoiceMoodDiaryRecord(audioData: ByteArray, duration: Int) {
        viewModelScope.launch {
            // The file name carries the current time in epoch milliseconds.
            val fileName = "emotion_${Clock.System.now().toEpochMilliseconds()}.m4a"
            // iOS uploads the recording as audio/mp4, other platforms as video/mp4
            val mimeType: String = if (platform() == "iOS") "audio/mp4" else "video/mp4"
            // The bytes are handed over through a lambda, so the upload manager decides when to
            // read them.
            val uploadResult = qiniuUploadManager.uploadDiaryAudioFile(fileName, mimeType, {
                    audioData
                })
            val result = uploadResult.getOrNull()
            if (uploadResult.isSuccess && result != null) {
                val userId = HostProfileBridge.getUserInfo()?.id.orEmpty()
                val pregnancyID = HostProfileBridge.getPregnancyProfile()?.id.orEmpty()
                // audioDuration is sent in milliseconds, so 12 seconds becomes 12000; recordTime
                // is the current time formatted by DateUtils.
                psychologyAgentRepository.saveMoodDiaryRecord(
                    SaveMoodDiaryRecordRequestBean(
                        audioDuration = 1000 * duration,
                        audioKey = result.key,
                        bucket = result.bucket,
                        pregnantId = pregnancyID,
                        recordTime = with(DateUtils) { Clock.System.now().toEpochMilliseconds().toDateTimeString() },
                        recordType = 1,
                        userId = userId,
                    ),
                ).collect { response ->
                    emitSideEffect(CounselingReservationSideEffect.ShowToast(if (response.success) "保存成功" else response.msg.orEmpty()))
                    hideLoading()
                }
            } else {
                // On failure the voice record panel is reset and a toast reports the upload error.
                hideLoading()
                emitSideEffect(CounselingReservationSideEffect.ResetMoodVoiceRecordPanel)
                emitSideEffect(
                    CounselingReservationSideEffect.ShowToast("语音上传失败"),
                )
            }
        }
    }

    private fun selectDate(date: ReservationDateOption) {
        _uiState.update { current ->
            applyDateSelection(current, date)
        }
    }

    private fun selectTime(time: String) {
        _uiState.update { current ->
            applyTimeSelection(current, time)
        }
    }

    private fun selectDoctor(doctor: CounselorItem) {
        _uiState.update { it.copy(selectedDoctorId = doctor.doctorId) }
    }

    /**
     * Checks run in a fixed order: an active submission, then the counselor, then the date and
     * time, then consent. Missing consent opens the dialog instead of showing a toast.
     */
    private fun submitReservation() {
        // The state is read once, so edits made during the request do not change what is sent.
        val currentState = _uiState.value
        if (currentState.isSubmitting) return

        val selectedDoctor = currentState.selectedDoctor
        if (selectedDoctor == null) {
            emitSideEffect(CounselingReservationSideEffect.ShowToast("请选择心理咨询师"))
            return
        }

        val selectedDate = currentState.selectedDate
        if (currentState.selectedTime.isBlank() || selectedDate == null) {
            emitSideEffect(CounselingReservationSideEffect.ShowToast("请选择预约时间"))
            return
        }

        if (!currentState.isICFChecked) {
            _uiState.update { it.copy(showConsentDialog = true) }
            return
        }

        // Set before launching, so a second submit stops at the first check and isSubmitEnabled
        // turns false.
        _uiState.update { it.copy(isSubmitting = true) }
        launchWithToaster {
            try {
                // The consent record's results are discarded, and the reservation request starts
                // only after that flow completes.
                repository.saveConsentRecord(buildConsentRequest()).collect { }

                // LocalDate prints in ISO form, so this is the ISO date, a space and the slot with
                // seconds, such as 10:15:00.
                val appointmentTime = "${selectedDate.date} ${currentState.selectedTime}:00"
                // Any result that is not ApiResult.Error counts as accepted and toasts the
                // counselor's name.
                repository
                    .submitReservation(
                        CounselingReservationRequest(
                            doctorId = selectedDoctor.doctorId,
                            userId = HostProfileBridge.getUserInfo()?.id,
                            type = 1,
                            reservationTime = appointmentTime,
                        ),
                    )
                    .collect { result ->
                        when (result) {
                            is ApiResult.Error -> emitSideEffect(
                                CounselingReservationSideEffect.ShowToast(result.message.orEmpty()),
                            )
                            else -> emitSideEffect(
                                CounselingReservationSideEffect.ShowToast(
                                    message = "${selectedDoctor.name}已收到您的预约申请！",
                                ),
                            )
                        }
                    }
            } catch (throwable: Throwable) {
                // isSubmitting is cleared before rethrowing, so the submit button is enabled again
                // when the request throws, and the exception still reaches launchWithToaster.
                _uiState.update {
                    it.copy(
                        isSubmitting = false,
                    )
                }
                throw throwable
            }
            _uiState.update {
                it.copy(
                    isSubmitting = false,
                )
            }
        }
    }

    private fun loadDoctorList() {
        launchWithToaster {
            // Each success emission replaces the counselor list, while an error only shows a toast
            // and leaves the state as it was.
            repository.getPsychologyDoctorList().collect { result ->
                when (result) {
                    is ApiResult.Error -> emitSideEffect(
                        CounselingReservationSideEffect.ShowToast(result.message.orEmpty()),
                    )
                    else -> {
                        val counselors = result.data.orEmpty().map { it.toCounselorItem() }

                        // An empty payload gives an empty counselor list and no fallback, so
                        // selectedDoctorId stays empty unless one was already chosen.
                        val fallbackDoctor = counselors.firstOrNull()
                        // The first counselor is selected only when none was chosen, so a pick
                        // made before the list arrives is kept.
                        _uiState.update { current ->
                            current.copy(
                                availableDates = if (current.availableDates.isNotEmpty()) {
                                    current.availableDates
                                } else {
                                    buildReservationDates()
                                },

                                doctorList = counselors,
                                selectedDoctorId = current.selectedDoctorId.ifEmpty { fallbackDoctor?.doctorId.orEmpty() },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the host user profile at call time, so the id, name and mobile are null when no
     * profile is available.
     */
    private fun buildConsentRequest(): SaveConsentRequest {
        val userInfo = HostProfileBridge.getUserInfo()
        return SaveConsentRequest(
            userInfo?.id,
            userInfo?.chineseName,
            userInfo?.mobile,
            1,
            2,
        )
    }

    /**
     * Launching lets non-suspending callers such as onIntent emit, and the buffered channel holds
     * effects until the UI collects them.
     */
    private fun emitSideEffect(effect: CounselingReservationSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}
