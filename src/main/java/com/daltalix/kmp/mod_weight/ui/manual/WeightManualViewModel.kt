/*
 * Holds the state of a manual weight-entry screen (date, time, weight and picker visibility) in a
 * StateFlow, and sends one-off effects through a buffered channel. The UI sends intents to
 * onIntent, which toggles pickers, stores the chosen date and time, and clamps the weight to
 * 30–200 rounded to one decimal. save reads the current state, turns the date and time into epoch
 * milliseconds in the system time zone, builds a request and collects the repository's results,
 * which become toasts or a navigation effect. Companion helpers format and parse the date and time
 * strings the state keeps.
 */
package com.daltalix.kmp.mod_weight.ui.manual

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_weight.bean.MonitorDataWrapper
import com.daltalix.kmp.mod_weight.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_weight.bean.WeightMonitorData
import com.daltalix.kmp.mod_weight.repository.WeightRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.DateUtils
import kotlin.ranges.coerceIn
import kotlin.time.Clock
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class WeightManualViewModel(
    private val repository: WeightRepository,
) : BaseViewModel() {

    /**
     * The initial state takes the current local date and time and a weight of 40.0.
     */
    private val _uiState = MutableStateFlow(createInitialState())
    val uiState: StateFlow<WeightManualUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel queues effects until something collects them, and receiveAsFlow hands
     * each effect to a single collector, so a toast or navigation is not replayed.
     */
    private val _sideEffect = Channel<WeightManualSideEffect>(Channel.Factory.BUFFERED)
    val sideEffect: Flow<WeightManualSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Input that is not a number falls back to 40.0. For example, "250" becomes 200.0 and "72.46"
     * becomes 72.5.
     */
    fun initLatestWeight(latestWeight: String) {
        val defaultWeight = latestWeight.toDoubleOrNull()
            ?: WEIGHT_DEFAULT
        val clamped = defaultWeight.coerceIn(WEIGHT_MIN, WEIGHT_MAX)
        _uiState.update { it.copy(weight = round1(clamped)) }
    }

    fun onIntent(intent: WeightManualIntent) {
        when (intent) {
            is WeightManualIntent.OpenDatePicker -> {
                _uiState.update { it.copy(showDatePicker = true) }
            }

            is WeightManualIntent.OpenTimePicker -> {
                _uiState.update { it.copy(showTimePicker = true) }
            }

            is WeightManualIntent.DismissDatePicker -> {
                _uiState.update { it.copy(showDatePicker = false) }
            }

            is WeightManualIntent.DismissTimePicker -> {
                _uiState.update { it.copy(showTimePicker = false) }
            }

            is WeightManualIntent.UpdateDate -> {
                updateDate(intent.yearMonthDay)
            }

            is WeightManualIntent.UpdateTime -> {
                // The chosen time is stored as given, with no future check; only updateDate moves
                // the time back to now.
                _uiState.update {
                    it.copy(hourMinute = intent.hourMinute, showTimePicker = false)
                }
            }

            is WeightManualIntent.UpdateWeight -> {
                // For example, 25.0 becomes 30.0 and 65.36 becomes 65.4.
                val clamped = intent.weight.coerceIn(WEIGHT_MIN, WEIGHT_MAX)
                _uiState.update { it.copy(weight = round1(clamped)) }
            }

            is WeightManualIntent.Save -> save()
        }
    }

    // Keeps the selected time unless the new date combined with it lies in the future,
    // in which case the current time is used instead.
    private fun updateDate(yearMonthDay: String) {
        // Example: at 10:00 with 14:30 selected, picking today's date gives today at 14:30, which
        // is later than now, so the time becomes 10:00. If parsing fails, the candidate is null
        // and the time is kept.
        val nowHm = nowHm()
        val currentHm = _uiState.value.hourMinute
        val candidateDateTime = parseDateTime("$yearMonthDay $currentHm")
        val nextHm = if (candidateDateTime != null &&
            candidateDateTime.toInstant(TimeZone.currentSystemDefault()) > Clock.System.now()
        ) {
            nowHm
        } else {
            currentHm
        }
        _uiState.update {
            it.copy(yearMonthDay = yearMonthDay, hourMinute = nextHm, showDatePicker = false)
        }
    }

    private fun save() {
        val state = _uiState.value
        val dateStr = state.yearMonthDay
        val timeStr = state.hourMinute

        // A date or time that does not parse ends save here with a toast, so no request is sent.
        val monitorTime = dateTimeToMillis("$dateStr $timeStr")
            ?: return emitSideEffect(WeightManualSideEffect.ShowToast("时间格式错误"))
        val monitorTimeStr = monitorTime.toString()
        // Taken once, before the request is launched, as epoch milliseconds.
        val currentTime = Clock.System.now().toEpochMilliseconds().toString()
        val weightValueStr = round1(state.weight).toString()

        val monitorData = WeightMonitorData(
            monitorTimeStr,
            weightValueStr,
            0,
        )

        // The same monitor time string fills both of the first two fields.
        val request = SaveMonitorRequest(
            monitorTimeStr,
            monitorTimeStr,
            BUSINESS_ID_WEIGHT,
            1,
            currentTime,
            MonitorDataWrapper(monitorData),
        )

        launchWithToaster(true) {
            repository.saveOrUpdateMonitorData(request).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        emitSideEffect(WeightManualSideEffect.ShowToast("保存成功"))
                        // Falls back to the monitor id when the record id is missing
                        val recordId = result.data?.id
                            ?: result.data?.monitorData?.monitorId
                            ?: ""
                        // An empty id and "0" both count as missing. The success toast has already
                        // been sent, so the user sees two toasts and there is no navigation.
                        if (recordId.isBlank() || recordId == "0") {
                            emitSideEffect(WeightManualSideEffect.ShowToast("保存成功，但未获取到记录ID"))
                            return@collect
                        }
                        // Uses the state captured when save began, so date edits made while the
                        // request runs do not change this check.
                        val showReEvaluate = isMoreThanSevenDays(state.yearMonthDay)
                        emitSideEffect(
                            WeightManualSideEffect.NavigateToDetail(
                                recordId,
                                showReEvaluate,
                            ),
                        )
                    }

                    is ApiResult.Error -> {
                        // An error with a null or blank message shows nothing.
                        result.message?.takeIf { it.isNotBlank() }?.let {
                            emitSideEffect(WeightManualSideEffect.ShowToast(it))
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * daysUntil counts whole days from the given date to today. A date 8 days ago gives true,
     * exactly 7 days gives false, and future dates give a negative count. A date that does not
     * parse gives false.
     */
    private fun isMoreThanSevenDays(dateStr: String): Boolean {
        val date = parseDate(dateStr) ?: return false
        val today = Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
        return date.daysUntil(today) > 7
    }

    private fun emitSideEffect(effect: WeightManualSideEffect) {
        // Each effect is sent from its own coroutine in viewModelScope, so this can be called from
        // code that does not suspend.
        viewModelScope.launch { _sideEffect.send(effect) }
    }

    companion object {
        const val WEIGHT_MIN = 30.0
        const val WEIGHT_MAX = 200.0
        const val WEIGHT_DEFAULT = 40.0
        const val WEIGHT_STEP = 0.1
        const val BUSINESS_ID_WEIGHT = 4

        private fun createInitialState(): WeightManualUiState {
            val now = Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
            return WeightManualUiState(
                yearMonthDay = formatYmd(now.date),
                hourMinute = formatHm(now.hour, now.minute),
                weight = WEIGHT_DEFAULT,
            )
        }

        fun formatYmd(date: LocalDate): String =
            "${date.year}-${date.month.number.toString().padStart(2, '0')}-${date.day.toString()
                .padStart(2, '0')}"

        fun formatHm(hour: Int, minute: Int): String =
            "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"

        /**
         * kotlin.math.round sends ties to the even neighbour, so 2.5 tenths becomes 2 tenths: 0.25
         * gives 0.2.
         */
        fun round1(value: Double): Double {
            val rounded = kotlin.math.round(value * 10.0) / 10.0
            return rounded
        }

        /**
         * A missing part, a non-numeric part or an impossible date such as 2023-02-30 throws, and
         * the catch returns null. Parts after the third are ignored.
         */
        fun parseDate(ymd: String): LocalDate? = try {
            val parts = ymd.split("-")
            LocalDate(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
        } catch (_: Throwable) {
            null
        }

        /**
         * Seconds are always set to ":00", and any exception from the conversion becomes null.
         */
        fun parseDateTime(ymdHm: String): LocalDateTime? = try {
            DateUtils.convertDateStrToLocalDateTime("$ymdHm:00")
        } catch (_: Throwable) {
            null
        }

        /**
         * Interprets the local date and time in the system default time zone.
         */
        fun dateTimeToMillis(ymdHm: String): Long? {
            val dt = parseDateTime(ymdHm) ?: return null
            return dt.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        }

        fun todayYmd(): String = formatYmd(
            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        )

        fun nowHm(): String {
            val now = Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
            return formatHm(now.hour, now.minute)
        }

        /**
         * This is a plain string compare against formatYmd output, so unpadded input such as
         * "2024-1-5" never matches.
         */
        fun isToday(ymd: String): Boolean = ymd == todayYmd()
    }
}
