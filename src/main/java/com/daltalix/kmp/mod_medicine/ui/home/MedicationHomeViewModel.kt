/*
 * Drives a medication home screen. UI events come in through onIntent and go either to data
 * loaders or to navigation. Screen data lives in one state flow, and one-off events such as
 * navigation and toasts go through a buffered channel. Each loader reads the user id from the host
 * profile, launches in viewModelScope and merges repository results into the state with update.
 * The day record, the plan flag and the calendar dots are fetched separately. refresh reruns all
 * three after a check-in succeeds or is cancelled, and on each resume after the first.
 */
package com.daltalix.kmp.mod_medicine.ui.home

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_medicine.bean.PharmacyRecordItemBo
import com.daltalix.kmp.mod_medicine.bean.isTaken
import com.daltalix.kmp.mod_medicine.bean.toDot
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.kizitonwose.calendar.core.now
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json

class MedicationHomeViewModel(
    private val repository: MedicineRepository,
) : BaseViewModel() {

    /**
     * Captured once when the view model is built. The future-date check in toggleCheckIn compares
     * against this day, even if the screen stays open past midnight.
     */
    private val today = LocalDate.now()

    private val _uiState = MutableStateFlow(MedicationHomeUiState(selectedDate = today))
    val uiState: StateFlow<MedicationHomeUiState> = _uiState.asStateFlow()

    /**
     * Each side effect goes to a single collector. Sends queue while no collector is active, so
     * events emitted during navigation are kept.
     */
    private val _sideEffect = Channel<MedicationHomeSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<MedicationHomeSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Null until the first CalendarRangeChanged arrives. While it is null, Load and refresh skip
     * the calendar fetch.
     */
    private var lastCalendarRange: Pair<String, String>? = null
    private var resumeCount = 0
    /**
     * Kept so that a new day-record load cancels the previous collection. Without this, a slower
     * response for an earlier date could overwrite the groups of the newly selected date.
     */
    private var dayRecordJob: Job? = null

    fun onIntent(intent: MedicationHomeIntent) {
        when (intent) {
            MedicationHomeIntent.Load -> {
                loadDayRecord(_uiState.value.selectedDate)
                loadHasPlan()
                lastCalendarRange?.let { (start, end) -> loadCalendar(start, end) }
            }
            MedicationHomeIntent.Refresh -> refresh()
            MedicationHomeIntent.OpenReminderSetting -> viewModelScope.launch {
                _sideEffect.send(MedicationHomeSideEffect.NavigateReminderSetting)
            }
            is MedicationHomeIntent.SelectDate -> selectDate(intent.date)
            is MedicationHomeIntent.ToggleWeekCalendar -> {
                _uiState.update { it.copy(showWeekCalendar = intent.showWeek) }
            }
            is MedicationHomeIntent.CalendarRangeChanged -> {
                // The range is stored before the fetch so that later refreshes reload the same
                // visible span.
                lastCalendarRange = intent.startDate to intent.endDate
                loadCalendar(intent.startDate, intent.endDate)
            }
            is MedicationHomeIntent.ToggleCheckIn -> toggleCheckIn(intent.item)
            MedicationHomeIntent.ConfirmCancelCheckIn -> confirmCancelCheckIn()
            MedicationHomeIntent.DismissCancelDialog -> {
                _uiState.update { it.copy(pendingCancelItem = null) }
            }
            is MedicationHomeIntent.OpenMedicineDetail -> openMedicineDetail(intent.item)
            MedicationHomeIntent.OpenTempRecord -> viewModelScope.launch {
                _sideEffect.send(
                    MedicationHomeSideEffect.NavigateTempRecord(_uiState.value.selectedDate.toString()),
                )
            }
            MedicationHomeIntent.OpenCreatePlan -> openPlanCta()
        }
    }

    fun onScreenResumed() {
        // The first resume is skipped; later ones reload the screen data.
        resumeCount += 1
        if (resumeCount > 1) {
            refresh()
        }
    }

    private fun refresh() {
        loadDayRecord(_uiState.value.selectedDate)
        loadHasPlan()
        lastCalendarRange?.let { (start, end) -> loadCalendar(start, end) }
    }

    /**
     * Asks for one page of size 1 only to learn whether any plan exists. The total uses
     * totalCount, then the list size, then 0. Failures are swallowed by runCatching, so hasPlan
     * keeps its previous value.
     */
    private fun loadHasPlan() {
        viewModelScope.launch {
            runCatching { repository.pageMedicationPlan(pageNum = 1, pageSize = 1) }
                .onSuccess { res ->
                    val total = res.data?.totalCount ?: res.data?.list?.size ?: 0
                    _uiState.update { it.copy(hasPlan = total > 0) }
                }
        }
    }

    private fun selectDate(date: LocalDate) {
        // Selecting the date that is already selected does nothing and triggers no reload.
        if (date == _uiState.value.selectedDate) return
        _uiState.update { it.copy(selectedDate = date) }
        loadDayRecord(date)
    }

    private fun currentUserId(): Long? {
        // Gives null when there is no profile, no id, or an id that is not numeric. Callers then
        // show the missing-user toast instead of loading.
        return HostProfileBridge.getUserInfo()?.id?.toLongOrNull()
    }

    private fun loadCalendar(startDate: String, endDate: String) {
        val userId = currentUserId()
        if (userId != null) {
            viewModelScope.launch {
                repository.getPharmacyCalendarStatus(
                    userId = userId,
                    startDate = startDate,
                    endDate = endDate,
                ).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // Items with a null or blank date are dropped. If two items share a
                            // date, toMap keeps the dot of the last one.
                            val dotMap = result.data
                                .mapNotNull { item ->
                                    val date = item.date?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                                    date to item.toDot()
                                }
                                .toMap()
                            // New dots are added onto the existing map instead of replacing it.
                            // Dots from earlier ranges stay, and a date fetched again overwrites
                            // its old dot.
                            _uiState.update { state ->
                                state.copy(calendarStatusMap = state.calendarStatusMap + dotMap)
                            }
                        }
                        is ApiResult.Error -> emitToast(result.message)
                        else -> Unit
                    }
                }
            }
        } else {
            emitToast("用户信息缺失")
        }
    }

    private fun loadDayRecord(date: LocalDate) {
        val userId = currentUserId()
        if (userId != null) {
            dayRecordJob?.cancel()
            dayRecordJob = viewModelScope.launch {
                // Set inside the job. Each result branch below clears it again.
                _uiState.update { it.copy(isLoading = true) }
                repository.getUserMedicineDayRecord(userId, date.toString())
                    .collect { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                val data = result.data
                                val groups = data.groups.orEmpty()
                                _uiState.update {
                                    it.copy(
                                        isLoading = false,
                                        groups = groups,
                                        totalCount = data.totalCount ?: groups.sumOf { g -> g.items?.size ?: 0 },
                                    )
                                }
                            }
                            is ApiResult.Error -> {
                                _uiState.update {
                                    // On error the list is emptied rather than keeping the groups
                                    // of the previously shown date.
                                    it.copy(isLoading = false, groups = emptyList(), totalCount = 0)
                                }
                                emitToast(result.message)
                            }
                            else -> _uiState.update { it.copy(isLoading = false) }
                        }
                    }
            }
        } else {
            emitToast("用户信息缺失")
        }
    }

    private fun openPlanCta() {
        viewModelScope.launch {
            // Reads hasPlan as set by the last finished loadHasPlan. Before that finishes, it
            // holds the initial value from MedicationHomeUiState.
            val effect = if (_uiState.value.hasPlan) {
                MedicationHomeSideEffect.NavigatePlanList
            } else {
                MedicationHomeSideEffect.NavigateCreatePlan
            }
            _sideEffect.send(effect)
        }
    }

    private fun openMedicineDetail(item: PharmacyRecordItemBo) {
        // Only taken items open the detail screen; taps on other items are ignored. The item
        // travels to the detail screen as JSON together with the selected date.
        if (!item.isTaken()) return
        viewModelScope.launch {
            val itemJson = Json.encodeToString(PharmacyRecordItemBo.serializer(), item)
            val date = _uiState.value.selectedDate.toString()
            _sideEffect.send(
                MedicationHomeSideEffect.NavigateMedicineDetail(
                    itemJson = itemJson,
                    selectedDate = date,
                ),
            )
        }
    }

    private fun toggleCheckIn(item: PharmacyRecordItemBo) {
        val date = _uiState.value.selectedDate
        // LocalDate compares by calendar order, so any day after today is refused with a toast.
        if (date > today) {
            emitToast("还未到服药时间")
            return
        }
        // Tapping a taken item does not cancel it right away. It records the item for a
        // confirmation dialog, which ends in ConfirmCancelCheckIn or DismissCancelDialog.
        if (item.isTaken()) {
            _uiState.update { it.copy(pendingCancelItem = item) }
            return
        }
        viewModelScope.launch {
            // A success reloads the whole screen instead of patching the one item. An error with a
            // null or blank message falls back to a fixed failure text.
            repository.completeDose(item, date).collect { result ->
                when (result) {
                    is ApiResult.Success -> refresh()
                    is ApiResult.Error -> emitToast(result.message?.ifBlank { null } ?: "打卡失败")
                    else -> Unit
                }
            }
        }
    }

    private fun confirmCancelCheckIn() {
        // Does nothing when no item is pending. The pending item is cleared before the request, so
        // the dialog closes whatever the result.
        val item = _uiState.value.pendingCancelItem ?: return
        _uiState.update { it.copy(pendingCancelItem = null) }
        viewModelScope.launch {
            repository.cancelDose(item).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        emitToast("已取消打卡")
                        refresh()
                    }
                    is ApiResult.Error -> emitToast(result.message?.ifBlank { null } ?: "取消失败")
                    else -> Unit
                }
            }
        }
    }

    private fun emitToast(message: String?) {
        // Null or blank messages are dropped, so errors without text show no toast. The send is
        // launched because it may suspend when the buffer is full.
        if (message.isNullOrBlank()) return
        viewModelScope.launch {
            _sideEffect.send(MedicationHomeSideEffect.ShowToast(message))
        }
    }
}
