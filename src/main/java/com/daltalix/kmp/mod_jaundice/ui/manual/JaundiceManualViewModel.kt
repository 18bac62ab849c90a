/*
 * Holds the state of a form for entering one jaundice reading by hand and submits it as a monitor
 * record. The host calls initArgs first to set the newborn ID and seed the value, unit and
 * position. UI events then go through onIntent, which updates a single StateFlow of date, time,
 * value, unit, position and picker visibility. Save turns that state into a SaveMonitorRequest for
 * the repository. Toasts and navigation come back as one-shot effects on a buffered channel.
 */
package com.daltalix.kmp.mod_jaundice.ui.manual

import androidx.lifecycle.viewModelScope

import com.daltalix.kmp.mod_jaundice.bean.JaundiceMonitorData
import com.daltalix.kmp.mod_jaundice.bean.MonitorDataWrapper
import com.daltalix.kmp.mod_jaundice.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_jaundice.repository.JaundiceRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.DateUtils

import kotlin.math.round
import kotlin.time.Clock

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class JaundiceManualViewModel(
    private val repository: JaundiceRepository,
) : BaseViewModel() {

    /**
     * The initial state takes today's date and the current hour and minute in the system time
     * zone.
     */
    private val _uiState = MutableStateFlow(createInitialState())
    val uiState: StateFlow<JaundiceManualUiState> = _uiState.asStateFlow()

    /**
     * Because the channel is exposed through receiveAsFlow, each effect reaches only one
     * collector, and effects sent while nothing collects wait in the buffer.
     */
    private val _sideEffect = Channel<JaundiceManualSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<JaundiceManualSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * This stays empty until initArgs runs, and save refuses to proceed while it is blank.
     */
    private var newbornId = ""

    /**
     * Invalid input falls back instead of failing. An unknown unit becomes mg/dL. A latestValue of
     * "55" in mg/dL is clamped to 40.0, and an unparseable one becomes 5.0. An unknown position
     * becomes POSITION_DEFAULT.
     */
    fun initArgs(newbornId: String, latestValue: String, unit: String, position: String) {
        this.newbornId = newbornId
        val safeUnit = unit.takeIf { it in UNITS } ?: UNIT_MG_DL
        val (min, max, default) = rangeForUnit(safeUnit)
        val value = latestValue.toDoubleOrNull()?.coerceIn(min, max) ?: default
        val safePosition = position.takeIf { it in POSITIONS } ?: POSITION_DEFAULT
        _uiState.update {
            it.copy(
                value = round1(value),
                unit = safeUnit,
                position = safePosition,
            )
        }
    }

    fun onIntent(intent: JaundiceManualIntent) {
        when (intent) {
            is JaundiceManualIntent.UpdateDate -> updateDate(intent.yearMonthDay)
            is JaundiceManualIntent.UpdateTime -> _uiState.update { it.copy(hourMinute = intent.hourMinute) }
            is JaundiceManualIntent.UpdateValue -> {
                // The value is clamped to the range of the unit currently selected, then rounded.
                // In μmol/L, 712.34 becomes 700.0; in mg/dL, 3.46 becomes 3.5.
                val (min, max, _) = rangeForUnit(_uiState.value.unit)
                val v = intent.value.coerceIn(min, max)
                _uiState.update { it.copy(value = round1(v)) }
            }
            is JaundiceManualIntent.UpdateUnit -> updateUnit(intent.unit)
            is JaundiceManualIntent.UpdatePosition -> _uiState.update { it.copy(position = intent.position) }
            JaundiceManualIntent.OpenDatePicker -> _uiState.update { it.copy(showDatePicker = true) }
            JaundiceManualIntent.OpenTimePicker -> _uiState.update { it.copy(showTimePicker = true) }
            JaundiceManualIntent.DismissDatePicker -> _uiState.update { it.copy(showDatePicker = false) }
            JaundiceManualIntent.DismissTimePicker -> _uiState.update { it.copy(showTimePicker = false) }
            JaundiceManualIntent.Save -> save()
        }
    }

    /**
     * The value is reset to the new unit's default rather than converted. Reselecting the same
     * unit, or an unknown one, changes nothing.
     */
    private fun updateUnit(unit: String) {
        if (unit !in UNITS || unit == _uiState.value.unit) return
        val (_, _, default) = rangeForUnit(unit)
        _uiState.update { it.copy(unit = unit, value = round1(default)) }
    }

    /**
     * The chosen date is joined with the stored time. If that moment is still ahead of now, the
     * time is replaced with the current hour and minute. An unparseable combination keeps the
     * stored time. The date picker is closed either way.
     */
    private fun updateDate(yearMonthDay: String) {
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val nowHm = formatHm(now.hour, now.minute)
        val parsed = parseDateTime("$yearMonthDay ${_uiState.value.hourMinute}")
        // A date and time in the future falls back to the current time of day
        val safeTime = if (parsed != null && parsed.toInstant(TimeZone.currentSystemDefault()) > Clock.System.now()) {
            nowHm
        } else {
            _uiState.value.hourMinute
        }
        _uiState.update { it.copy(yearMonthDay = yearMonthDay, hourMinute = safeTime, showDatePicker = false) }
    }

    /**
     * The state is read once here, so later edits do not change the request already built.
     */
    private fun save() {
        val state = _uiState.value
        val nbId = newbornId
        if (nbId.isBlank()) {
            emitSideEffect(JaundiceManualSideEffect.ShowToast("缺少新生儿信息"))
            return
        }

        val dateTime = "${state.yearMonthDay} ${state.hourMinute}"
        // This is null when the date and time strings do not parse, and in that case nothing is
        // sent.
        val ms = dateTimeToMillis(dateTime) ?: run {
            emitSideEffect(JaundiceManualSideEffect.ShowToast("时间格式错误"))
            return
        }
        val now = Clock.System.now().toEpochMilliseconds()

        // The reading is a single instant, so beginTime, endTime and recordTime all carry the same
        // epoch milliseconds. The version is the current epoch time.
        val body = SaveMonitorRequest(
            beginTime = ms.toString(),
            endTime = ms.toString(),
            businessId = BUSINESS_ID_JAUNDICE,
            collectionType = 1,
            version = now.toString(),
            newbornId = nbId,
            monitorData = MonitorDataWrapper(
                data = JaundiceMonitorData(
                    recordTime = ms.toString(),
                    jaundice = round1(state.value).toString(),
                    unit = state.unit,
                    position = state.position,
                ),
            ),
        )

        launchWithToaster(isShowLoading = true) {
            // Every emission of the repository flow is handled, so each Success result produces
            // its own toast and navigation.
            repository.saveOrUpdateMonitorData(body).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        emitSideEffect(JaundiceManualSideEffect.ShowToast("保存成功"))
                        // The top-level id is preferred, then the nested monitorId. A blank value
                        // or "0" counts as no record, which shows a second toast instead of
                        // navigating.
                        val id = result.data?.id ?: result.data?.monitorData?.monitorId
                        when {
                            id.isNullOrBlank() || id == "0" -> {
                                emitSideEffect(JaundiceManualSideEffect.ShowToast("保存成功，但未获取到记录ID"))
                            }
                            else -> {
                                emitSideEffect(
                                    JaundiceManualSideEffect.NavigateToDetail(
                                        monitorId = id,
                                        newbornId = newbornId,
                                        shouldHideChatCell = isMoreThanSevenDays(state.yearMonthDay),
                                    )
                                )
                            }
                        }
                    }
                    is ApiResult.Error -> {
                        // A null or blank error message shows nothing, and result types other than
                        // Success and Error are ignored.
                        result.message?.takeIf { it.isNotBlank() }?.let {
                            emitSideEffect(JaundiceManualSideEffect.ShowToast(it))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The result is true only when more than seven whole days separate the date from today. Eight
     * days back gives true, exactly seven gives false, and a future or unparseable date gives
     * false.
     */
    internal fun isMoreThanSevenDays(dateString: String): Boolean {
        val date = parseDate(dateString) ?: return false
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        return date.daysUntil(today) > 7
    }

    /**
     * The send runs in its own coroutine so that callers on the main thread never suspend.
     */
    internal fun emitSideEffect(effect: JaundiceManualSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    companion object {
        const val UNIT_MG_DL = "mg/dL"
        const val UNIT_UMOL_L = "μmol/L"
        const val POSITION_DEFAULT = "额头"
        const val BUSINESS_ID_JAUNDICE = 7

        val UNITS = listOf(UNIT_MG_DL, UNIT_UMOL_L)
        val POSITIONS = listOf("额头", "脸颊", "胸部")

        /**
         * Any unit other than μmol/L gets the mg/dL range. Each triple holds minimum, maximum and
         * default, in that order.
         */
        fun rangeForUnit(unit: String): Triple<Double, Double, Double> =
            if (unit == UNIT_UMOL_L) {
                Triple(0.0, 700.0, 103.0)
            } else {
                Triple(0.0, 40.0, 5.0)
            }

        /**
         * Month and day are zero-padded to two digits, so month 3 and day 7 become "03" and "07".
         */
        fun formatYmd(date: LocalDate): String {
            val month = date.month.number.toString().padStart(2, '0')
            val day = date.day.toString().padStart(2, '0')
            return "${date.year}-$month-$day"
        }

        fun formatHm(hour: Int, minute: Int): String =
            "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"

        /**
         * kotlin.math.round rounds ties to even, so 0.25 becomes 2.5, then 2.0, and the result is
         * 0.2.
         */
        fun round1(value: Double): Double {
            val rounded = round(value * 10.0) / 10.0
            return rounded
        }

        fun todayYmd(): String {
            val d = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
            return formatYmd(d)
        }

        /**
         * A missing part, a non-numeric part or an impossible date, such as day 30 of month 2,
         * makes LocalDate throw, and runCatching turns that into null.
         */
        fun parseDate(ymd: String): LocalDate? =
            runCatching {
                val parts = ymd.split("-")
                LocalDate(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
            }.getOrNull()

        /**
         * Seconds ":00" are appended before DateUtils parses the string, and any exception becomes
         * null.
         */
        fun parseDateTime(ymdHm: String): LocalDateTime? =
            runCatching { DateUtils.convertDateStrToLocalDateTime("$ymdHm:00") }.getOrNull()

        /**
         * The local date and time are read in the system default zone, so the same string gives
         * different milliseconds on devices in different zones.
         */
        fun dateTimeToMillis(ymdHm: String): Long? =
            parseDateTime(ymdHm)?.toInstant(TimeZone.currentSystemDefault())?.toEpochMilliseconds()

        fun isToday(ymd: String): Boolean = ymd == todayYmd()

        /**
         * The starting value 5.0 equals the mg/dL default returned by rangeForUnit.
         */
        private fun createInitialState(): JaundiceManualUiState {
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            return JaundiceManualUiState(
                yearMonthDay = formatYmd(now.date),
                hourMinute = formatHm(now.hour, now.minute),
                value = 5.0,
                unit = UNIT_MG_DL,
                position = POSITION_DEFAULT,
            )
        }
    }
}
