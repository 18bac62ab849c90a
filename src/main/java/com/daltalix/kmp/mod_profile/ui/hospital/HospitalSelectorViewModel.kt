/*
 * Backs a hospital picker screen with one StateFlow of UI state, paging a city-filtered hospital
 * list and a separate keyword search through ProfileRepository.queryHospitals. The first page
 * waits for the location permission result, then starts on a located city, on an 8-second timeout,
 * or at once if permission is denied; firstPageStarted lets only the first of these start it. Each
 * first-page load bumps listGeneration so responses from older loads are ignored. Selecting an
 * item emits HospitalSelectedEvent on GlobalEventBus and finishes the screen.
 */
package com.daltalix.kmp.mod_profile.ui.hospital

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_profile.bean.HospitalItemBean
import com.daltalix.kmp.mod_profile.bean.HospitalSelectedEvent
import com.daltalix.kmp.mod_profile.repository.ProfileRepository
import com.daltalix.kmp.mod_profile.util.ProfileLocationManager
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import route.ProfileHospitalCity

class HospitalSelectorViewModel(
    private val repository: ProfileRepository,
    private val stateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * The initial selectedId comes from the saved-state key "selectedId", and stays null when that
     * key is absent.
     */
    private val _uiState = MutableStateFlow(
        HospitalSelectorUiState(selectedId = stateHandle["selectedId"])
    )
    val uiState: StateFlow<HospitalSelectorUiState> = _uiState.asStateFlow()

    private val locationManager = ProfileLocationManager()
    /**
     * Set only in loadFirstPage, and checked by the permission result, location callback and
     * timeout so the initial load runs once; onCitySelected reloads regardless.
     */
    private var firstPageStarted = false
    /**
     * Incremented on every first-page load; queryHospitals captures it so results from a
     * superseded city or load are dropped.
     */
    private var listGeneration = 0
    private var locationTimeoutJob: Job? = null

    fun onLocationPermissionResult(granted: Boolean) {
        // Later permission results after the list has started are ignored.
        if (firstPageStarted) return
        if (!granted) {
            // 未授权时直接按无城市请求第一页，不再额外等待 8 秒
            loadFirstPage()
            return
        }
        // The tracking callback may arrive after the timeout already loaded the page; onLocated
        // then returns early.
        locationManager.startTracking { city -> onLocated(city) }
        // 定位超时：8 秒仍未定位到则以无城市继续请求
        locationTimeoutJob?.cancel()
        locationTimeoutJob = viewModelScope.launch {
            delay(LOCATION_TIMEOUT_MILLIS)
            if (!firstPageStarted) loadFirstPage()
        }
    }

    private fun onLocated(city: String?) {
        if (firstPageStarted) return
        locationTimeoutJob?.cancel()
        // A null or blank city keeps any existing city and still loads, so the list is never left
        // waiting.
        if (!city.isNullOrBlank()) _uiState.value = _uiState.value.copy(city = city)
        loadFirstPage()
    }

    fun onCitySelected(city: String) {
        if (city.isBlank()) return
        _uiState.value = _uiState.value.copy(city = city)
        loadFirstPage()
    }

    fun openCitySelector() {
        navigate(ProfileHospitalCity)
    }

    fun openSearch() {
        _uiState.value = _uiState.value.copy(
            searchMode = true,
            keyword = "",
            searchResults = emptyList(),
            searchPageNum = 1,
            searchHasMore = false,
            searchLoading = false,
            searchLoadMoreFailed = false
        )
    }

    fun closeSearch() {
        // Cancels only a pending debounce; a request already running is discarded by querySearch's
        // searchMode check.
        searchJob?.cancel()
        _uiState.value = _uiState.value.copy(
            searchMode = false,
            keyword = "",
            searchResults = emptyList(),
            searchPageNum = 1,
            searchHasMore = false,
            searchLoading = false,
            searchLoadMoreFailed = false
        )
    }

    fun back() {
        // 搜索态先退回常态，再按下才真正放弃选择
        if (_uiState.value.searchMode) closeSearch() else navFinish()
    }

    fun loadMore() {
        val s = _uiState.value
        // Blocked until the first page succeeds, while a load-more runs, and after a short page;
        // e.g. after page 2 loaded, pageNum is 2, so page 3 is requested.
        if (!s.firstLoaded || s.loading || !s.hasMore) return
        queryHospitals(s.pageNum + 1, false)
    }

    fun select(hospital: HospitalItemBean) {
        // Once an item with an id is selected, further calls return early, so a double tap cannot
        // emit two events.
        if (selecting) return
        // hospitalId 缺失时不回写也不关闭
        val id = hospital.id
        if (id.isNullOrBlank()) return
        selecting = true
        _uiState.value = _uiState.value.copy(selectedId = hospital.id)
        // The id was checked non-blank above; a null name is sent as an empty string.
        GlobalEventBus.emit(HospitalSelectedEvent(hospitalId = hospital.id.orEmpty(), hospitalName = hospital.name.orEmpty()))
        navFinish()
    }

    private var selecting = false

    private fun loadFirstPage() {
        firstPageStarted = true
        // Bumping before the request makes collectors from earlier loads skip their results.
        listGeneration++
        _uiState.value = _uiState.value.copy(
            hospitals = emptyList(),
            // 宿主所属医院，未配置时为 null
            myHospital = currentHostHospital(),
            pageNum = 1,
            hasMore = true,
            loading = false,
            loadMoreFailed = false,
            firstLoaded = false
        )
        queryHospitals(1, true)
    }

    private fun queryHospitals(pageNum: Int, isFirstPage: Boolean) {
        if (isFirstPage) {
            // The first page shows BaseViewModel's loading indicator instead of the loading flag,
            // which is kept for the load-more footer.
            showLoading()
            _uiState.value = _uiState.value.copy(loading = false, loadMoreFailed = false)
        } else {
            _uiState.value = _uiState.value.copy(loading = true, loadMoreFailed = false)
        }
        val generation = listGeneration
        viewModelScope.launch {
            repository.queryHospitals(pageNum, PAGE_SIZE, null, _uiState.value.city)
                .collect { result ->
                    if (generation == listGeneration) when (result) {
                        is ApiResult.Success -> {
                            // hasMore holds only when a full page came back: 20 items means more
                            // may exist, 13 means the end.
                            val data = result.data.orEmpty()
                            val current = _uiState.value
                            _uiState.value = current.copy(
                                firstLoaded = true,
                                loading = false,
                                loadMoreFailed = false,
                                hasMore = data.size >= PAGE_SIZE,
                                pageNum = pageNum,
                                hospitals = if (isFirstPage) data else current.hospitals + data
                            )
                        }
                        is ApiResult.Error -> {
                            // A first-page error leaves firstLoaded false, so loadMore stays
                            // blocked; loadMoreFailed is set only for later pages.
                            _uiState.value = _uiState.value.copy(
                                loading = false,
                                loadMoreFailed = !isFirstPage
                            )
                        }
                        is ApiResult.Cache -> Unit
                    }
                    // Runs for every first-page emission, including Cache results and ones from a
                    // stale generation.
                    if (isFirstPage) hideLoading()
                }
        }
    }

    // 宿主的所属医院转为列表条目；hospitalId 缺失时返回 null
    private fun currentHostHospital(): HospitalItemBean? {
        // Returns null when the host has no hospital info or its id is null or blank.
        val host = HostProfileBridge.getHostpitalInfo() ?: return null
        val id = host.id
        if (id.isNullOrBlank()) return null
        return HospitalItemBean(id = host.id, name = host.name, address = host.address, imgUrl = host.imgUrl)
    }

    // ========== 搜索 ==========

    private var searchJob: Job? = null

    /**
     * Each keystroke cancels the pending search, so page 1 is queried only after 200 ms without
     * further typing.
     */
    fun onKeywordChange(value: String) {
        _uiState.value = _uiState.value.copy(keyword = value)
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE_MILLIS)
            querySearch(1)
        }
    }

    fun loadMoreSearch() {
        val s = _uiState.value
        // Unlike loadMore, no first-load check is needed, because searchHasMore starts false until
        // a page-1 search succeeds.
        if (s.searchLoading || !s.searchHasMore) return
        querySearch(s.searchPageNum + 1)
    }

    private fun querySearch(pageNum: Int) {
        val keyword = _uiState.value.keyword
        // A blank keyword clears results without sending a request.
        if (keyword.isBlank()) {
            _uiState.value = _uiState.value.copy(
                searchResults = emptyList(),
                searchPageNum = 1,
                searchHasMore = false,
                searchLoading = false,
                searchLoadMoreFailed = false
            )
            return
        }
        _uiState.value = _uiState.value.copy(searchLoading = true, searchLoadMoreFailed = false)
        viewModelScope.launch {
            // 搜索跨城市，不携带 city；结果回来时关键词已变则丢弃，避免旧结果覆盖新搜索
            repository.queryHospitals(pageNum, PAGE_SIZE, keyword, "").collect { result ->
                if (_uiState.value.keyword != keyword || !_uiState.value.searchMode) return@collect
                when (result) {
                    is ApiResult.Success -> {
                        // Page 1 replaces the results and later pages append; searchHasMore uses
                        // the same full-page rule as the list.
                        val data = result.data.orEmpty()
                        val current = _uiState.value
                        _uiState.value = current.copy(
                            searchLoading = false,
                            searchLoadMoreFailed = false,
                            searchHasMore = data.size >= PAGE_SIZE,
                            searchPageNum = pageNum,
                            searchResults = if (pageNum == 1) data else current.searchResults + data
                        )
                    }
                    is ApiResult.Error -> {
                        // A failed page-1 search only stops the spinner, while later pages mark
                        // searchLoadMoreFailed.
                        _uiState.value = _uiState.value.copy(searchLoading = false, searchLoadMoreFailed = pageNum > 1)
                    }
                    is ApiResult.Cache -> Unit
                }
            }
        }
    }

    override fun onCleared() {
        // Stops location updates and the timeout so neither calls back into a cleared model.
        locationTimeoutJob?.cancel()
        locationManager.stopTracking()
        super.onCleared()
    }
}

/**
 * Used both as the request page size and as the threshold deciding whether another page exists.
 */
private const val PAGE_SIZE = 20

// 关键词 200ms 防抖
private const val SEARCH_DEBOUNCE_MILLIS = 200L

// 首屏定位超时，超时后以无城市继续
private const val LOCATION_TIMEOUT_MILLIS = 8000L
