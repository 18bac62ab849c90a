/*
 * Backs a screen for entering one blood pressure reading by hand: the UI sends intents to
 * onIntent, which rewrites an immutable state held in a MutableStateFlow, and one-off events such
 * as toasts and navigation go out through a buffered channel read as a flow. Date and time are
 * kept as the strings made by formatYmd and formatHm, and all conversions use the system time
 * zone. Saving reads the current state, turns the date and time into epoch milliseconds, builds a
 * SaveMonitorRequest and collects the repository flow inside launchWithToaster, mapping each
 * result to side effects.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.manual

import androidx.lifecycle.viewModelScope

import com.daltalix.kmp.mod_blood_pressure.bean.BloodPressureMonitorData
import com.daltalix.kmp.mod_blood_pressure.bean.MonitorDataWrapper
import com.daltalix.kmp.mod_blood_pressure.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_blood_pressure.repository.BloodPressureRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.DateUtils

import kotlin.time.Clock

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class BloodPressureManualViewModel(
    private val repository: BloodPressureRepository,
) : BaseViewModel() {

    /**
     * The initial state takes the current date and minute at construction and does not refresh by
     * itself, so a screen left open keeps the time it was opened with.
     */
    private val _uiState = MutableStateFlow(createInitialState())
    val uiState: StateFlow<BloodPressureManualUiState> = _uiState.asStateFlow()

    /**
     * receiveAsFlow hands each effect to a single collector, and the buffer holds effects sent
     * while nothing is collecting.
     */
    private val _sideEffect = Channel<BloodPressureManualSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<BloodPressureManualSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * An input that is not an integer falls back to its default, and an in-range check clamps the
     * rest, so "350" for high becomes 300 and "abc" becomes 120; the date and time stay untouched.
     */
    fun initDefaults(high: String, low: String, heart: String) {
        _uiState.update {
            it.copy(
                highBloodPressure = high.toIntOrNull()?.coerceIn(PRESSURE_MIN, PRESSURE_MAX) ?: DEFAULT_HIGH,
                lowBloodPressure = low.toIntOrNull()?.coerceIn(PRESSURE_MIN, PRESSURE_MAX) ?: DEFAULT_LOW,
                heartRate = heart.toIntOrNull()?.coerceIn(HEART_MIN, HEART_MAX) ?: DEFAULT_HEART,
            )
        }
    }

    /**
     * UpdateDate and UpdateTime also close their own picker, so the UI needs no separate dismiss
     * after a pick.
     */
    fun onIntent(intent: BloodPressureManualIntent) {
        when (intent) {
            BloodPressureManualIntent.OpenDatePicker -> {
                _uiState.update { it.copy(showDatePicker = true) }
            }

            BloodPressureManualIntent.OpenTimePicker -> {
                _uiState.update { it.copy(showTimePicker = true) }
            }

            BloodPressureManualIntent.DismissDatePicker -> {
                _uiState.update { it.copy(showDatePicker = false) }
            }

            BloodPressureManualIntent.DismissTimePicker -> {
                _uiState.update { it.copy(showTimePicker = false) }
            }

            is BloodPressureManualIntent.UpdateDate -> {
                updateDate(intent.yearMonthDay)
            }

            is BloodPressureManualIntent.UpdateTime -> {
                _uiState.update {
                    it.copy(
                        hourMinute = intent.hourMinute,
                        showTimePicker = false,
                    )
                }
            }

            is BloodPressureManualIntent.UpdateHigh -> {
                _uiState.update {
                    // Both pressures are clamped on their own, with no check of one against the
                    // other.
                    it.copy(highBloodPressure = intent.value.coerceIn(PRESSURE_MIN, PRESSURE_MAX))
                }
            }

            is BloodPressureManualIntent.UpdateLow -> {
                _uiState.update {
                    it.copy(lowBloodPressure = intent.value.coerceIn(PRESSURE_MIN, PRESSURE_MAX))
                }
            }

            is BloodPressureManualIntent.UpdateHeartRate -> {
                _uiState.update {
                    it.copy(heartRate = intent.value.coerceIn(HEART_MIN, HEART_MAX))
                }
            }

            BloodPressureManualIntent.Save -> save()
        }
    }

    private fun updateDate(yearMonthDay: String) {
        val current = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val nowTime = formatHm(current.hour, current.minute)
        // The time of day already in the state is joined to the newly picked date, giving the
        // "yyyy-MM-dd HH:mm" text that parseDateTime expects.
        val hourMinute = _uiState.value.hourMinute
        val selectedDateTime = parseDateTime(yearMonthDay + " " + hourMinute)
        // A selected date/time lying in the future falls back to the current time of day
        val nextHourMinute = if (selectedDateTime != null && selectedDateTime.toInstant(TimeZone.currentSystemDefault()) > Clock.System.now()) {
            nowTime
        } else {
            hourMinute
        }
        _uiState.update {
            it.copy(
                yearMonthDay = yearMonthDay,
                hourMinute = nextHourMinute,
                showDatePicker = false,
            )
        }
    }

    private fun save() {
        // A snapshot of the state is used, so edits made while the request runs change neither the
        // payload nor the seven-day check below.
        val state = _uiState.value
        val dateTimeValue = "${state.yearMonthDay} ${state.hourMinute}"
        // If the stored text cannot be parsed, only a toast is sent and no request is built.
        val timestampMillis = dateTimeToMillis(dateTimeValue) ?: run {
            emitSideEffect(BloodPressureManualSideEffect.ShowToast("时间格式错误"))
            return
        }

        // Begin and end time are the same instant, and version is the wall-clock time of the save
        // itself, not of the reading.
        val request = SaveMonitorRequest(
            beginTime = timestampMillis.toString(),
            endTime = timestampMillis.toString(),
            businessId = BUSINESS_ID_PRESSURE,
            collectionType = 1,
            version = Clock.System.now().toEpochMilliseconds().toString(),
            monitorData = MonitorDataWrapper(
                data = BloodPressureMonitorData(
                    bpCreateTime = timestampMillis.toString(),
                    bpHigh = state.highBloodPressure,
                    bpLow = state.lowBloodPressure,
                    heartRate = state.heartRate,
                )
            ),
        )

        launchWithToaster(isShowLoading = true) {
            repository.saveOrUpdateMonitorData(request).collect { result ->
                if (result is ApiResult.Success) {
                    emitSideEffect(BloodPressureManualSideEffect.ShowToast("保存成功"))
                    // The id inside monitorData wins only when it is non-null. Otherwise the
                    // top-level id is used, or an empty string when both are null.
                    val monitorId = result.data?.monitorData?.monitorId ?: result.data?.id.orEmpty()
                    // An empty or "0" id is treated as no record, so the success toast is followed
                    // by a second toast and no navigation.
                    if (monitorId.isBlank() || monitorId == "0") {
                        emitSideEffect(BloodPressureManualSideEffect.ShowToast("保存成功，但未获取到记录ID"))
                        return@collect
                    }
                    emitSideEffect(
                        BloodPressureManualSideEffect.NavigateToDetail(
                            monitorId = monitorId,
                            shouldHideChatCell = isMoreThanSevenDays(state.yearMonthDay),
                        )
                    )
                } else if (result is ApiResult.Error) {
                    // An error whose message is null or blank sends no effect here.
                    result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(BloodPressureManualSideEffect.ShowToast(it))
                    }
                }
            }
        }
    }

    private fun emitSideEffect(effect: BloodPressureManualSideEffect) {
        // Each effect gets its own coroutine in viewModelScope, so the caller never suspends on
        // send.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    /**
     * A date eight days before today gives diff 8 and true, exactly seven days gives false, and an
     * unparsable string gives false.
     */
    private fun isMoreThanSevenDays(dateString: String): Boolean {
        val date = parseDate(dateString) ?: return false
        // daysUntil counts from the picked date to today's date, so a future date yields a
        // negative number.
        val diff = date.daysUntil(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date)
        return diff > 7
    }

    companion object {
        const val DEFAULT_HIGH = 120
        const val DEFAULT_LOW = 80
        const val DEFAULT_HEART = 80
        const val BUSINESS_ID_PRESSURE = 2
        const val PRESSURE_MIN = 40
        const val PRESSURE_MAX = 300
        const val HEART_MIN = 20
        const val HEART_MAX = 220

        private fun createInitialState(): BloodPressureManualUiState {
            val current = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            return BloodPressureManualUiState(
                yearMonthDay = formatYmd(current.date),
                hourMinute = formatHm(current.hour, current.minute),
            )
        }

        /**
         * Month and day are padded to two digits, and formatHm(9, 5) gives "09:05" the same way.
         */
        fun formatYmd(date: LocalDate): String =
            "${date.year}-${date.month.number.toString().padStart(2, '0')}-${date.day.toString().padStart(2, '0')}"

        fun formatHm(hour: Int, minute: Int): String =
            "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"

        /**
         * Text with too few parts throws on indexing, and a non-numeric part or an impossible date
         * throws too. runCatching turns each of these into null.
         */
        fun parseDate(ymd: String): LocalDate? = runCatching {
            val parts = ymd.split("-")
            LocalDate(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
        }.getOrNull()

        fun parseDateTime(ymdHm: String): LocalDateTime? = runCatching {
            DateUtils.convertDateStrToLocalDateTime("$ymdHm:00")
        }.getOrNull()

        /**
         * Returns null whenever parseDateTime does, which is what makes save show its format
         * toast.
         */
        fun dateTimeToMillis(ymdHm: String): Long? = parseDateTime(ymdHm)
            ?.toInstant(TimeZone.currentSystemDefault())
            ?.toEpochMilliseconds()

        fun todayYmd(): String = formatYmd(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date)

        /**
         * The check is an exact string match, so a date written without zero padding never counts
         * as today.
         */
        fun isToday(ymd: String): Boolean = ymd == todayYmd()
    }
}
