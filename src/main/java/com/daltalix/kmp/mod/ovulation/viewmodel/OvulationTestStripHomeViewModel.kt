/*
 * Drives the ovulation test strip home screen by loading the user's menstrual cycles, then the
 * strip records of the selected cycle, and turning both into an immutable OvulationUiState
 * published through a StateFlow. UI actions arrive through onIntent, which either changes that
 * state, reloads records, or sends one-shot navigation events down a buffered channel. Each
 * non-empty cycle result starts a record load for the newest cycle. A record load for the current
 * cycle may start an AI trend request, and a collector launched in init mirrors that request's
 * progress back into the state. Record loads share recordJob and recordSignatures, so only the
 * latest load applies and AI trends are requested only for new or changed records.
 */
package com.daltalix.kmp.mod.ovulation.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod.ovulation.analyzer.OvulationGrade
import com.daltalix.kmp.mod.ovulation.model.OvulationTestStripRecordsBean
import com.daltalix.kmp.mod.ovulation.repository.OvulationTestStripHomeRepository
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationIntent
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationSideEffect
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationUiState
import com.daltalix.kmp.mod.ovulation.usecase.OvulationAiTrendState
import com.daltalix.kmp.mod.ovulation.usecase.OvulationAiTrendUseCase
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.formatToLocalDateTime
import com.daltalix.kmp.overseas.utils.formatToString
import kotlin.time.Clock
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class OvulationTestStripHomeViewModel(
    private val repository: OvulationTestStripHomeRepository
) : BaseViewModel() {
    private companion object {
        const val TAG = "OvulationHome"
    }

    private val _uiState = MutableStateFlow(OvulationUiState(cycles = emptyList(), selectedCycleIndex = 0))
    val uiState: StateFlow<OvulationUiState> = _uiState.asStateFlow()

    /**
     * The buffered channel lets send return without waiting while there is room. receiveAsFlow
     * hands each effect to a single collector, so an effect is delivered once rather than replayed
     * like state.
     */
    private val _sideEffect = Channel<OvulationSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<OvulationSideEffect> = _sideEffect.receiveAsFlow()
    /**
     * The use case lives as long as this ViewModel, and its state flow is the source read by
     * observeAiTrendState.
     */
    private val aiTrendUseCase = OvulationAiTrendUseCase(5, 3000L)

    // Signature of the last loaded records per date range, used to skip redundant AI trend requests
    private val recordSignatures = mutableMapOf<String, String>()

    // The running record request, replaced by each new one so only the latest result is shown
    private var recordJob: Job? = null

    /**
     * The collector is launched before the first load, which is the earliest point a trend request
     * can start.
     */
    init {
        observeAiTrendState()
        getUserMenstrualCyclePeriodList(showLoading = true)
    }

    private fun observeAiTrendState() {
        viewModelScope.launch {
            aiTrendUseCase.state.collect { state ->
                when (state) {
                    OvulationAiTrendState.Idle -> Unit
                    // Detail is collapsed while generating, so a panel opened for the previous
                    // trend does not stay expanded.
                    OvulationAiTrendState.Generating -> _uiState.update {
                        it.copy(aiTrendPolling = true, aiDetailExpanded = false)
                    }

                    is OvulationAiTrendState.Success -> _uiState.update {
                        // Null response fields become empty strings, and the compliance text is a
                        // fixed disclaimer added here rather than taken from the response.
                        it.copy(
                            aiTrendPolling = false,
                            aiTrend = OvulationUiState.OvulationAiTrend(
                                conclusion = state.data.conclusion.orEmpty(),
                                suggestion = state.data.actionAdvice.orEmpty(),
                                trendInterpretation = state.data.trendReading.orEmpty(),
                                guidance = state.data.guidance.orEmpty(),
                                compliance = "内容由 AI 结合试纸趋势与经期数据生成，仅供参考，不作为诊疗依据。"
                            )
                        )
                    }

                    is OvulationAiTrendState.Failure -> _uiState.update {
                        // Failure only clears the polling flag, and any earlier aiTrend stays in
                        // state.
                        it.copy(aiTrendPolling = false)
                    }
                }
            }
        }
    }

    fun onIntent(intent: OvulationIntent) {
        when (intent) {
            is OvulationIntent.SwitchCycle -> switchCycle(intent.delta)
            OvulationIntent.ToggleAiDetail -> toggleAiDetail()
            OvulationIntent.ToggleComparisonExpand -> toggleComparisonExpand()
            is OvulationIntent.OpenRecordDetail -> emitSideEffect(OvulationSideEffect.NavigateToDetail(intent.data))
            OvulationIntent.OpenReminder -> emitSideEffect(OvulationSideEffect.NavigateToReminder)
            OvulationIntent.AddStrip -> emitSideEffect(OvulationSideEffect.NavigateToCapture)
            // Reloads the selected cycle without a spinner. Index 0 counts as current because
            // cycles are stored newest first. A null or out-of-range cycle makes getTestTripRecord
            // clear the record data.
            OvulationIntent.RefreshData -> _uiState.value.let { state ->
                val cycle = state.cycles?.getOrNull(state.selectedCycleIndex)
                getTestTripRecord(cycle?.startDate, cycle?.endDate, showLoading = false, isCurrentCycle = state.selectedCycleIndex == 0 || cycle?.isCurrent == true)
            }
        }
    }

    private fun switchCycle(delta: Int) {
        val current = _uiState.value
        // Subtracting moves toward newer cycles for a positive delta. With three cycles at index
        // 1, a delta of 1 gives 0 and a delta of -1 gives 2, while a delta of 1 at index 0 gives
        // -1 and the switch is ignored.
        val nextIndex = current.selectedCycleIndex - delta
        // While cycles is still null the bound check is skipped, so the switch proceeds with a
        // null cycle and clears the record data.
        if (current.cycles != null && nextIndex !in current.cycles.indices) {
            return
        }
        val cycle = current.cycles?.getOrNull(nextIndex)
        getTestTripRecord(cycle?.startDate, cycle?.endDate, showLoading = true, isCurrentCycle = nextIndex == 0 || cycle?.isCurrent == true)
        _uiState.update {
            // Switching resets both expansions. A null comparison flag reads as expanded.
            it.copy(
                selectedCycleIndex = nextIndex,
                aiDetailExpanded = false,
                comparisonExpanded = null
            )
        }
    }

    private fun toggleAiDetail() {
        _uiState.update { it.copy(aiDetailExpanded = !it.aiDetailExpanded) }
    }

    /**
     * The toggle reads the derived isComparisonExpanded, so the first toggle after a reset to null
     * stores false.
     */
    private fun toggleComparisonExpand() {
        _uiState.update { state ->
            state.copy(comparisonExpanded = !state.isComparisonExpanded)
        }
    }

    /**
     * Sending inside a coroutine keeps onIntent non-suspending, and effects wait in the channel
     * until the UI collects them.
     */
    private fun emitSideEffect(effect: OvulationSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }

    /**
     * The same showLoading flag is passed on to the follow-up record load for the newest cycle.
     */
    private fun getUserMenstrualCyclePeriodList(showLoading: Boolean = false) {
        if (showLoading) {
            showLoading()
        }
        viewModelScope.launch {
            repository.getUserMenstrualCyclePeriodList().collect { result ->
                hideLoading()
                // Loading is hidden for every emission, and a null or empty result leaves the
                // existing cycles untouched.
                if (result.isNullOrEmpty()) return@collect
                val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                // Periods are mapped in repository order and then reversed, so the last period
                // returned sits at index 0, which the rest of the class treats as newest.
                val cycles = result.map { period ->
                    val startDate = period.cycleStartDate?.formatToLocalDateTime("yyyy-MM-dd")
                    val endDate = period.cycleEndDate?.formatToLocalDateTime("yyyy-MM-dd")
                    // Only the calendar date is compared, so an end date of today marks the cycle
                    // current even when now is past the parsed end instant. Such a cycle also gets
                    // the today label.
                    val isToday = endDate?.year == today.year && endDate.month == today.month && endDate.day == today.day
                    // A period missing either date is never marked current.
                    val isCurrent = if (startDate != null && endDate != null) {
                        val now = Clock.System.now().toEpochMilliseconds()
                        val start = startDate.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
                        val end = endDate.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
                        isToday || now in start..end
                    } else false

                    // Labels use unpadded month/day. A missing date leaves its side blank, so the
                    // label can be just the dash.
                    val startLabel = startDate?.formatToString("M/d").orEmpty()
                    val endLabel = when {
                        isToday -> "今天"
                        endDate != null -> endDate.formatToString("M/d").orEmpty()
                        else -> ""
                    }
                    // Raw date strings are kept because they are later sent back as the record
                    // query bounds and the signature key.
                    OvulationUiState.OvulationCycle(
                        isCurrent = isCurrent,
                        startDate = period.cycleStartDate.orEmpty(),
                        endDate = period.cycleEndDate.orEmpty(),
                        periodLabel = "$startLabel—$endLabel"
                    )
                }.reversed()

                _uiState.update {
                    it.copy(
                        cycles = cycles
                    )
                }
                // The list is non-empty here since result was, and the newest cycle is loaded as
                // current whatever its isCurrent flag says.
                cycles.firstOrNull().let {
                    getTestTripRecord(it?.startDate, it?.endDate, showLoading, isCurrentCycle = true)
                }
            }
        }
    }

    private fun getTestTripRecord(
        startDate: String?,
        endDate: String?,
        showLoading: Boolean = false,
        isCurrentCycle: Boolean = false
    ) {
        // The previous job is cancelled before the blank check, so a stale response cannot
        // overwrite the cleared state.
        recordJob?.cancel()
        if (startDate.isNullOrBlank() || endDate.isNullOrBlank()) {
            _uiState.update {
                it.copy(
                    curTestStripData = null,
                    curTestStripDataCycle = null
                )
            }
            // The cancelled request would have hidden any loading it showed.
            hideLoading()
            return
        }
        if (showLoading) {
            showLoading()
        }
        recordJob = viewModelScope.launch {
            repository.getTestStripRecords(startDate, endDate)
                .collect { result ->
                    hideLoading()
                    // On failure the spinner is hidden but the previous records stay shown.
                    if (result?.first != true) return@collect
                    val rangeKey = "$startDate~$endDate"
                    val signature = buildRecordSignature(result.second)
                    // On a range's first load there is no key, so a trend is requested. A refresh
                    // with identical records matches the stored signature and skips the request.
                    // One added record changes the signature, so recordsChanged is true and a
                    // trend is requested again.
                    val recordsChanged = recordSignatures.containsKey(rangeKey) && recordSignatures[rangeKey] != signature
                    val shouldRequestAiTrend = !recordSignatures.containsKey(rangeKey) || recordsChanged
                    recordSignatures[rangeKey] = signature
                    // Null days or null record lists become empty lists instead of dropping the
                    // day group.
                    val records = result.second?.map { day ->
                        val date = day.recordDate?.formatToLocalDateTime("yyyy-MM-dd")?.formatToString("M/d").orEmpty()
                        // A blank relativeDay gives an empty label, and otherwise the number is
                        // wrapped in a day-count phrase.
                        val relativeDay = if (day.relativeDay.isNullOrBlank()) "" else "第${day.relativeDay}天"
                        val items = day.records?.map { item ->
                            val grade = OvulationGrade.fromGradeIndex(item.result)
                            // Time is parsed with the full timestamp pattern and converted to
                            // epoch millis in the device's current zone.
                            val testTime =item.testTime?.formatToLocalDateTime("yyyy-MM-dd HH:mm:ss")
                            OvulationUiState.OvulationRecord(
                                id = item.id,
                                testTime = testTime?.toInstant(TimeZone.currentSystemDefault())?.toEpochMilliseconds(),
                                timeLabel = testTime?.formatToString("HH:mm").orEmpty(),
                                result = grade,
                                resultLabel = grade.label,
                                imageUrl = item.imageUrl.orEmpty()
                            )
                        } ?: emptyList()
                        OvulationUiState.OvulationDayGroup(date, relativeDay, items)
                    } ?: emptyList()
                    // curTestStripDataCycle stores the range key, so the shown data can be matched
                    // to its start~end range.
                    _uiState.update {
                        it.copy(
                            curTestStripData = OvulationUiState.OvulationTestStripData(records),
                            curTestStripDataCycle = rangeKey
                        )
                    }
                    // The signature is already stored at this point, so a later non-empty load for
                    // this range differs from it and triggers a request.
                    if (records.isEmpty()) {
                        Logger.d(TAG, "当前周期无试纸记录，不请求AI趋势")
                        return@collect
                    }
                    // Non-current cycles never request a trend, though their signatures are still
                    // recorded.
                    if (isCurrentCycle && shouldRequestAiTrend) {
                        Logger.d(
                            TAG,
                            if (recordsChanged) "试纸记录已变化，重新获取AI趋势" else "当前周期首次加载记录，获取AI趋势"
                        )
                        getAiTrend()
                    } else if (isCurrentCycle) {
                        Logger.d(TAG, "试纸记录无变化，跳过AI趋势请求")
                    }
                }
        }
    }

    /**
     * Days are joined with semicolons and records with commas, with fields separated by bars.
     * String templates write null fields as the text null, and a null day list yields an empty
     * signature.
     */
    private fun buildRecordSignature(days: List<OvulationTestStripRecordsBean>?): String {
        return days?.joinToString(";") { day ->
            val items = day.records?.joinToString(",") { record ->
                "${record.id}|${record.testTime}|${record.result}|${record.imageUrl}"
            }.orEmpty()
            "${day.recordDate}|$items"
        }.orEmpty()
    }

    private fun getAiTrend() {
        aiTrendUseCase.request(viewModelScope)
    }
}
