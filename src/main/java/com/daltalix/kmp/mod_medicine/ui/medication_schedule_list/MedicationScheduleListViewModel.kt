/*
 * Drives a paged medication plan list: it requests pages through the base class's
 * refresh/load-more machinery, watches the resulting status stream to toggle the loading, empty
 * and cached content, and loads frequency options into a UI state flow. Two companion lists
 * outlive each instance, so a new instance first shows the previous first page and options, then
 * refreshes. Navigation requests leave as side effects over a buffered channel. In init, the page
 * size and cached data are set and observeListState is launched before refreshFirstPage issues the
 * first request.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.MedicationPlanListItem
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.RefreshLoadmoreStatus
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.BaseRefreshLoadMoreViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MedicationScheduleListViewModel(
    private val repository: MedicineRepository,
) : BaseRefreshLoadMoreViewModel<MedicationPlanListItem>() {

    companion object {
        private const val FIRST_PAGE = 1
        /**
         * Written into pageBean in init, and also the fallback when the request map has no usable
         * pageSize.
         */
        private const val PAGE_SIZE = 15

        // Kept across view model instances so a new screen can show the last data immediately
        private var cachedPlans: List<MedicationPlanListItem> = emptyList()
        /**
         * Replaced by every successful or cached options result and replayed into uiState by
         * restoreCachedFrequencyOptions.
         */
        private var cachedFrequencyOptions: List<MedicationFrequencyOption> = emptyList()
    }

    private val _uiState = MutableStateFlow(MedicationScheduleListUiState())
    val uiState: StateFlow<MedicationScheduleListUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so send in navigateToSchedule usually doesn't suspend when no one is collecting
     * yet; receiveAsFlow hands each effect to only one collector.
     */
    private val _sideEffect = Channel<MedicationScheduleListSideEffect>(
        capacity = Channel.BUFFERED
    )
    val sideEffect: Flow<MedicationScheduleListSideEffect> = _sideEffect.receiveAsFlow()

    init {
        pageBean.pageSize = PAGE_SIZE
        restoreCachedList()
        restoreCachedFrequencyOptions()
        loadFrequencyOptions()
        observeListState()
        refreshFirstPage()
    }

    fun onIntent(intent: MedicationScheduleListIntent) {
        when (intent) {
            MedicationScheduleListIntent.Refresh -> refreshFirstPage()
            MedicationScheduleListIntent.LoadMore -> requestPlans(isLoadMore = true)
            is MedicationScheduleListIntent.ClickItem -> navigateToSchedule(intent.item)
            MedicationScheduleListIntent.AddPlan -> navigateToSchedule()
        }
    }

    /**
     * Resets paging to the first page, refills an empty list from the cache, and clears the empty
     * and bottom-finished flags before a non-load-more request.
     */
    fun refreshFirstPage() {
        pageBean.pageNum = FIRST_PAGE
        restoreCachedList()
        setIsShowEmpty(false)
        setIsBottomIsLoadFinish(false)
        requestPlans(isLoadMore = false)
    }

    private fun requestPlans(isLoadMore: Boolean) {
        refreshLoadMore(isLoadMore) { map ->
            val pageNum = map["pageNum"]?.toIntOrNull() ?: FIRST_PAGE
            val pageSize = map["pageSize"]?.toIntOrNull() ?: PAGE_SIZE
            repository.pageMedicationPlan(pageNum, pageSize)
        }
    }

    private fun loadFrequencyOptions() {
        viewModelScope.launch {
            repository.listMedicationFrequencyOptions().collect { result ->
                when (result) {
                    is ApiResult.Success, is ApiResult.Cache -> {
                        // Null data becomes an empty list, which also replaces the cached options;
                        // Error results leave the current options untouched.
                        val options = result.data ?: emptyList()
                        cachedFrequencyOptions = options
                        _uiState.update { it.copy(frequencyOptions = options) }
                    }

                    is ApiResult.Error -> Unit
                }
            }
        }
    }

    private fun observeListState() {
        viewModelScope.launch {
            listEntityData.collect { status ->
                when (status) {
                    is RefreshLoadmoreStatus.Loading -> {
                        if (status.isRefresh) {
                            setIsShowEmpty(false)
                            // The spinner shows only on a refresh with nothing on screen and
                            // nothing cached.
                            if (cachedPlans.isEmpty() && list.isEmpty()) {
                                showLoading()
                            }
                        }
                    }

                    is RefreshLoadmoreStatus.LoadComplete -> {
                        hideLoading()
                        if (status.isRefresh) {
                            // Only refresh results replace the cache, so load-more pages never
                            // reach it.
                            cachedPlans = status.data
                        }
                        setIsShowEmpty(false)
                    }

                    is RefreshLoadmoreStatus.LoadEnd -> {
                        hideLoading()
                        if (status.isRefresh) {
                            cachedPlans = status.data
                        }
                        if (status.isRefresh) {
                            // The empty placeholder appears only when a refresh ends with no data,
                            // for example a first page of 0 items.
                            setIsShowEmpty(status.data.isEmpty())
                        }
                    }

                    is RefreshLoadmoreStatus.LoadError -> {
                        hideLoading()
                        // On a failed refresh with an empty list, cached plans are put back so the
                        // screen isn't blank; empty is shown only if both the list and the error
                        // data are empty.
                        if (status.isRefresh && cachedPlans.isNotEmpty() && list.isEmpty()) {
                            list.addAll(cachedPlans)
                        }
                        if (status.isRefresh) {
                            setIsShowEmpty(list.isEmpty() && status.data.isEmpty())
                        }
                    }
                }
            }
        }
    }

    private fun restoreCachedList() {
        // The emptiness check stops a second call from adding the cached plans twice.
        if (cachedPlans.isNotEmpty() && list.isEmpty()) {
            list.addAll(cachedPlans)
        }
    }

    private fun restoreCachedFrequencyOptions() {
        if (cachedFrequencyOptions.isNotEmpty()) {
            _uiState.update { it.copy(frequencyOptions = cachedFrequencyOptions) }
        }
    }

    /**
     * AddPlan sends a null item; ClickItem sends the tapped item.
     */
    private fun navigateToSchedule(item: MedicationPlanListItem? = null) {
        viewModelScope.launch {
            _sideEffect.send(MedicationScheduleListSideEffect.NavigateToMedicationSchedule(item))
        }
    }
}
