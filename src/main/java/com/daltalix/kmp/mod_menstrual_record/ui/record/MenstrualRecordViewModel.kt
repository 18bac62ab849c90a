/*
 * Drives the menstrual record screen. The page sends MenstrualRecordIntent values to onIntent,
 * which updates one MenstrualRecordUiState flow and emits one-off MenstrualRecordSideEffect
 * values, such as toasts and navigation, through a buffered channel. Loading, picking a date and
 * changing the month start repository calls for cycle records, per-day extras, mood and
 * intercourse dates. Their results go to collector objects that are given this view model. Turning
 * the period switch on compares the selected day with the current and next cycle records to add,
 * extend or move a cycle start, or to ask first. Flags set before navigating away decide what
 * RefreshAfterSetting reloads.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_menstrual_record.bean.IntercourseSaveRequest
import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordSaveRequest
import com.daltalix.kmp.mod_menstrual_record.bean.emotionDisplay
import com.daltalix.kmp.mod_menstrual_record.domain.MenstrualRecordInfo
import com.daltalix.kmp.mod_menstrual_record.domain.MenstrualRecordManager
import com.daltalix.kmp.mod_menstrual_record.domain.toCnMonthDay
import com.daltalix.kmp.mod_menstrual_record.domain.toLocalDateOrNull
import com.daltalix.kmp.mod_menstrual_record.domain.toYmd
import com.daltalix.kmp.mod_menstrual_record.domain.todayLocalDate
import com.daltalix.kmp.mod_menstrual_record.repository.MenstrualRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth
import kotlinx.datetime.daysUntil
import kotlinx.datetime.number

/**
 * repository supplies cycle records, mood and intercourse data, and dictionaryRepository supplies
 * the option lists for the flow, colour and dysmenorrhea pickers.
 */
