/*
 * Holds the exercise home screen's state and sends each request through SportRepository. Each
 * internal mutable flow is exposed read-only through a paired public flow. Most requests pass this
 * view model to a collector, which can write those internal flows. Construction loads clock info,
 * the month summary and the active scheme; resume, date selection and refresh request them again.
 * The periodic review is chained: the review dialog's visibility, then a re-evaluation result,
 * then the training-days dialog, then confirmScheme with the scheme id kept from that result.
 * Calls that return nothing to this view model report through caller callbacks instead.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_course.bean.TopicCourseDetail
import com.daltalix.kmp.mod_sport.bean.SaveConsentRequest
import com.daltalix.kmp.mod_sport.bean.SaveOrUpdateProfileRequest
import com.daltalix.kmp.mod_sport.bean.SportTypeItem
import com.daltalix.kmp.mod_sport.bean.SportTypeRequest
import com.daltalix.kmp.mod_sport.bean.saveSportRecordBean
import com.daltalix.kmp.mod_sport.repository.SportRepository
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.toast.toast
import com.kizitonwose.calendar.core.now
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate

class ExerciseHomeVM(private val repository: SportRepository) : BaseViewModel() {
    /**
     * Internal visibility lets collector classes in the same module write the value, while the
     * screen only reads the public flow. Null means no response has been applied yet.
     */
    internal val _monthSummary = MutableStateFlow<ExerciseMonthSummaryModel?>(null)
    val monthSummary: StateFlow<ExerciseMonthSummaryModel?> = _monthSummary
    internal val _calendar = MutableStateFlow<ExerciseCalendarModel?>(null)
    val calendar: StateFlow<ExerciseCalendarModel?> = _calendar
    internal val _dayView = MutableStateFlow<ExerciseDayModel?>(null)
    val dayView: StateFlow<ExerciseDayModel?> = _dayView
    /**
     * Stays null, meaning unknown, until the clock info result is written, so the screen can tell
     * "not loaded" from false.
     */
    internal val _hasClockData = MutableStateFlow<Boolean?>(null)
    val hasClockData: StateFlow<Boolean?> = _hasClockData
    internal val _sportTypeList = MutableStateFlow<List<SportTypeItem>>(listOf())
    val sportTypeList: StateFlow<List<SportTypeItem>> = _sportTypeList
    /**
     * Starts as today's date in LocalDate's ISO string form; ensureInitialDayView and
     * refreshHomeData send this exact string to dayView.
     */
    private val _selectedDate = MutableStateFlow(LocalDate.now().toString())
    val selectedDate: StateFlow<String> = _selectedDate.asStateFlow()
    /**
     * True selects the week layout; only setShowWeekCalendar changes it, and no request depends on
     * it.
     */
    private val _showWeekCalendar = MutableStateFlow(true)
    val showWeekCalendar: StateFlow<Boolean> = _showWeekCalendar.asStateFlow()

    /**
     * 待跳转的播放页 topicId，由页面订阅消费后置空。
     */
    internal val _navigateToPlayerTopicId = MutableStateFlow<String?>(null)
    val navigateToPlayerTopicId: StateFlow<String?> = _navigateToPlayerTopicId.asStateFlow()

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects is
     * not kept for a later subscriber.
     */
    internal val _uiEvent = MutableSharedFlow<ExerciseHomeUiEvent>()
    val uiEvent: SharedFlow<ExerciseHomeUiEvent> = _uiEvent.asSharedFlow()

    // ── 定期运动再评估相关状态 ──────────────────────────────────────────────────
    /** 是否展示定期问卷弹窗 */
    internal val _showPeriodicReview = MutableStateFlow(false)
    val showPeriodicReview: StateFlow<Boolean> = _showPeriodicReview.asStateFlow()

    /** 定期问卷题列表（接口返回） */
    internal val _periodicReviewQuestions = MutableStateFlow<List<PeriodicReviewQuestionItem>>(emptyList())
    val periodicReviewQuestions: StateFlow<List<PeriodicReviewQuestionItem>> = _periodicReviewQuestions.asStateFlow()

    /**
     * 本次页面生命周期内是否已处理过定期评估逻辑（用于避免关闭后重复弹出）
     */
    internal var periodicReviewHandled = false

    // ── 运动自定义天数弹窗相关状态 ───────────────────────────────────────────────
    /** 是否展示自定义训练天数弹窗 */
    internal val _showUpdateTrainingDays = MutableStateFlow(false)
    val showUpdateTrainingDays: StateFlow<Boolean> = _showUpdateTrainingDays.asStateFlow()

    /** 弹窗初始选中的训练日 */
    internal val _updateTrainingDaysInitial = MutableStateFlow<Set<DayOfWeek>>(emptySet())
    val updateTrainingDaysInitial: StateFlow<Set<DayOfWeek>> = _updateTrainingDaysInitial.asStateFlow()
    // 弹窗ui交互中 最小的训练频率和最大的训练频率
    internal val _trainingDaysMinFrequency = MutableStateFlow<Int?>(null)
    val trainingDaysMinFrequency: StateFlow<Int?> = _trainingDaysMinFrequency.asStateFlow()
    internal val _trainingDaysMaxFrequency = MutableStateFlow<Int?>(null)
    val trainingDaysMaxFrequency: StateFlow<Int?> = _trainingDaysMaxFrequency.asStateFlow()
    /** 当前活跃计划 ID（由 [ActiveSchemeCollector] 从接口结果写入）。 */
    internal var activeSchemeId: String? = null

    /** 再评估接口成功后，用于弹窗确认接口。 */
    internal var pendingConfirmSchemeId: String? = null

    /** 每次页面恢复/打开都会累计，用于区分首进还是返回首页。 */
    private var homeScreenResumeCount = 0

    /**
     * 首页日视图的初始化标记，仅在首次调用时触发一次请求。
     */
    private var initialDayViewLoaded = false

    // ── 初始化时加载首页所需数据 ──────────────────────────────────────────────────────────
    init {
        // These three requests start in separate coroutines, so their results can arrive in any
        // order; the day view is left to ensureInitialDayView.
        getSportClockIndexInfo()
        monthSummary()
        loadActiveScheme()
    }

    /**
     * 页面恢复时只记录当前次数，第一次恢复不刷新接口，避免与首次初始化重复请求。
     */
    fun onHomeScreenResumed() {
        // Example: the first resume sets the count to 1 and requests nothing because init already
        // loaded; the second resume sets it to 2 and refreshes.
        homeScreenResumeCount += 1
        if (homeScreenResumeCount > 1) {
            // Called with the default false, so returning to the screen never requests the
            // calendar again.
            refreshHomeData()
        }
    }

    /**
     * 只允许首页首次进入时自动拉取日视图数据。
     */
    fun ensureInitialDayView() {
        // Further calls return here even if the screen calls this again, so only one automatic day
        // view request is made per view model.
        if (initialDayViewLoaded) return
        initialDayViewLoaded = true
        dayView(_selectedDate.value)
    }

    /** 手动选择日期会立即刷新日视图。 */
    fun selectCalendarDate(date: String) {
        // The date is stored before the request so that a later refreshHomeData reloads this same
        // day.
        _selectedDate.value = date
        dayView(date)
    }

    /**
     * 切换周/月模式只更新显示状态，不触发接口请求。
     */
    fun setShowWeekCalendar(showWeek: Boolean) {
        _showWeekCalendar.value = showWeek
    }


    /**
     * Reloads clock info, month summary, the selected day and the active scheme. The calendar is
     * reloaded only when asked and when calendar() has already recorded its parameters.
     */
    fun refreshHomeData(refreshCalendar: Boolean = false) {
        getSportClockIndexInfo()
        monthSummary()
        dayView(_selectedDate.value)
        loadActiveScheme()

        //再次进入时候不需要刷新
        if(refreshCalendar){
            refreshCalendar()
        }
    }

    // ── 活跃计划 & 再评估 ────────────────────────────────────────────────────────
    /**
     * 获取活跃计划。
     */
    fun loadActiveScheme() {
        // The result goes to LoadActiveSchemeCollector together with this view model, so it can
        // write activeSchemeId and the review state.
        viewModelScope.launch {
            repository.getActiveScheme()
                .collect(LoadActiveSchemeCollector(this@ExerciseHomeVM))
        }
    }

    /**
     * 关闭定期运动再评估弹窗。
     *
     * - 本地设置 [periodicReviewHandled]，阻断后续重复弹出
     * - 调用保存再评估接口，记录用户已处理本轮触发
     */
    fun dismissPeriodicReview() {
        // The flag and the hidden dialog are set before the scheme check, so a dismissal with no
        // scheme still blocks the dialog from coming back.
        periodicReviewHandled = true
        _showPeriodicReview.value = false
        val schemeId = activeSchemeId ?: return
        viewModelScope.launch {
            repository.saveSchemeReEvaluationRecord(schemeId)
                .collect(DismissPeriodicReviewCollector)
        }
    }

    /**
     * 再评估接口请求成功。
     *
     * - schemeId 为空说明当前没有可操作计划，直接忽略。
     * - schemeId 有值时记录计划并展示自定义训练天数弹窗。
     */
    internal fun handleSchemeReEvaluationResult(data: ActiveSchemeModel?) {
        // A null or blank schemeId returns before any state changes, so the training-days dialog
        // stays closed. The min and max frequencies may still be null.
        val schemeId = data?.schemeId?.takeIf { it.isNotBlank() } ?: return
        pendingConfirmSchemeId = schemeId
        _trainingDaysMinFrequency.value = data.minFrequency
        _trainingDaysMaxFrequency.value = data.maxFrequency
        _showUpdateTrainingDays.value = true
    }

    /**
     * 提交定期评估题：题 1 必填；问卷包含题 2（周评估）时题 2 也必填。
     */
    fun submitPeriodicReview(answers: Map<Int, Int>) {
        // Answer keys are question ids and values are option indices. Example: questions with ids
        // 1 and 2 and answers {1=0} give the toast; with only question 1, {1=3} passes and q2
        // stays null.
        val questions = _periodicReviewQuestions.value
        val hasWeeklyQuestion = questions.any { it.id == 2 }
        val q1Answer = answers[1]
        val q2Answer = answers[2]
        if (q1Answer == null || (hasWeeklyQuestion && q2Answer == null)) {
            toast("您还未填写哦~");
            return
        }
        val schemeId = activeSchemeId
        if (schemeId.isNullOrBlank()) {
            toast("方案信息缺失，请稍后重试")
            return
        }
        launchWithToaster {
            // Indices are shifted to 1-based options: index 0 is sent as 1, and a missing question
            // 2 answer is sent as null.
            repository.saveSchemeReEvaluationRecord(
                schemeId,
                //答案下标 0，1，2，3，4 对应选项 1，2，3，4，5
                q1Answer + 1,
                q2Answer?.plus(1),
            ).collect(SubmitPeriodicReviewCollector(this@ExerciseHomeVM))
        }
    }

    /**
     * 关闭运动自定天数弹窗。
     */
    fun dismissUpdateTrainingDays() {
        // Clears the scheme id and both bounds so a later opening cannot reuse the values of this
        // one.
        pendingConfirmSchemeId = null
        _trainingDaysMinFrequency.value = null
        _trainingDaysMaxFrequency.value = null
        _showUpdateTrainingDays.value = false
    }

    /**
     * 弹窗确认选择：校验天数范围后调用 confirmScheme 接口。
     */
    fun confirmUpdateTrainingDays(selectedDays: Set<DayOfWeek>) {
        // Checks run in this order: empty, then max, then min. Example with min 3 and max 5: two
        // days shows the minimum toast, six shows the maximum toast, four is sent.
        val trainingDayCount = selectedDays.size
        val minFrequency = _trainingDaysMinFrequency.value
        val maxFrequency = _trainingDaysMaxFrequency.value
        if (trainingDayCount == 0) {
            toast("请至少选择一个训练日");
            return
        }
        if (maxFrequency != null && trainingDayCount > maxFrequency) {
            toast("最多设置${maxFrequency}天");
            return
        }
        if (minFrequency != null && trainingDayCount < minFrequency) {
            toast("最少设置${minFrequency}天");
            return
        }
        // The id comes from pendingConfirmSchemeId, not activeSchemeId, so without a prior
        // re-evaluation result nothing is sent.
        val schemeId = pendingConfirmSchemeId
        if (schemeId.isNullOrBlank()) {
            toast("方案信息缺失，请稍后重试")
            return
        }
        launchWithToaster {
            repository.confirmScheme(
                schemeId,
                selectedDays.toTrainingDayValues()
            ).collect(ConfirmUpdateTrainingDaysCollector(this@ExerciseHomeVM))
        }
    }

    /**
     * 应用定期评估是否自动弹出的结果。
     *
     * 只在用户未手动关闭（[periodicReviewHandled]）时才允许弹窗。
     */
    internal fun applyPeriodicReviewVisibility(shouldShow: Boolean) {
        // Once handled, both true and false results are ignored; before that, false can also hide
        // the dialog.
        if (!periodicReviewHandled) {
            _showPeriodicReview.value = shouldShow
        }
    }

    /** 将 DayOfWeek 集合转换为接口所需的 trainingDays 值列表 */
    private fun Set<DayOfWeek>.toTrainingDayValues(): List<Int> {
        // Maps ISO-style Monday=1 to Sunday=7 and sorts ascending; for example {SUNDAY, MONDAY}
        // becomes [1, 7]. Because the input is a Set, no value repeats.
        return map { day ->
            when (day) {
                DayOfWeek.MONDAY -> 1       //周一
                DayOfWeek.TUESDAY -> 2      //周二
                DayOfWeek.WEDNESDAY -> 3    //周三
                DayOfWeek.THURSDAY -> 4     //周四
                DayOfWeek.FRIDAY -> 5       //周五
                DayOfWeek.SATURDAY -> 6     //周六
                DayOfWeek.SUNDAY -> 7       //周日
            }
        }.sorted()
    }

    // ── 页面级业务入口 ────────────────────────────────────────────────────────
    /**
     * 查询某月运动天数。
     */
    fun monthSummary() {
        // No month parameter is passed; which month is summarised is decided by the repository.
        viewModelScope.launch {
            repository.monthSummary()
                .collect(MonthSummaryCollector(this@ExerciseHomeVM))
        }
    }

    /**
     * The last calendar() parameters are kept for refreshCalendar; all three stay null until
     * calendar() is first called.
     */
    private var lastCalendarStartDate: String? = null
    private var lastCalendarEndDate: String? = null
    private var lastCalendarViewType: String? = null

    /**
     * 查询日历。
     */
    fun calendar(startDate: String, endDate: String, viewType: String) {
        // The parameters are recorded before the request starts, so a refresh repeats them even if
        // this request fails.
        lastCalendarStartDate = startDate
        lastCalendarEndDate = endDate
        lastCalendarViewType = viewType
        viewModelScope.launch {
            repository.calendar(startDate, endDate, viewType)
                .collect(CalendarCollector(this@ExerciseHomeVM))
        }
    }

    /** 按最近一次记录的日历参数重新请求 */
    private fun refreshCalendar() {
        // Returns without a request until calendar() has been called once.
        val start = lastCalendarStartDate ?: return
        val end = lastCalendarEndDate ?: return
        val viewType = lastCalendarViewType ?: return
        calendar(start, end, viewType)
    }

    /**
     * 查询某天运动数据。
     */
    fun dayView(selectedDate: String) {
        viewModelScope.launch {
            repository.dayView(selectedDate)
                .collect(DayViewCollector(this@ExerciseHomeVM))
        }
    }

    /**
     * 查询是否存在运动打卡数据。
     */
    fun getSportClockIndexInfo() {
        launchWithToaster {
            repository.getSportClockIndexInfo()
                .collect(GetSportClockIndexInfoCollector(this@ExerciseHomeVM))
        }
    }

    /**
     * 查询运动分类列表。
     */
    fun getDefinitionCommonByParam() {
        viewModelScope.launch {
            // Fixed query: category 0, type 1, first page only, at most 15 entries; any further
            // pages are never requested here.
            val request = SportTypeRequest()
            request.category = 0
            request.type = 1
            request.pageNum = 1
            request.pageSize = 15
            repository.getDefinitionCommonByParam(request)
                .collect(GetDefinitionCommonByParamCollector(this@ExerciseHomeVM))
        }
    }

    /**
     * 保存或更新运动监测数据。
     */
    fun saveOrUpdateMonitorData(request: saveSportRecordBean, onSuccess: () -> Unit) {
        // The result reaches the caller only through onSuccess via the collector; no state flow of
        // this view model is passed to it.
        launchWithToaster {
            // 保存和更新这个都是走同样的接口，所以归为同一个Collector
            repository.saveOrUpdateMonitorData(request)
                .collect(SaveOrUpdateMonitorDataCollector(onSuccess))
        }
    }

    /**
     * 删除运动监测数据。
     */
    fun deleteMonitorData(monitorId: String, onSuccess: () -> Unit) {
        launchWithToaster {
            repository.deleteMonitorData(monitorId)
                .collect(DeleteMonitorDataCollector(onSuccess))
        }
    }

    /**
     * 保存或更新孕期档案。
     */
    fun saveOrUpdatePregnant(
        request: SaveOrUpdateProfileRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        launchWithToaster {
            repository.saveOrUpdatePregnant(request)
                .collect(SaveOrUpdatePregnantCollector(onSuccess, onError))
        }
    }

    /**
     * 获取订单列表，结果以 Boolean 回调
     */
    fun getAppOrderList(onSuccess: (Boolean) -> Unit) {
        // The collector turns the order list result into a single Boolean for the caller.
        launchWithToaster {
            repository.getAppOrderList()
                .collect(GetAppOrderListCollector(onSuccess))
        }
    }

    /**
     * 保存用户同意记录
     */
    fun saveConsentRecord(
        request: SaveConsentRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        launchWithToaster {
            repository.saveConsentRecord(request)
                .collect(SaveConsentRecordCollector(onSuccess, onError))
        }
    }

    /**
     * 查询运动自检状态。
     *
     * @param onPassed 自检通过时触发
     */
    fun getSportSelfCheck(onPassed: () -> Unit,onNeedSelfCheck: () -> Unit, onError: (String) -> Unit = {}) {
        // onError defaults to an empty lambda, so callers that leave it out do nothing for that
        // outcome.
        launchWithToaster(true) {
            repository.getSportSelfCheck()
                .collect(GetSportSelfCheckCollector(onPassed, onNeedSelfCheck, onError))
        }
    }

    /**
     * 设置待跳转的 topicId；页面消费后传入 null 清空。
     */
    fun setNavigateToPlayerTopicId(id: String?) {
        // A StateFlow gives its latest value to each new collector, so the id must be reset to
        // null after use or it would be delivered again.
        _navigateToPlayerTopicId.value = id
    }

    /**
     * 保存运动自检状态到后端，并交由结果处理决定后续跳转。
     *
     * @param selfCheckFlag 自检状态标记
     * @param topicId 训课课程 ID
     */
    fun saveSportSelfCheck(selfCheckFlag: Int, topicId: String) {
        launchWithToaster(true) {
            // The collector gets this view model, the flag and the topicId, so it can act on the
            // save result against this view model's state.
            repository.saveSportSelfCheck(selfCheckFlag)
                .collect(SaveSportSelfCheckCollector(this@ExerciseHomeVM, selfCheckFlag, topicId))
        }
    }

    /**
     * 获取缓存的课程详情。
     */
    fun getCachedTopicCourseDetail(topicId: String?): TopicCourseDetail? {
        // Synchronous lookup in the repository's cache; no request is started here.
        return repository.getCachedTopicCourseDetail(topicId)
    }
}
