/*
 * Drives a manual blood-sugar entry screen. A StateFlow holds the chosen date, time, measurement
 * period and value, and user actions reach it through onIntent. One-off toasts and navigation go
 * out through a buffered channel. On creation it loads the period types from the repository and
 * picks a default, which a host-supplied task name can override. Saving checks the state, builds a
 * request keyed by the chosen date-time in epoch milliseconds, posts it, and on success navigates
 * with the returned record ID.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.manual

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_blood_sugar.bean.BloodSugarMonitorData
import com.daltalix.kmp.mod_blood_sugar.bean.MonitorDataWrapper
import com.daltalix.kmp.mod_blood_sugar.bean.SaveMonitorRequest
import com.daltalix.kmp.mod_blood_sugar.repository.BloodSugarRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.StringUtils.format
import kotlin.time.Clock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * 手动写入界面 ViewModel
 *
 * - HH:MM：跟随用户选择，默认当前系统时间；
 *   所选日期 + HH:MM 超出当前时刻时重置为当前时间
 * - 写入数据时 id = 所选日期 + HH:MM 对应的 Long 时间戳
 */
class BloodSugarManualViewModel(
    private val repository: BloodSugarRepository
) : BaseViewModel() {

    /**
     * Shared helpers convert between the "YYYY-MM-DD" and "HH:MM" strings in the UI state and
     * kotlinx-datetime values, using the system default time zone. The save path and the date
     * check both rely on the same time zone.
     */
    companion object {
        /** 手动录入业务ID */
        const val BUSINESS_ID_SUGAR = 5
        /** 血糖默认值 */
        const val VALUE_DEFAULT = 5.0
        /** 血糖最大值 */
        const val VALUE_MAX = 15.0
        /** 血糖最小值 */
        const val VALUE_MIN = 0.0

        /** 创建初始状态（日期和时间同时取当前系统时间） */
        private fun createInitialState(): BloodSugarManualUiState {
            // Date and time come from the same clock reading, so the initial date and time always
            // agree.
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            return BloodSugarManualUiState(
                yearMonthDay = formatYmd(now.date),
                hourMinute = formatHm(now.hour, now.minute)
            )
        }

        /** 血糖值1位小数四舍五入 */
        fun round1(value: Double): Double =
            kotlin.math.round(value * 10.0) / 10.0

        /** LocalDate → "YYYY-MM-DD" */
        fun formatYmd(date: LocalDate): String =
            "${date.year}-${date.month.number.toString().padStart(2, '0')}-${date.day.toString().padStart(2, '0')}"

        /** 时/分 → "HH:MM" */
        fun formatHm(hour: Int, minute: Int): String =
            "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"

        /** 解析 "YYYY-MM-DD" → LocalDate，解析失败返回 null */
        fun parseDate(ymd: String): LocalDate? =
            runCatching {
                // Fewer than three parts throws an index error, and a non-numeric part or an
                // impossible date such as month 13 also throws. runCatching turns all of these
                // into null. Parts after the third are ignored.
                val p = ymd.split("-")
                LocalDate(p[0].toInt(), p[1].toInt(), p[2].toInt())
            }.getOrNull()

        /** 解析 "YYYY-MM-DD HH:MM" → LocalDateTime(秒=0)，解析失败返回 null */
        fun parseDateTime(ymdHm: String): LocalDateTime? =
            runCatching {
                // Seconds are fixed at ":00", so the same date and minute always give the same
                // millisecond value. This keeps sugarId stable for one chosen minute. Any
                // exception from the conversion becomes null.
                DateUtils.convertDateStrToLocalDateTime("$ymdHm:00")
            }.getOrNull()

        /** "YYYY-MM-DD HH:MM" → epochMilli Long（作为 sugarId） */
        fun dateTimeToMillis(ymdHm: String): Long? =
            parseDateTime(ymdHm)
                ?.toInstant(TimeZone.currentSystemDefault())
                ?.toEpochMilliseconds()

        /** 今日的 YYYY-MM-DD */
        fun todayYmd(): String =
            formatYmd(
                Clock.System.now()
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .date
            )

        /**
         * 判断某天是否是今天（与今日的 YYYY-MM-DD 字符串比较）
         *
         * @param ymd "YYYY-MM-DD"
         */
        fun isToday(ymd: String): Boolean =
            ymd == todayYmd()
    }

    /**
     * The initial state already carries the current date and time, but the period stays empty
     * until loadSugarTypes succeeds.
     */
    private val _uiState = MutableStateFlow(createInitialState())
    val uiState: StateFlow<BloodSugarManualUiState> = _uiState.asStateFlow()

    /**
     * BUFFERED lets sends finish without waiting for a collector. receiveAsFlow hands each effect
     * to one collector only, so effects are consumed once rather than replayed.
     */
    private val _sideEffect = Channel<BloodSugarManualSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<BloodSugarManualSideEffect> = _sideEffect.receiveAsFlow()

    /** 宿主传入的任务名（用于匹配血糖测量时段） */
    private var taskName: String = ""

    /**
     * Period loading starts at construction, so a call to initTaskName may arrive before or after
     * the options exist. Both orders end in the same task-name match.
     */
    init {
        loadSugarTypes()
    }

    // ==================== 入口 ====================

    /**
     * 初始化最新血糖值（从外部场景传入，向用户展示最近测量的数据）
     *
     * @param latestValue 最新一条血糖值字符串，空串或非法时降级为 5.0
     */
    fun initLatestValue(latestValue: String) {
        // Unparseable input falls back to 5.0, and the result is then clamped to 0.0..15.0. For
        // example, "abc" gives 5.0, "20" gives 15.0 and "6.46" gives 6.5 after round1.
        val value = (latestValue.toDoubleOrNull() ?: VALUE_DEFAULT)
            .coerceIn(VALUE_MIN, VALUE_MAX)
        _uiState.update { it.copy(value = round1(value)) }
    }

    /**
     * 初始化任务名（从外部场景传入，用于匹配血糖测量时段）
     *
     * @param taskName 任务名（如"早餐后测量"），为空时跳过时段匹配
     */
    fun initTaskName(taskName: String) {
        // If the options are not loaded yet, the call below finds an empty list and does nothing.
        // loadSugarTypes applies the stored task name once the options arrive.
        this.taskName = taskName.trim()
        // 时段接口如果已返回，重新匹配
        if (this.taskName.isNotEmpty()) {
            applyTaskNamePeriodSelection()
        }
    }

    // ==================== 用户操作 ====================

    @Suppress("CyclomaticComplexMethod")
    fun onIntent(intent: BloodSugarManualIntent) {
        // Selection intents also close their picker in the same update, so the value and the
        // picker visibility change in one emission.
        when (intent) {
            is BloodSugarManualIntent.UpdateDate       -> updateDate(intent.yearMonthDay)
            is BloodSugarManualIntent.UpdateTime       -> _uiState.update {
                it.copy(hourMinute = intent.hourMinute, showTimePicker = false)
            }
            is BloodSugarManualIntent.UpdatePeriod     -> _uiState.update {
                it.copy(periodName = intent.name, periodType = intent.type, showPeriodPicker = false)
            }
            is BloodSugarManualIntent.UpdateValue      -> {
                // The value is clamped before rounding. An input of -1.0 gives 0.0, and 7.24 gives
                // 7.2.
                _uiState.update { it.copy(value = round1(intent.value.coerceIn(VALUE_MIN, VALUE_MAX))) }
            }
            BloodSugarManualIntent.Save                -> save()
            BloodSugarManualIntent.OpenDatePicker      -> _uiState.update { it.copy(showDatePicker = true) }
            BloodSugarManualIntent.OpenTimePicker      -> _uiState.update { it.copy(showTimePicker = true) }
            BloodSugarManualIntent.OpenPeriodPicker    -> _uiState.update { it.copy(showPeriodPicker = true) }
            BloodSugarManualIntent.DismissDatePicker   -> _uiState.update { it.copy(showDatePicker = false) }
            BloodSugarManualIntent.DismissTimePicker   -> _uiState.update { it.copy(showTimePicker = false) }
            BloodSugarManualIntent.DismissPeriodPicker -> _uiState.update { it.copy(showPeriodPicker = false) }
        }
    }

    // ==================== 内部逻辑 ====================

    /**
     * @param yearMonthDay 用户在日期选择器中选择的日期 "YYYY-MM-DD"
     *
     * HH:MM 保持用户操作的旧值，所选日期 + HH:MM 超出当前时刻则降级为系统当前时间
     */
    private fun updateDate(yearMonthDay: String) {
        // Example: the date is changed to today while the stored time is later than now. The
        // candidate lies in the future, so the time drops to the current minute. For a past date
        // the stored time is kept. If the candidate cannot be parsed, the stored time is also
        // kept.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val nowHm = formatHm(now.hour, now.minute)
        val currentHm = _uiState.value.hourMinute

        // 保持旧值；检查是否超出当前时刻，超出则降级
        val candidate = parseDateTime("$yearMonthDay $currentHm")
        val candidateInstant = candidate
            ?.toInstant(TimeZone.currentSystemDefault())
        val nowInstant = Clock.System.now()
        val newHourMinute = if (candidateInstant != null && candidateInstant > nowInstant) {
            nowHm
        } else {
            currentHm
        }

        _uiState.update {
            it.copy(
                yearMonthDay = yearMonthDay,
                hourMinute   = newHourMinute,
                showDatePicker = false
            )
        }
    }

    /**
     * 保存血糖数据
     *
     * - sugarId = 所选日期 + 所选 HH:MM 的 Long 时间戳
     * - monitorTime = POST 时刻的毫秒时间戳
     */
    private fun save() {
        // One snapshot is read here, and the request, the detail check and the seven-day check all
        // use it. Later state changes during the network call do not affect this save.
        val state = _uiState.value

        // 测量时段必填校验
        if (state.periodName.isBlank()) {
            // An empty period also covers the case where no period types loaded. In that case
            // loadSugarTypes leaves periodName empty.
            emitSideEffect(BloodSugarManualSideEffect.ShowToast("请选择测量时段"))
            return
        }

        // 校验时间格式并转换为 Long（作为各 time 字段）
        val dateTimeStr = "${state.yearMonthDay} ${state.hourMinute}"
        // The epoch milliseconds of the chosen date and minute serve as sugarId, so saving the
        // same minute again yields the same id.
        val timeLong = dateTimeToMillis(dateTimeStr)
        if (timeLong == null) {
            emitSideEffect(BloodSugarManualSideEffect.ShowToast("时间格式错误"))
            return
        }
        val sugarId = timeLong.toString()

        // monitorTime = POST 时刻的毫秒时间戳
        val monitorTime = Clock.System.now().toEpochMilliseconds().toString()

        // sugarId fills both leading string arguments and the inner data id. The value is
        // formatted with one decimal, matching the precision kept by round1.
        val request = SaveMonitorRequest(
            sugarId,
            sugarId,
            BUSINESS_ID_SUGAR,
            1,
            monitorTime,
            MonitorDataWrapper(
                BloodSugarMonitorData(
                    sugarId,
                    String.format("%.1f", state.value),
                    state.periodType,
                    state.periodName,
                    "手动记录"
                )
            )
        )

        // Both toasts and navigation go through emitSideEffect, so they run in their own
        // coroutines rather than inside the collect block.
        launchWithToaster(isShowLoading = true) {
            repository.saveOrUpdateMonitorData(request).collect { result ->
                if (result is ApiResult.Success) {
                    emitSideEffect(BloodSugarManualSideEffect.ShowToast("保存成功"))

                    // 后端未返回记录ID时，无法进入详情页
                    val recordId = result.data?.id.orEmpty()
                    // A blank or "0" record ID stops navigation, but the success toast was already
                    // emitted. The user then sees two toasts.
                    val sugarIdStr = result.data?.monitorData?.data?.sugarId.orEmpty()
                    if (recordId.isBlank() || recordId == "0") {
                        emitSideEffect(BloodSugarManualSideEffect.ShowToast("保存成功，但未获取到记录ID"))
                        return@collect
                    }

                    // Records whose date lies more than seven days before today open the detail
                    // screen with the chat cell hidden.
                    emitSideEffect(
                        BloodSugarManualSideEffect.NavigateToDetail(
                            monitorId = recordId,
                            sugarId  = sugarIdStr,
                            shouldHideChatCell   = isMoreThanSevenDays(state.yearMonthDay)
                        )
                    )
                } else if (result is ApiResult.Error) {
                    // Errors without a non-blank message produce no feedback.
                    result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(BloodSugarManualSideEffect.ShowToast(it))
                    }
                }
            }
        }
    }

    /**
     * 判断传入日期与今日相差是否超过7天
     *
     * @param ymd "YYYY-MM-DD"
     */
    private fun isMoreThanSevenDays(ymd: String): Boolean {
        // An unparseable date counts as within seven days. daysUntil is negative for future dates,
        // so those also give false. A date 8 days back gives 8 > 7, which is true. Exactly 7 days
        // back gives false.
        val selectedDate = parseDate(ymd) ?: return false
        val today = Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault()).date
        return selectedDate.daysUntil(today) > 7
    }

    // ==================== 私有辅助 ====================

    private fun loadSugarTypes() {
        launchWithToaster(isShowLoading = true) {
            repository.getSugarTypes().collect { result ->
                if (result is ApiResult.Success) {
                    // Only types with configStatus 1 are offered. Types with a missing or blank
                    // name are dropped. A missing or non-numeric valueList becomes type 0.
                    val enabledTypes = result.data.orEmpty().filter { it.configStatus == 1 }
                    val options = enabledTypes.mapNotNull { item ->
                        val periodName = item.name?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                        val type = item.valueList?.toIntOrNull() ?: 0
                        // The checked flag is kept next to each option only so selectPeriodOption
                        // can pick a default. Only the options themselves reach the UI state.
                        SugarPeriodOption(periodName, type) to (item.checked == true)
                    }
                    val allOptions = options.map { it.first }
                    // If no option survives filtering, selected is null. The period is then
                    // cleared to "" and 0, which later blocks save.
                    val selected = selectPeriodOption(allOptions, options)
                    _uiState.update {
                        it.copy(
                            periodOptions = allOptions,
                            periodName = selected?.name.orEmpty(),
                            periodType = selected?.type ?: 0
                        )
                    }
                } else if (result is ApiResult.Error) {
                    result.message?.takeIf { it.isNotBlank() }?.let {
                        emitSideEffect(BloodSugarManualSideEffect.ShowToast(it))
                    }
                }
            }
        }
    }

    /**
     * Priority: a task-name match first, then the first option flagged checked, then the first
     * option. If the list is empty, the result is null.
     */
    private fun selectPeriodOption(
        allOptions: List<SugarPeriodOption>,
        checkedOptions: List<Pair<SugarPeriodOption, Boolean>>
    ): SugarPeriodOption? {
        val matchedByTaskName = matchPeriodByTaskName(allOptions)
        if (matchedByTaskName != null) return matchedByTaskName

        return checkedOptions.firstOrNull { it.second }?.first
            ?: allOptions.firstOrNull()
    }

    private fun applyTaskNamePeriodSelection() {
        // Without a match the user's current period is left unchanged.
        val matched = matchPeriodByTaskName(_uiState.value.periodOptions) ?: return
        _uiState.update { it.copy(periodName = matched.name, periodType = matched.type) }
    }

    private fun matchPeriodByTaskName(options: List<SugarPeriodOption>): SugarPeriodOption? {
        val task = taskName.trim()
        if (task.isBlank() || options.isEmpty()) return null
        // The first option, in list order, whose name appears inside the task name wins, ignoring
        // case. For example, a task "早餐后测量" matches an option named "早餐后".
        return options.firstOrNull { task.contains(it.name, ignoreCase = true) }
    }

    private fun emitSideEffect(effect: BloodSugarManualSideEffect) {
        // Launching in viewModelScope lets callers emit from non-suspending code. Any effect still
        // pending is dropped once the scope is cancelled.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}
