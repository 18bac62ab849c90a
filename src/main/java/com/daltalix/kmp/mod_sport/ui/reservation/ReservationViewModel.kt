/*
 * Drives the reservation screen for booking a rehab therapist session. UI intents come in through
 * onIntent, which either updates an immutable ReservationUiState held in a StateFlow or starts
 * repository calls whose results are folded back into that state. One-shot events such as toasts,
 * navigation and opening other screens go through a buffered Channel exposed as a Flow. On
 * creation the state is seeded with locally generated date and time slots, and then eligibility
 * and the therapist list are loaded concurrently. Submission checks the selected date, time and
 * therapist before building the request, and an isSubmitting flag blocks overlapping submits.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_sport.bean.ReservationSubmitRequest
import com.daltalix.kmp.mod_sport.repository.ReservationRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.daltalix.kmp.mod_sport.bean.RehabTherapist
import com.kizitonwose.calendar.core.now
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/**
 * ReservationViewModel —— 预约指导 MVI
 *
 * 单一入口：onIntent(ReservationIntent)
 * 状态走 StateFlow，事件走 Channel（receiveAsFlow）。
 */
class ReservationViewModel(
    private val repository: ReservationRepository,
) : BaseViewModel() {

    // -------------------------------------------------------------------------
    // 状态
    // -------------------------------------------------------------------------

    private val _uiState = MutableStateFlow(createInitialUiState())
    /**
     * Consumers only read snapshots. Every change goes through _uiState.update, which reruns its
     * lambda when another change lands first, so those lambdas must not emit events or call the
     * network.
     */
    val uiState: StateFlow<ReservationUiState> = _uiState.asStateFlow()

    /**
     * BUFFERED gives the channel the default buffer of 64 elements, so events sent while nobody
     * collects are held rather than dropped.
     */
    private val _sideEffect = Channel<ReservationSideEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, even if several collect. The init
     * block calls onIntent, so both this channel and _uiState must stay declared above it, or the
     * first sync would run before they are set.
     */
    val sideEffect: Flow<ReservationSideEffect> = _sideEffect.receiveAsFlow()

    // -------------------------------------------------------------------------
    // 初始化
    // -------------------------------------------------------------------------

    init {
        // 初始化时同步指导资格 + 医生列表（调用方也可重复发送 SyncUiState 刷新）
        onIntent(ReservationIntent.SyncUiState)
    }

    // -------------------------------------------------------------------------
    // MVI 入口
    // -------------------------------------------------------------------------

    fun onIntent(intent: ReservationIntent) {
        // The Show and Dismiss intents only flip visibility flags. The Select intents also close
        // their sheet inside the handlers below.
        when (intent) {
            // Sheet 开关
            is ReservationIntent.ShowDateSheet -> _uiState.update {
                it.copy(showDateSheet = true)
            }
            is ReservationIntent.DismissDateSheet -> _uiState.update {
                it.copy(showDateSheet = false)
            }
            is ReservationIntent.SelectDate -> selectDate(intent.date)

            is ReservationIntent.ShowTimeSheet -> _uiState.update {
                it.copy(showTimeSheet = true)
            }
            is ReservationIntent.DismissTimeSheet -> _uiState.update {
                it.copy(showTimeSheet = false)
            }
            is ReservationIntent.SelectTime -> selectTime(intent.time)

            is ReservationIntent.ShowTherapistSheet -> _uiState.update {
                it.copy(showTherapistSheet = true)
            }
            is ReservationIntent.DismissTherapistSheet -> _uiState.update {
                it.copy(showTherapistSheet = false)
            }
            is ReservationIntent.SelectTherapist -> selectTherapist(intent.therapist)

            // 服务方式
            is ReservationIntent.SelectServiceType -> selectServiceType(intent.serviceType)

            // 补充说明
            is ReservationIntent.UpdateSupplement -> updateSupplement(intent.value)

            // 提交
            is ReservationIntent.SubmitReservation -> {
                // Drops a repeated tap while a submit is in flight. submitReservation checks the
                // same flag again before it sets it.
                if (!_uiState.value.isSubmitting) submitReservation()
            }

            is ReservationIntent.SyncUiState -> syncUiState()

            is ReservationIntent.OpenAgentEntry -> openAgentEntry(intent.entry)
        }
    }

    /**
     * Three entries map straight to a navigation side effect. SportPlan first needs the active
     * scheme ID from the repository.
     */
    private fun openAgentEntry(entry: ReservationAgentEntry) {
        when (entry) {
            ReservationAgentEntry.ExerciseStation ->
                emitSideEffect(ReservationSideEffect.OpenExerciseAgent)
            ReservationAgentEntry.ClockIn ->
                emitSideEffect(ReservationSideEffect.OpenExerciseHome)
            ReservationAgentEntry.Course ->
                emitSideEffect(ReservationSideEffect.OpenExerciseCourse)
            ReservationAgentEntry.SportPlan -> openSportPlan()
        }
    }

    private fun openSportPlan() {
        // Each value the flow emits sends one OpenSportPlan, and any result that is not a success
        // passes a null ID.
        viewModelScope.launch {
            // 失败时以 null 方案 ID 打开运动计划
            repository.getActiveSchemeId().collect { result ->
                val schemeId = (result as? ApiResult.Success)?.data
                emitSideEffect(ReservationSideEffect.OpenSportPlan(schemeId))
            }
        }
    }

    // -------------------------------------------------------------------------
    // Intent handlers
    // -------------------------------------------------------------------------

    private fun selectDate(date: ReservationDateOption) {
        // The date is taken as given, without checking it against availableDates, and choosing it
        // also closes the sheet.
        _uiState.update {
            it.copy(
                selectedDate = date,
                showDateSheet = false,
            )
        }
    }

    private fun selectTime(time: String) {
        _uiState.update {
            // A time outside availableTimes falls back to the first slot, so "21:00" becomes
            // "08:00". With an empty list the time becomes "", which submit then rejects as blank.
            val resolvedTime = if (time in it.availableTimes) time else it.availableTimes.firstOrNull().orEmpty()
            it.copy(
                selectedTime = resolvedTime,
                showTimeSheet = false,
            )
        }
    }

    /**
     * Only the doctorId is kept in state, not the whole TherapistItem.
     */
    private fun selectTherapist(therapist: TherapistItem) {
        _uiState.update {
            it.copy(
                selectedTherapistId = therapist.doctorId,
                showTherapistSheet = false,
            )
        }
    }

    private fun selectServiceType(serviceType: ServiceType) {
        _uiState.update {
            it.copy(
                selectedServiceType = serviceType,
            )
        }
    }

    /**
     * Input longer than MAX_SUPPLEMENT_LENGTH is cut to that many characters, so the state never
     * holds more than that.
     */
    private fun updateSupplement(value: String) {
        _uiState.update {
            it.copy(
                supplement = value.take(MAX_SUPPLEMENT_LENGTH),
            )
        }
    }

    private fun submitReservation() {
        // This snapshot is taken before isSubmitting is set. It is reused for the checks, the
        // request and the success labels, so edits made while the request runs do not change what
        // is sent or shown.
        val state = _uiState.value
        if (state.isSubmitting) return

        // 先置加载态再校验
        _uiState.update {
            it.copy(
                isSubmitting = true,
            )
        }

        // Each failed check below shows a toast and must reset isSubmitting; otherwise the guard
        // would ignore every later submit.
        val date = state.selectedDate ?: run {
            emitSideEffect(ReservationSideEffect.ShowToast("请选择预约日期"))
            _uiState.update {
                it.copy(
                    isSubmitting = false,
                )
            }
            return
        }
        if (state.selectedTime.isBlank()) {
            emitSideEffect(ReservationSideEffect.ShowToast("请选择预约时间"))
            _uiState.update {
                it.copy(
                    isSubmitting = false,
                )
            }
            return
        }

        val doctorId = state.selectedTherapistId
        if (doctorId.isBlank()) {
            emitSideEffect(ReservationSideEffect.ShowToast("请选择康复师"))
            _uiState.update {
                it.copy(
                    isSubmitting = false,
                )
            }
            return
        }

        // The user ID is null when no user info is returned, and it is passed into the request as
        // is.
        val userId = HostProfileBridge.getUserInfo()?.id

        // 拼格式：日期 + " " + 时间 + ":00"
        val reservationTime = "${date.date} ${state.selectedTime}:00"

        // 服务类型：Video=1, Home=2
        val serviceType = when (state.selectedServiceType) {
            ServiceType.Video -> 1
            ServiceType.Home -> 2
        }

        val request = ReservationSubmitRequest(
            doctorId = doctorId,
            reservationTime = reservationTime,
            serviceType = serviceType,
            demandRemark = state.supplement,
            userId = userId,
        )

        launchWithToaster(isShowLoading = true) {
            try {
                // Success and Error each emit one side effect, and other result kinds are ignored.
                // The finally block clears isSubmitting whether the flow completes, throws or is
                // cancelled.
                repository.submitReservation(request).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // If selectedTherapist is null in the snapshot, the name becomes an
                            // empty string.
                            val therapistName = state.selectedTherapist?.name.orEmpty()
                            // 拼装 schedule 文案：日期 + " " + 时段
                            val schedule = "${date.label} ${state.selectedTime}"
                            val serviceTypeLabel = when (state.selectedServiceType) {
                                ServiceType.Video -> "视频指导（1小时）"
                                ServiceType.Home -> "上门指导（1小时）"
                            }
                            emitSideEffect(
                                ReservationSideEffect.NavigateToSuccess(
                                    therapistName = therapistName,
                                    reservationTime = schedule,
                                    serviceType = serviceTypeLabel,
                                )
                            )
                        }
                        is ApiResult.Error -> {
                            emitSideEffect(ReservationSideEffect.NavigateToFailure)
                        }
                        else -> {}
                    }
                }
            } finally {
                _uiState.update {
                    it.copy(
                        isSubmitting = false,
                    )
                }
            }
        }
    }

    /** 并发同步指导资格与康复师列表 */
    private fun syncUiState() {
        launchWithToaster(isShowLoading = true) {
            // coroutineScope suspends until both child launches finish, so the outer block ends
            // only after both requests are done.
            coroutineScope {
                // 并发调用：指导资格
                launch {
                    repository.checkUserCanReservation().collect { result ->
                        if (result is ApiResult.Success) {
                            _uiState.update {
                                it.copy(
                                    isSupportHomeServiceType = result.data?.isSupportOnSiteGuide == true,
                                )
                            }
                        }
                    }
                }

                // 并发调用：医生列表
                launch {
                    repository.getRehabTherapistList().collect { result ->
                        if (result is ApiResult.Success) {
                            val items = result.data?.map { it.toTherapistItem() }.orEmpty()
                            _uiState.update { state ->
                                val currentSelected = state.selectedTherapistId
                                // A current choice survives a refresh only if its ID is still in
                                // the new list. Otherwise it is cleared, and submit will ask for a
                                // therapist again.
                                val newSelectedId = if (currentSelected.isNotEmpty() &&
                                    items.any { it.doctorId == currentSelected }) {
                                    currentSelected
                                } else {
                                    ""
                                }
                                state.copy(
                                    therapistOptions = items,
                                    selectedTherapistId = newSelectedId,
                                )
                            }
                        } else if (result is ApiResult.Error) {
                            // Null or blank error messages are not shown.
                            val errorMsg = result.message
                            if (!errorMsg.isNullOrBlank()) {
                                toast(errorMsg)
                            }
                        }
                    }
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // 工具方法
    // -------------------------------------------------------------------------

    private fun emitSideEffect(effect: ReservationSideEffect) {
        // Launching lets non-suspending handlers emit events. send suspends only when the buffer
        // is full.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}

internal fun createInitialUiState(): ReservationUiState {
    // The earliest date and "08:00" are preselected, so a user who changes nothing submits the
    // earliest slot. Therapists stay empty until the sync fills them.
    val availableDates = buildAvailableReservationDates()
    val availableTimes = buildAvailableReservationTimes()
    return ReservationUiState(
        availableDates = availableDates,
        availableTimes = availableTimes,
        therapistOptions = emptyList(),
        selectedDate = availableDates.firstOrNull(),
        selectedTime = availableTimes.firstOrNull().orEmpty(),
        supplement = "",
    )
}

private fun buildAvailableReservationDates(today: LocalDate = LocalDate.now()): List<ReservationDateOption> {
    // The window runs from three to fourteen days ahead, both ends included, which gives twelve
    // options. Today and the next two days are never offered.
    val startDate = today.plus(DatePeriod(days = 3))
    val endDate = today.plus(DatePeriod(days = 14))

    val dates = mutableListOf<ReservationDateOption>()
    var cursor = startDate
    while (cursor <= endDate) {
        dates += ReservationDateOption(
            date = cursor,
            label = "${cursor.monthNumber}月${cursor.dayOfMonth}日 ${cursor.dayOfWeek.toReservationWeekText()}",
        )
        // The cursor moves one day per pass, so the list stays in ascending date order.
        cursor = cursor.plus(DatePeriod(days = 1))
    }
    return dates
}

private fun buildAvailableReservationTimes(): List<String> {
    val times = mutableListOf<String>()
    // Every hour from 8 to 20 gets a ":00" slot and all but 20 also get ":30". That makes 25
    // slots, from "08:00" to "20:00".
    for (hour in 8..20) {
        times += "${hour.toTwoDigitText()}:00"
        if (hour != 20) {
            times += "${hour.toTwoDigitText()}:30"
        }
    }
    return times
}

/**
 * Pads single digits, so 8 becomes "08" while 12 stays "12".
 */
private fun Int.toTwoDigitText(): String = if (this < 10) "0$this" else "$this"

/**
 * Maps each weekday to the short Chinese weekday text used at the end of each date label.
 */
private fun DayOfWeek.toReservationWeekText(): String {
    return when (this) {
        DayOfWeek.MONDAY -> "周一"
        DayOfWeek.TUESDAY -> "周二"
        DayOfWeek.WEDNESDAY -> "周三"
        DayOfWeek.THURSDAY -> "周四"
        DayOfWeek.FRIDAY -> "周五"
        DayOfWeek.SATURDAY -> "周六"
        DayOfWeek.SUNDAY -> "周日"
    }
}

private fun ServiceType.toRequestValue(): String {
    return when (this) {
        ServiceType.Video -> "video"
        ServiceType.Home -> "home"
    }
}

/**
 * doctorId comes from the therapist's userId, and a null becomes "". The sync never keeps a blank
 * ID as a selection, and submit rejects it.
 */
internal fun RehabTherapist.toTherapistItem(): TherapistItem {
    return TherapistItem(
        doctorId = userId.orEmpty(),
        name = chineseName ?: nickName.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        job = qualificationLevel.orEmpty(),
        workYear = workingYears?.takeIf { it > 0 }?.let { "从业${it}年" }.orEmpty(),
        tagList = goodAtLabel,
    )
}
