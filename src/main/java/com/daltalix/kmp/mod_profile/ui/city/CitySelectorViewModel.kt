/*
 * Holds the city picker's screen state in one StateFlow, and every action replaces it with a
 * modified copy of the current value. Cities load once at construction. Each keystroke restarts a
 * debounced search job. Location callbacks fill locationCity until onCleared stops tracking.
 */
package com.daltalix.kmp.mod_profile.ui.city

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_profile.repository.CityRepository
import com.daltalix.kmp.mod_profile.util.ProfileLocationManager
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private const val LOCATION_FAILED = "获取定位失败"
/**
 * Each keystroke inside this window cancels the previous search, so only the last keyword reaches
 * the repository.
 */
private const val SEARCH_DEBOUNCE_MILLIS = 200L

class CitySelectorViewModel(
    private val repository: CityRepository,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(CitySelectorUiState())
    val uiState: StateFlow<CitySelectorUiState> = _uiState.asStateFlow()
    private val locationManager = ProfileLocationManager()
    /**
     * Kept so that a new keystroke or closeSearch can cancel a pending search before it writes
     * stale results.
     */
    private var searchJob: Job? = null

    init {
        loadCities()
    }

    private fun loadCities() {
        viewModelScope.launch {
            val cities = repository.loadCities()
            _uiState.value = _uiState.value.copy(cities = cities)
        }
    }

    fun startLocation(granted: Boolean) {
        // Without permission, tracking never starts and locationCity keeps its current value.
        if (!granted) return
        locationManager.startTracking { location ->
            _uiState.value = _uiState.value.copy(locationCity = location ?: LOCATION_FAILED)
        }
    }

    fun openSearch() {
        _uiState.value = _uiState.value.copy(keyword = "", searchResults = emptyList(), searchMode = true)
    }

    fun closeSearch() {
        // Cancelling first stops a pending search from refilling searchResults after they are
        // cleared.
        searchJob?.cancel()
        _uiState.value = _uiState.value.copy(keyword = "", searchResults = emptyList(), searchMode = false)
    }

    fun back() {
        if (_uiState.value.searchMode) {
            closeSearch()
        } else {
            navFinish()
        }
    }

    fun onKeywordChange(value: String) {
        _uiState.value = _uiState.value.copy(keyword = value)
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE_MILLIS)
            // The keyword is read again after the delay. A blank one such as "  " gives empty
            // results without calling the repository.
            val results = if (_uiState.value.keyword.isBlank()) {
                emptyList()
            } else {
                repository.searchCities(_uiState.value.keyword)
            }
            _uiState.value = _uiState.value.copy(searchResults = results)
        }
    }

    fun select(city: String) {
        // A blank name is ignored and the screen stays open.
        if (city.isBlank()) return
        _uiState.value = _uiState.value.copy(selectedCity = city)
        navFinish()
    }

    override fun onCleared() {
        locationManager.stopTracking()
        super.onCleared()
    }
}
