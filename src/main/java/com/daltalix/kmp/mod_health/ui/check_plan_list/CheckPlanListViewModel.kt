/*
 * Drives the check plan screen: it loads rounds for the current pregnancy profile from the
 * repository, renders them into one state flow, and turns view intents into repository updates.
 * Views send every action through onIntent, and one-shot toasts and navigation go out on a
 * buffered side-effect channel. Pregnancy and user ids are read from HostProfileBridge on each
 * action, not stored. The check-time picker stores its round index in the state, so
 * updateRoundTime only works after openCheckTimePicker has set it. Round edits patch the list in
 * memory, while a due date change reloads the whole list.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_health.bean.CheckPlanDataResponse
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlin.time.Clock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Returns a new list with the item at index transformed, so the list held by the previous state is
 * untouched; an out-of-range index, such as -1 from a closed picker, returns the same list
 * unchanged.
 */
private fun List<CheckPlanRoundItem>.replaceRound(index: Int, transform: (CheckPlanRoundItem) -> CheckPlanRoundItem): List<CheckPlanRoundItem> {
    if (index !in indices) return this
    return toMutableList().also { list -> list[index] = transform(list[index]) }
}

/**
 * Recomputes each item's previousIsActive from the item before it; the first item always gets
 * false because getOrNull(-1) is null. Must run after any isActive change, or the following row
 * keeps a stale link.
 */
private fun List<CheckPlanRoundItem>.recalculateTimeline(): List<CheckPlanRoundItem> {
    return mapIndexed { index, item ->
        item.copy(
            previousIsActive = getOrNull(index - 1)?.isActive == true
        )
    }
}

/**
 * Rebuilds the time label from a new round time; if roundTime cannot be parsed, the old timeText
 * is kept.
 */
private fun CheckPlanRoundItem.toUpdatedTimeText(roundTime: String): String {
    val date = parseLocalDate(roundTime) ?: return timeText
    return "产检日期：${date.toChineseYearMonthDay()}  ${date.toChineseWeekDay()}"
}

private const val STATUS_NOT_CHECKED = 2

private const val STATUS_CHECKED = 4

private const val STATUS_EXPIRED = 6

/**
 * Upper bound of the due date picker, in years after today.
 */
private const val DUE_DATE_PICKER_MAX_YEARS = 10

/**
 * Days after the due date that a check time may still be set to.
 */
private const val DUE_DATE_OFFSET_DAYS_TAIL = 10

/**
 * Owns the screen state; every change goes through _uiState.update, which retries on contention,
 * so concurrent result handlers do not overwrite each other's fields.
 */