class MenstrualRecordViewModel(
    internal val repository: MenstrualRepository,
    private val dictionaryRepository: DictionaryRepository
) : BaseViewModel() {
    /**
     * Set by the first Load, so any later Load intents are ignored.
     */
    private var hasInitialLoaded: Boolean = false
    /**
     * Set before opening the settings or pregnancy edit pages. RefreshAfterSetting clears it and
     * then reloads the cycle records.
     */
    private var refreshRecordsOnResume: Boolean = false
    /**
     * Set before opening the ovulation, weight or mood detail pages. RefreshAfterSetting clears it
     * and then reloads the extras for the selected date.
     */
    private var refreshDayExtrasOnResume: Boolean = false
    /**
     * Increased before each day-extras or mood request, and each request captures the new value.
     * refreshMoodExtra drops a reply whose captured id no longer matches. Both paths share this
     * counter, so starting either one makes every earlier captured id stale.
     */
    internal var dayExtrasRequestId: Int = 0

    internal val _uiState = MutableStateFlow(createInitialState())
    val uiState: StateFlow<MenstrualRecordUiState> = _uiState.asStateFlow()

    /**
     * receiveAsFlow gives each effect to a single collector, once. Effects sent while nothing is
     * collecting wait in the buffer.
     */
    private val _sideEffect = Channel<MenstrualRecordSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<MenstrualRecordSideEffect> = _sideEffect.receiveAsFlow()

    // 页面通过 intent 触发数据加载、日期选择、弹窗操作和业务保存。
    fun onIntent(intent: MenstrualRecordIntent) {
        when (intent) {
            // Only the first Load runs loadInitial.
            MenstrualRecordIntent.Load -> if (!hasInitialLoaded) {
                hasInitialLoaded = true
                loadInitial()
            }
            MenstrualRecordIntent.RefreshAfterSetting -> {
                // Both flags are read and cleared before any reload starts. A second
                // RefreshAfterSetting that arrives during the reload therefore does nothing, and a
                // resume with no flag set makes no request.
                val needsRecords = refreshRecordsOnResume
                val needsDayExtras = refreshDayExtrasOnResume
                if (!needsRecords && !needsDayExtras) return
                refreshRecordsOnResume = false
                refreshDayExtrasOnResume = false
                if (needsRecords) refreshRecords()
                if (needsDayExtras) refreshDayExtras(_uiState.value.selectedDate)
            }
            is MenstrualRecordIntent.SelectDate -> {
                // A future date shows a toast and leaves the state untouched.
                if (intent.date > todayLocalDate()) {
                    emitSideEffect(MenstrualRecordSideEffect.ShowToast("不能选择未来日期"))
                    return
                }
                updateSelectedDate(intent.date)
            }
            is MenstrualRecordIntent.ChangeVisibleMonth -> {
                // The selected date is kept. Only the visible month and its intercourse dates
                // change, and the month is fetched only when it really differs.
                if (_uiState.value.visibleMonth != intent.month) {
                    _uiState.update {
                        it.copy(
                            visibleMonth = intent.month
                        )
                    }
                    refreshSexDates(intent.month)
                }
            }
            // Goes through updateSelectedDate, so the record info, the hint and the month are all
            // recomputed for today.
            MenstrualRecordIntent.BackToToday -> updateSelectedDate(todayLocalDate())
            MenstrualRecordIntent.OpenMonthPicker -> _uiState.update { it.copy(showMonthPicker = true) }
            MenstrualRecordIntent.DismissMonthPicker -> _uiState.update { it.copy(showMonthPicker = false) }
            is MenstrualRecordIntent.ConfirmMonthPicker -> {
                // The picker is closed first, and then day 1 of the chosen month becomes the
                // selected date. For example, month 7 of year Y selects Y-07-01.
                _uiState.update { it.copy(showMonthPicker = false) }
                updateSelectedDate(
                    LocalDate(
                        year = intent.yearMonth.year,
                        month = intent.yearMonth.month.number,
                        day = 1
                    )
                )
            }
            MenstrualRecordIntent.TogglePeriodSwitch -> togglePeriodSwitch()
            is MenstrualRecordIntent.OpenDictionaryPicker -> openDictionaryPicker(intent.type)
            MenstrualRecordIntent.DismissDictionaryPicker -> _uiState.update {
                it.copy(showDictionaryPicker = false)
            }
            is MenstrualRecordIntent.ConfirmDictionaryPicker -> saveDictionaryValue(intent.value)
            MenstrualRecordIntent.ConfirmEarlyStart -> confirmEarlyStart()
            // Clearing the pending id means the next toggle is judged from scratch.
            MenstrualRecordIntent.CancelEarlyStart -> _uiState.update {
                it.copy(
                    periodExpanded = false,
                    showEarlyStartDialog = false,
                    pendingEarlyStartCycleId = null
                )
            }
            // Closing this dialog also collapses the period section that the attempt had opened.
            MenstrualRecordIntent.DismissTooCloseDialog -> _uiState.update {
                it.copy(periodExpanded = false, showTooCloseDialog = false)
            }
            MenstrualRecordIntent.OpenPregnancyStatus -> _uiState.update {
                it.copy(showPregnancyConfirmDialog = true)
            }
            MenstrualRecordIntent.ConfirmPregnancyStatus -> {
                _uiState.update {
                    it.copy(
                        showPregnancyConfirmDialog = false
                    )
                }
                // The flag is set before navigating, so the return trip reloads the cycle records.
                refreshRecordsOnResume = true
                emitSideEffect(MenstrualRecordSideEffect.NavigatePregnancyEdit)
            }
            MenstrualRecordIntent.DismissPregnancyConfirm -> _uiState.update { it.copy(showPregnancyConfirmDialog = false) }
            MenstrualRecordIntent.OpenSetting -> {
                refreshRecordsOnResume = true
                emitSideEffect(MenstrualRecordSideEffect.NavigateSetting)
            }
            MenstrualRecordIntent.ToggleSex -> toggleSex()
            MenstrualRecordIntent.OpenOvulation -> {
                refreshDayExtrasOnResume = true
                emitSideEffect(MenstrualRecordSideEffect.NavigateOvulation)
            }
            MenstrualRecordIntent.OpenWeight -> {
                refreshDayExtrasOnResume = true
                emitSideEffect(MenstrualRecordSideEffect.NavigateWeight)
            }
            MenstrualRecordIntent.OpenMood -> {
                // If the day has a mood record, its detail page opens and the extras are marked
                // for reload. Otherwise the chooser opens for the selected date, or for today when
                // nothing is selected, and RefreshMoodAfterNativeRecord reloads the mood
                // afterwards.
                if (_uiState.value.hasMoodData) {
                    refreshDayExtrasOnResume = true
                    emitSideEffect(MenstrualRecordSideEffect.NavigateMoodDetail(_uiState.value.moodRecordId))
                } else {
                    val selectedDate = _uiState.value.selectedDate?.toYmd() ?: todayLocalDate().toYmd()
                    emitSideEffect(MenstrualRecordSideEffect.NavigateMoodChooser(selectedDate))
                }
            }
            MenstrualRecordIntent.RefreshMoodAfterNativeRecord -> refreshMoodExtra(_uiState.value.selectedDate)
        }
    }

    /**
     * Dictionaries are applied first from the cache. Then the intercourse dates, the day extras
     * and the records are requested, and only the records request asks for the loading indicator.
     */
    private fun loadInitial() {
        loadDictionaries()
        refreshSexDates(_uiState.value.visibleMonth)
        refreshDayExtras(_uiState.value.selectedDate)
        refreshRecords(showLoading = true)
    }

    private fun loadDictionaries() {
        // Cached options are applied at once, so the pickers have options before the flow emits.
        // Every emission for the life of viewModelScope re-reads the cache, and the emitted value
        // itself is not used.
        applyDictionariesFromCache()
        viewModelScope.launch {
            dictionaryRepository.dictionaryFlow.collect {
                applyDictionariesFromCache()
            }
        }
    }

    // 从字典仓库读取经量、颜色、痛经的选项。
    internal fun applyDictionariesFromCache() {
        // A dictionary id that is missing gives an empty option list, through orEmpty.
        _uiState.update {
            it.copy(
                flowOptions = dictionaryRepository.getDictionaryById("1960536334562070530").orEmpty().toDictionaryOptions(),
                colorOptions = dictionaryRepository.getDictionaryById("1960536721805381633").orEmpty().toDictionaryOptions(),
                dysmenorrheaOptions = dictionaryRepository.getDictionaryById("1960539585856507905").orEmpty().toDictionaryOptions()
            )
        }
    }

    internal fun refreshRecords(showLoading: Boolean = false) {
        // When there is no logged-in user, nothing is requested and the state is left as it is.
        val userId = HostProfileBridge.getUserInfo()?.id ?: return
        launchWithToaster(showLoading) {
            repository.getUserCycleRecordList(userId).collect(MenstrualRecordRecordsCollector(this@MenstrualRecordViewModel))
        }
    }

    internal fun updateSelectedDate(date: LocalDate) {
        // The previous date and the current month are read before the update because the update
        // overwrites both.
        val previousSelectedDate = _uiState.value.selectedDate
        // The period and cycle lengths come from the pregnancy profile, with 5 and 28 as the
        // defaults. MenstrualRecordManager uses them to build the info and the next ovulation day.
        val (periodDuration, cycleDuration) = pregnancyCycleConfig()
        val info = MenstrualRecordManager.getRecordInfo(
            date,
            periodDuration,
            cycleDuration
        )
        val ovulationDay = MenstrualRecordManager.getNextOvulationDay(cycleDuration)
        val today = todayLocalDate()
        val targetMonth = YearMonth(date.year, date.month)
        val monthChanged = _uiState.value.visibleMonth != targetMonth
        // periodExpanded is true only when the date falls inside an existing record's
        // menstruation. sexOn is read from the sexDates already in state, and when monthChanged is
        // true those dates still belong to the previous month.
        _uiState.update {
            it.copy(
                selectedDate = date,
                visibleMonth = targetMonth,
                selectedInfo = info,
                showBackToday = date != today,
                ovulationHint = ovulationHintText(ovulationDay, today),
                periodExpanded = info.currentRecord != null && info.isInMenstrual,
                sexOn = date.toYmd() in it.sexDates
            )
        }
        // Extras are fetched only when the date really changes. BackToToday while today is already
        // selected recomputes the state without a request.
        if (previousSelectedDate != date) {
            refreshDayExtras(date)
        }
        if (monthChanged) {
            refreshSexDates(targetMonth)
        }
    }

    private fun refreshDayExtras(date: LocalDate?) {
        // A null date sends nothing. The id taken here lets a later selection make this request
        // stale.
        val selectedYmd = date?.toYmd() ?: return
        val requestId = ++dayExtrasRequestId
        launchWithToaster(isShowLoading = false) {
            refreshDayExtras(requestId, selectedYmd)
        }
    }

    private fun refreshMoodExtra(date: LocalDate?) {
        val selectedYmd = date?.toYmd() ?: return
        val requestId = ++dayExtrasRequestId
        launchWithToaster(isShowLoading = false) {
            // first() takes a single emission. A reply that arrives after a newer request was
            // started leaves the state alone.
            repository.getLatestEmotionOnOrBefore(selectedYmd).first().let { result ->
                if (requestId != dayExtrasRequestId) return@launchWithToaster
                // On success, the reply replaces all four mood fields, and no record means no
                // mood. On any other result, the existing mood fields are kept.
                val emotionRecord = (result as? ApiResult.Success)?.data
                /*
                 * 接口成功时以返回结果为准（为空表示没有心情记录），
                 * 其他结果保留原有的心情状态。
                 */
                _uiState.update {
                    it.copy(
                        moodText = if (result is ApiResult.Success) emotionDisplay(emotionRecord?.emotion)
                            else it.moodText,
                        moodEmotion = if (result is ApiResult.Success) emotionRecord?.emotion else it.moodEmotion,
                        hasMoodData = if (result is ApiResult.Success) emotionRecord != null else it.hasMoodData,
                        moodRecordId = if (result is ApiResult.Success) emotionRecord?.id else it.moodRecordId
                    )
                }
            }
        }
    }

    private fun refreshSexDates(month: YearMonth?) {
        if (month == null) return
        // A null month sends nothing.
        val apiMonth = month.toApiMonth()
        launchWithToaster(isShowLoading = false) {
            repository.listIntercourseByMonth(apiMonth).collect(RefreshSexDatesCollector(this@MenstrualRecordViewModel))
        }
    }

    private fun toggleSex() {
        val selectedDate = _uiState.value.selectedDate ?: return
        val ymd = selectedDate.toYmd()
        // The target is the opposite of the current membership: 1 when the day is not in sexDates,
        // 0 when it is. The collector receives both the target and the day.
        val targetIntercourse = if (ymd !in _uiState.value.sexDates) 1 else 0
        launchWithToaster(isShowLoading = true) {
            repository.saveOrUpdateIntercourse(IntercourseSaveRequest(ymd, targetIntercourse))
                .collect(ToggleSexCollector(this@MenstrualRecordViewModel, targetIntercourse, ymd))
        }
    }

    private fun YearMonth.toApiMonth(): String {
        // Gives the year, then the month padded to two digits. Month 3 gives "Y-03", and month 11
        // gives "Y-11".
        return "$year-${month.number.toString().padStart(2, '0')}"
    }

    private fun togglePeriodSwitch() {
        val info = _uiState.value.selectedInfo ?: return
        // The switch turns on when the day has no record or lies outside menstruation. Otherwise
        // the action is a delete.
        val isOpenAction = info.currentRecord == null || !info.isInMenstrual
        if (!isOpenAction) {
            // The start day cannot be deleted when the manager holds only one record, so at least
            // one period stays recorded.
            if (info.isMenstrualStart && MenstrualRecordManager.recordArray.size == 1) {
                emitSideEffect(MenstrualRecordSideEffect.ShowToast("需保留至少一次经期记录"))
                return
            }
            deleteRecord(info)
            // The section collapses right away, without waiting for the delete reply.
            _uiState.update {
                it.copy(
                    periodExpanded = false
                )
            }
            return
        }

        handlePeriodOn(info)
    }

    /**
     * Picks a path by whether a current record and a next record exist. A date that is missing or
     * cannot be parsed ends the action silently.
     */
    private fun handlePeriodOn(info: MenstrualRecordInfo) {
        val date = info.date ?: return
        if (info.currentRecord == null && info.nextRecord != null) {
            val nextStart = info.nextRecord?.cycleStartDate?.toLocalDateOrNull() ?: return
            // Counts the days strictly between the selected date and the next start. For example,
            // selecting the 10th with the next start on the 20th gives 10 − 1 = 9, which is at
            // most 15, so the early-start dialog is shown.
            val newPeriodDays = date.daysUntil(nextStart).toInt() - 1
            when {
                newPeriodDays <= 15 -> showEarlyStartDialog(info.nextRecord?.id)
                newPeriodDays > 15 -> addNewRecord(date)
            }
            return
        }

        if (info.currentRecord != null && info.nextRecord != null) {
            val currentEnd = info.currentRecord?.menstrualEndDate?.toLocalDateOrNull() ?: return
            val nextStart = info.nextRecord?.cycleStartDate?.toLocalDateOrNull() ?: return
            // newHistoryDays is the gap after the current period's end, and newCycleDays is the
            // gap before the next start. For example, an end on the 5th, the 8th selected and a
            // next start on the 30th give 2 and 21, so the record is extended. An end on the 5th,
            // the 20th selected and a next start on the 28th give 14 and 7, so the early-start
            // dialog is shown.
            val newHistoryDays = currentEnd.daysUntil(date).toInt() - 1
            val newCycleDays = date.daysUntil(nextStart).toInt() - 1
            when {
                newHistoryDays >= 5 && newCycleDays <= 15 -> showEarlyStartDialog(info.nextRecord?.id)
                newHistoryDays < 5 && newCycleDays >= 5 -> extendRecord(info.currentRecord?.id, date)
                newHistoryDays >= 5 && newCycleDays > 15 -> addNewRecord(date)
                else -> _uiState.update { it.copy(showTooCloseDialog = true) }
            }
            return
        }

        if (info.currentRecord != null && info.nextRecord == null) {
            val currentEnd = info.currentRecord?.menstrualEndDate?.toLocalDateOrNull() ?: return
            // For example, an end on the 5th and the 9th selected give 3, which is under 5, so the
            // period is extended to the 9th. A gap of 5 or more starts a new record instead.
            val newPeriodDays = currentEnd.daysUntil(date).toInt() - 1
            if (newPeriodDays < 5) {
                extendRecord(info.currentRecord?.id, date)
            } else {
                addNewRecord(date)
            }
            return
        }

        if (info.currentRecord == null && info.nextRecord == null) {
            addNewRecord(date)
        }
    }

    /**
     * Keeps the section expanded and remembers the next cycle's id until confirmEarlyStart or
     * CancelEarlyStart uses it.
     */
    private fun showEarlyStartDialog(cycleId: String?) {
        _uiState.update {
            it.copy(
                periodExpanded = true,
                showEarlyStartDialog = true,
                pendingEarlyStartCycleId = cycleId
            )
        }
    }

    /**
     * The dialog state is cleared before saving. The start is then moved to the selected date in
     * state, under the remembered cycle id.
     */
    private fun confirmEarlyStart() {
        val selectedDate = _uiState.value.selectedDate ?: return
        val cycleId = _uiState.value.pendingEarlyStartCycleId
        _uiState.update {
            it.copy(
                showEarlyStartDialog = false,
                pendingEarlyStartCycleId = null
            )
        }
        resetRecordStart(cycleId = cycleId, date = selectedDate)
    }

    private fun openDictionaryPicker(type: MenstrualDictionaryType) {
        val info = _uiState.value.selectedInfo ?: return
        // The picker opens with the day's current value, which is null when the day has no
        // menstrual item.
        val current = when (type) {
            MenstrualDictionaryType.FLOW -> "流量" to info.menstrualItem?.flow
            MenstrualDictionaryType.COLOR -> "颜色" to info.menstrualItem?.color
            MenstrualDictionaryType.DYSMENORRHEA -> "痛经" to info.menstrualItem?.dysmenorrhea
        }
        _uiState.update {
            it.copy(
                showDictionaryPicker = true,
                dictionaryPickerTitle = current.first,
                dictionaryPickerType = type,
                dictionaryPickerValue = current.second
            )
        }
    }

    // 当天已有记录项则按 id 编辑，否则挂到当前周期下新增；只提交当前选择器对应的字段。
    private fun saveDictionaryValue(value: String) {
        val state = _uiState.value
        val selectedInfo = state.selectedInfo ?: return
        val pickerType = state.dictionaryPickerType ?: return
        // When editing an existing item, only its id and the chosen field are sent. A new item
        // instead carries beginFlag false, the current cycle id and the day at midnight. takeIf
        // leaves the two fields that were not picked null.
        val isEditItem = selectedInfo.menstrualItem?.id != null
        val request = MenstrualRecordSaveRequest(
            beginFlag = if (isEditItem) null else false,
            id = selectedInfo.menstrualItem?.id,
            cycleId = if (isEditItem) null else selectedInfo.currentRecord?.id,
            menstrualDate = if (isEditItem) null else selectedInfo.date?.let(::toApiDateTime),
            flow = value.takeIf { pickerType == MenstrualDictionaryType.FLOW },
            color = value.takeIf { pickerType == MenstrualDictionaryType.COLOR },
            dysmenorrhea = value.takeIf { pickerType == MenstrualDictionaryType.DYSMENORRHEA },
            pregnantId = HostProfileBridge.getPregnancyProfile()?.id,
            userId = HostProfileBridge.getUserInfo()?.id
        )
        // The picker closes before the save reply arrives.
        _uiState.update {
            it.copy(
                showDictionaryPicker = false
            )
        }
        saveRecord(request)
    }

    private fun addNewRecord(date: LocalDate) {
        // A new cycle starts with beginFlag true and no cycle id.
        val request = MenstrualRecordSaveRequest(
            beginFlag = true,
            menstrualDate = toApiDateTime(date),
            pregnantId = HostProfileBridge.getPregnancyProfile()?.id,
            userId = HostProfileBridge.getUserInfo()?.id
        )
        saveRecord(request)
        // The section expands right away, without waiting for the save reply.
        _uiState.update {
            it.copy(
                periodExpanded = true
            )
        }
    }

    private fun resetRecordStart(cycleId: String?, date: LocalDate) {
        // This is the same as starting a new cycle, except that the cycle id names the existing
        // cycle whose start moves to this date.
        val request = MenstrualRecordSaveRequest(
            beginFlag = true,
            cycleId = cycleId,
            menstrualDate = toApiDateTime(date),
            pregnantId = HostProfileBridge.getPregnancyProfile()?.id,
            userId = HostProfileBridge.getUserInfo()?.id
        )
        saveRecord(request)
    }

    private fun extendRecord(cycleId: String?, date: LocalDate) {
        // beginFlag false adds this date as a day of the current cycle.
        val request = MenstrualRecordSaveRequest(
            beginFlag = false,
            cycleId = cycleId,
            menstrualDate = toApiDateTime(date),
            pregnantId = HostProfileBridge.getPregnancyProfile()?.id,
            userId = HostProfileBridge.getUserInfo()?.id
        )
        saveRecord(request)
        _uiState.update {
            it.copy(
                periodExpanded = true
            )
        }
    }

    private fun deleteRecord(info: MenstrualRecordInfo) {
        // When the item has a non-blank id, it is deleted by that id. Otherwise the delete is sent
        // by cycle id and day, so exactly one of the two ways is filled in.
        val itemId = info.menstrualItem?.id?.takeIf { it.isNotBlank() }
        val cycleId = if (itemId == null) info.currentRecord?.id else null
        val recordDate = if (itemId == null) info.date?.toYmd() else null
        launchWithToaster(isShowLoading = true) {
            repository.deleteRecord(
                itemId,
                cycleId,
                recordDate
            ).collect(MenstrualRecordDeleteCollector(this@MenstrualRecordViewModel))
        }
    }

    private fun saveRecord(request: MenstrualRecordSaveRequest) {
        // Every save path ends here and shares one collector for the reply.
        launchWithToaster(isShowLoading = true) {
            repository.saveOrUpdateRecord(request).collect(SaveRecordCollector(this@MenstrualRecordViewModel))
        }
    }

    fun earlyStartDialogContent(): String {
        // Gives an empty string when nothing is selected. A date that cannot be parsed appears as
        // empty text inside the message.
        val info = _uiState.value.selectedInfo ?: return ""
        val nextStart = info.nextRecord?.cycleStartDate?.toLocalDateOrNull()?.toCnMonthDay().orEmpty()
        val selectedDate = info.date?.toCnMonthDay().orEmpty()
        return "您已在${nextStart}标记了月经开始日，确定将月经开始日提前到${selectedDate}吗？"
    }

    private fun pregnancyCycleConfig(): Pair<Int, Int> {
        val profile = HostProfileBridge.getPregnancyProfile()
        // A missing profile or missing field falls back to 5 period days and a 28-day cycle.
        val periodDuration = profile?.menstrualPeriod ?: 5
        val cycleDuration = profile?.menstrualCycle ?: 28
        return periodDuration to cycleDuration
    }

    private fun ovulationHintText(ovulationDay: LocalDate?, today: LocalDate): String {
        // No predicted day gives an empty hint. A day equal to today gives the "today" text, and
        // any other day appends its month and day.
        ovulationDay ?: return ""
        return if (ovulationDay == today) {
            "预测今天是排卵日"
        } else {
            "预测下次排卵日" + ovulationDay.toCnMonthDay()
        }
    }

    /**
     * The API expects the day followed by a midnight time.
     */
    private fun toApiDateTime(date: LocalDate): String = "${date.toYmd()} 00:00:00"

    internal fun emitSideEffect(effect: MenstrualRecordSideEffect) {
        // Sending happens in a launched coroutine, so non-suspending callers can emit effects.
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    companion object {
        /**
         * The screen starts with today selected and today's month visible, and every other field
         * takes its default.
         */
        private fun createInitialState(): MenstrualRecordUiState {
            val today = todayLocalDate()
            return MenstrualRecordUiState(
                selectedDate = today,
                visibleMonth = YearMonth(today.year, today.month)
            )
        }
    }
}