@OptIn(kotlin.time.ExperimentalTime::class)
class CheckPlanListViewModel(
    private val repository: HealthRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(CheckPlanListUiState())
    val uiState: StateFlow<CheckPlanListUiState> = _uiState.asStateFlow()

    /**
     * Effects sent while nothing collects wait in the buffer; with receiveAsFlow each effect
     * reaches one collector only.
     */
    private val _sideEffect = Channel<CheckPlanListSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<CheckPlanListSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Only ever increases; once the first Refresh has been counted, every further one reloads
     * without the blocking indicator.
     */
    private var resumeCount: Int = 0

    /**
     * Initial load shows the blocking indicator.
     */
    init {
        loadPlans(showLoading = true)
    }

    /**
     * Single entry point for view actions; each branch either changes state directly or hands off
     * to a private handler.
     */
    fun onIntent(intent: CheckPlanListIntent) {
        when (intent) {
            is CheckPlanListIntent.Refresh -> {
                // The first refresh follows the initial load in init, so it is skipped.
                resumeCount += 1
                if (resumeCount > 1) {
                    loadPlans(showLoading = false)
                }
            }
            is CheckPlanListIntent.OpenDueDatePicker -> openDueDatePicker()
            is CheckPlanListIntent.DismissDueDatePicker -> {
                // Dismissing only clears the config; the saved due date is unchanged.
                _uiState.update { it.copy(dueDatePicker = null) }
            }
            is CheckPlanListIntent.ConfirmUpdateDueDate -> updateDueDate(intent.date)
            is CheckPlanListIntent.OpenCheckTimePicker -> openCheckTimePicker(intent.index)
            is CheckPlanListIntent.DismissCheckTimePicker -> {
                // Clears the index as well, so a late confirm finds no round and updateRoundTime
                // returns early.
                _uiState.update { it.copy(checkTimePicker = null, checkTimePickerRoundIndex = -1) }
            }
            is CheckPlanListIntent.ConfirmUpdateRoundTime -> updateRoundTime(intent.date)
            is CheckPlanListIntent.ToggleRoundComplete -> toggleRoundComplete(intent.index)
            is CheckPlanListIntent.OpenRoundDetail -> openRoundDetail(intent.index)
            is CheckPlanListIntent.OpenInspectionReport -> {
                emitSideEffect(CheckPlanListSideEffect.NavigateToInspectionReport)
            }
        }
    }

    /**
     * Aborts with a toast when the profile has no id, leaving isLoading as it was. isLoading is
     * set before launching so isEmpty stays false until a result arrives; showLoading only
     * controls the launcher's indicator.
     */
    private fun loadPlans(showLoading: Boolean) {
        val currentPregant = HostProfileBridge.getPregnancyProfile()
        val pregantId = currentPregant?.id.orEmpty()
        if (pregantId.isBlank()) {
            emitSideEffect(CheckPlanListSideEffect.ShowToast("缺少孕产信息"))
            return
        }

        _uiState.update { it.copy(isLoading = true) }
        launchWithToaster(isShowLoading = showLoading) {
            // A cached result is rendered at once with isLoading still true; only Success or Error
            // clears it.
            repository.getCheckPlanList(pregantId).collect { result ->
                when (result) {
                    is ApiResult.Cache -> {
                        renderPlanData(result.data, isLoading = true)
                    }
                    is ApiResult.Success -> {
                        renderPlanData(result.data, isLoading = false)
                    }
                    is ApiResult.Error -> {
                        _uiState.update { it.copy(isLoading = false) }
                        emitSideEffect(CheckPlanListSideEffect.ShowToast(result.message))
                    }
                }
            }
        }
    }

    /**
     * A null response or null rounds gives an empty list; items are rebuilt from scratch, so local
     * edits are replaced by the server data.
     */
    private fun renderPlanData(data: CheckPlanDataResponse?, isLoading: Boolean) {
        val rounds = data?.rounds.orEmpty()
        val dueDate = resolveDueDateYmd(data)
        _uiState.update {
            it.copy(
                isLoading = isLoading,
                items = buildRoundItems(rounds),
                nextCheckIndex = resolveNextCheckIndex(data?.name, rounds.size),
                pregnantWeekText = buildPregnantWeekText(data?.nowPregnant),
                dueDateText = buildDueDateText(dueDate),
                dueDateYmd = dueDate,
            )
        }
    }

    /**
     * The range runs from today to DUE_DATE_PICKER_MAX_YEARS ahead; the start is the saved due
     * date clamped into it, so a past or missing due date opens at today.
     */
    private fun openDueDatePicker() {
        val today = today()
        val maxDate = today.plus(DatePeriod(years = DUE_DATE_PICKER_MAX_YEARS))
        val dueDate = parseLocalDate(_uiState.value.dueDateYmd) ?: today
        _uiState.update {
            it.copy(
                dueDatePicker = CheckPlanDatePickerConfig(
                    title = "预产期",
                    initialDateYmd = dueDate.coerceIn(today, maxDate).toString(),
                    minDateYmd = today.toString(),
                    maxDateYmd = maxDate.toString(),
                )
            )
        }
    }

    /**
     * An unparseable date is ignored silently. The server gets a last-period start derived from
     * the due date, as a date string with a midnight suffix; null ids are passed through
     * unchecked. On success the picker closes and the list reloads; on error the picker stays open
     * behind a toast.
     */
    private fun updateDueDate(date: String) {
        val dueDate = parseLocalDate(date) ?: return
        val currentPregant = HostProfileBridge.getPregnancyProfile()
        val currentUser = HostProfileBridge.getUserInfo()
        val pregantId = currentPregant?.id
        val userId = currentUser?.id
        // The last menstrual period starts 280 days before the due date.
        val lastMenstrualDate = dueDate
            .minus(DatePeriod(days = DUE_DATE_OFFSET_DAYS))
            .toString() + " 00:00:00"
        launchWithToaster(isShowLoading = true) {
            repository.saveOrUpdatePregnant(
                pregnantId = pregantId,
                userId = userId,
                lastMenstrualFirst = lastMenstrualDate,
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        _uiState.update { it.copy(dueDatePicker = null) }
                        // Reloads so the due date and week texts come back from the server in one
                        // pass.
                        loadPlans(showLoading = false)
                    }
                    is ApiResult.Error -> {
                        emitSideEffect(CheckPlanListSideEffect.ShowToast(result.message))
                    }
                    is ApiResult.Cache -> Unit
                }
            }
        }
    }

    /**
     * VIP rounds, or a state without a parseable due date, open no picker. The window runs from
     * DUE_DATE_OFFSET_DAYS before the due date to DUE_DATE_OFFSET_DAYS_TAIL days after it, and the
     * start is the reservation date, or today, clamped into it; a reservation 20 days after the
     * due date opens at due date plus 10 days.
     */
    private fun openCheckTimePicker(index: Int) {
        val state = _uiState.value
        val round = state.items.getOrNull(index) ?: return
        if (round.isVipRound) return

        val dueDate = parseLocalDate(state.dueDateYmd) ?: return
        val minDate = dueDate.minus(DatePeriod(days = DUE_DATE_OFFSET_DAYS))
        val maxDate = dueDate.plus(DatePeriod(days = DUE_DATE_OFFSET_DAYS_TAIL))
        val reservationDate = parseLocalDate(round.reservationTime) ?: today()
        _uiState.update {
            it.copy(
                checkTimePickerRoundIndex = index,
                checkTimePicker = CheckPlanDatePickerConfig(
                    title = "产检时间",
                    initialDateYmd = reservationDate.coerceIn(minDate, maxDate).toString(),
                    minDateYmd = minDate.toString(),
                    maxDateYmd = maxDate.toString(),
                ),
            )
        }
    }

    /**
     * Applies the confirmed date to the round recorded by openCheckTimePicker and returns when
     * none is recorded. A blank hospital round id or pregnancy id shows a toast and sends nothing;
     * status is null so only the time changes.
     */
    private fun updateRoundTime(date: String) {
        val currentState = _uiState.value
        val index = currentState.checkTimePickerRoundIndex
        val item = currentState.checkTimePickerRound ?: return
        // The picker yields a bare date; the server form appends a midnight time.
        val reservationTime = "$date 00:00:00"
        val currentUser = HostProfileBridge.getUserInfo()
        val currentPregant = HostProfileBridge.getPregnancyProfile()
        val userId = currentUser?.id
        val pregantId = currentPregant?.id
        if (item.hospitalRoundId.isNullOrBlank() || pregantId.isNullOrBlank()) {
            emitSideEffect(CheckPlanListSideEffect.ShowToast("参数错误"))
            return
        }
        launchWithToaster(isShowLoading = true) {
            repository.updateNonVipRound(
                roundId = item.id,
                hospitalRoundId = item.hospitalRoundId,
                pregnantId = pregantId,
                userId = userId,
                roundTime = reservationTime,
                status = null,
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Patches the one round in place instead of reloading, then closes the
                        // picker; on error the picker stays open.
                        _uiState.update {
                            it.copy(
                                items = it.items.replaceRound(index) { item ->
                                    item.copy(
                                        reservationTime = reservationTime,
                                        timeText = item.toUpdatedTimeText(reservationTime),
                                    )
                                },
                                checkTimePicker = null,
                                checkTimePickerRoundIndex = -1,
                            )
                        }
                        // Drops the repository's cached list so the next load cannot show the old
                        // time.
                        invalidateListCache()
                        emitSideEffect(CheckPlanListSideEffect.NotifyHomeHealthDataRefresh)
                    }
                    is ApiResult.Error -> {
                        emitSideEffect(CheckPlanListSideEffect.ShowToast(result.message))
                    }
                    is ApiResult.Cache -> Unit
                }
            }
        }
    }

    /**
     * VIP rounds cannot be toggled here. An unchecked round becomes checked; a checked round
     * becomes expired if its end reservation time has passed, otherwise not checked, so unticking
     * a round whose end time was yesterday sends the expired code.
     */
    private fun toggleRoundComplete(index: Int) {
        val currentItem = _uiState.value.items.getOrNull(index) ?: return
        if (currentItem.isVipRound) return
        // Status codes sent to the server: 4 completed, 6 expired, 2 pending.
        val nextStatus = when {
            !currentItem.isCompleted -> STATUS_CHECKED
            isRoundExpired(currentItem.endReservationTime) -> STATUS_EXPIRED
            else -> STATUS_NOT_CHECKED
        }
        val currentUser = HostProfileBridge.getUserInfo()
        val currentPregant = HostProfileBridge.getPregnancyProfile()
        val userId = currentUser?.id
        val pregantId = currentPregant?.id
        if (currentItem.hospitalRoundId.isNullOrBlank() || pregantId.isNullOrBlank()) {
            emitSideEffect(CheckPlanListSideEffect.ShowToast("参数错误"))
            return
        }
        launchWithToaster(isShowLoading = true) {
            repository.updateNonVipRound(
                roundId = currentItem.id,
                hospitalRoundId = currentItem.hospitalRoundId,
                pregnantId = pregantId,
                userId = userId,
                roundTime = null,
                status = nextStatus,
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Status, label, completion and active flag all come from the one status
                        // code, and the timeline is recomputed because this item's isActive feeds
                        // the next item's previousIsActive.
                        _uiState.update {
                            it.copy(
                                items = (
                                    it.items.replaceRound(index) { item ->
                                        val status = resolveRoundStatus(nextStatus)
                                        item.copy(
                                            statusText = status.text,
                                            status = status,
                                            isCompleted = nextStatus == STATUS_CHECKED,
                                            isActive = isActiveRoundStatus(nextStatus),
                                        )
                                    }
                                ).recalculateTimeline()
                            )
                        }
                        invalidateListCache()
                        emitSideEffect(CheckPlanListSideEffect.NotifyHomeHealthDataRefresh)
                    }
                    is ApiResult.Error -> {
                        emitSideEffect(CheckPlanListSideEffect.ShowToast(result.message))
                    }
                    is ApiResult.Cache -> Unit
                }
            }
        }
    }

    /**
     * An out-of-range index is ignored; only the two ids are passed to the collector that
     * navigates.
     */
    private fun openRoundDetail(index: Int) {
        val item = _uiState.value.items.getOrNull(index) ?: return
        emitSideEffect(
            CheckPlanListSideEffect.NavigateToRoundDetail(
                id = item.id,
                hospitalRoundId = item.hospitalRoundId,
            )
        )
    }

    /**
     * A null pregnancy id is passed to the repository as is.
     */
    private fun invalidateListCache() {
        repository.invalidateCheckPlanList(HostProfileBridge.getPregnancyProfile()?.id)
    }

    /**
     * Lets non-suspending code emit; nothing is sent once viewModelScope is cancelled.
     */
    private fun emitSideEffect(effect: CheckPlanListSideEffect) {
        viewModelScope.launch { _sideEffect.send(effect) }
    }

    /**
     * A blank or unparseable end time counts as not expired. The first 19 characters are parsed as
     * an ISO local date-time, read in the system time zone and compared with now.
     */
    private fun isRoundExpired(endReservationTime: String?): Boolean {
        if (endReservationTime.isNullOrBlank()) return false
        val end = runCatching {
            LocalDateTime.parse(endReservationTime.trim().take(19))
                .toInstant(TimeZone.currentSystemDefault())
        }.getOrNull() ?: return false
        return end < Clock.System.now()
    }

    /**
     * Uses the device's current time zone, so today can differ from the UTC date near midnight.
     */
    private fun today(): LocalDate {
        return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    }
}
