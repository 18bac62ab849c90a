/*
 * Drives a course list screen whose category comes from the saved-state "type" argument. initData
 * maps that argument to a numeric type, then starts two coroutines: one loads the course list and
 * one loads the filter options, and each writes its own field of uiState. Filter selections live
 * separately in filterState: toggleFilter only edits them, while applyFilters replaces them and
 * reloads the list, which reads the selections when the request starts. Cached and fresh results
 * both update the state, and error messages are shown as toasts.
 */
package com.daltalix.kmp.mod_course.ui.course_list

import androidx.lifecycle.SavedStateHandle
import com.daltalix.kmp.mod_course.repository.CourseRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CourseListViewModel(
    private val stateHandle: SavedStateHandle,
    private val repository: CourseRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(CourseListUiState())
    val uiState: StateFlow<CourseListUiState> = _uiState.asStateFlow()

    private val _filterState = MutableStateFlow(ChargingCourseFilterState())
    val filterState: StateFlow<ChargingCourseFilterState> = _filterState.asStateFlow()

    /**
     * A missing argument becomes an empty string, which matches neither branch of initData, so
     * nothing loads.
     */
    val type = stateHandle.get<String>("type") ?: "" //PSYCHO
    /**
     * The numeric type sent to the repository stays 1 unless initData sees "EXERCISE".
     */
    private var _type = 1

    fun initData() {
        if (type == "PSYCHO") {
            _type = 1
            requestChargingCourseList(type = 1)
            requestFilterOptions()

        } else if (type == "EXERCISE") {
            _type = 2
            requestChargingCourseList(type = 2)
            requestFilterOptions()
        }
    }

    /**
     * 筛选条件切换
     *
     * @param dimension 当前维度名称
     * @param value 值
     */
    fun toggleFilter(dimension: String, value: List<String>) {
        // Copies the map and the list so the update below publishes new objects instead of
        // changing the current state in place.
        val newSelected = _filterState.value.selectedOptions.toMutableMap()
        val currentVal = newSelected[dimension]?.toMutableList() ?: mutableListOf()
        // Each value flips membership: with ["a"] selected, toggling ["a","b"] leaves ["b"].
        value.forEach { v ->
            if (v in currentVal) {
                currentVal.remove(v)
            } else {
                currentVal.add(v)
            }
        }
        // A dimension left with no values is removed, so the map never holds empty lists.
        if (currentVal.isEmpty()) {
            newSelected.remove(dimension)
        } else {
            newSelected[dimension] = currentVal
        }

        _filterState.update { currentState ->
            currentState.copy(selectedOptions = newSelected)
        }
    }

    /**
     * 应用筛选条件并重新查询
     */
    fun applyFilters(selectedOptions: Map<String, List<String>>) {
        // Drops empty lists here too, keeping the same no-empty-entries rule as toggleFilter.
        _filterState.update { it.copy(selectedOptions = selectedOptions.filterValues { it.isNotEmpty() }) }
        requestChargingCourseList(type = _type)
    }


    /**
     * 制课列表
     */
    fun requestChargingCourseList(type: Int) {
        launchWithToaster(isShowLoading = true) {
            // Read inside the coroutine, so the request uses whatever selections exist when it
            // starts.
            val targets = _filterState.value.selectedOptions["courseTypes"] ?: emptyList()
            val effects = _filterState.value.selectedOptions["bodyImprovements"] ?: emptyList()
            val charging = _filterState.value.selectedOptions["chargingDirections"] ?: emptyList()
            val pregnancies = _filterState.value.selectedOptions["pregnancyStages"] ?: emptyList()
            val sportShapes = _filterState.value.selectedOptions["sportTypes"] ?: emptyList()
            // Body improvements and charging directions are merged into one list of label ids.
            repository.getChargingCourseList(
                type = _type,
                courseSubcategories = targets,
                filterLabelIds = effects + charging,
                pregnancyStageLabelIds = pregnancies,
                sportIds = sportShapes
            ).collect { result ->
                when (result) {
                    is ApiResult.Cache, is ApiResult.Success -> {
                        // Cache and Success results both overwrite lessonList, so the last one
                        // emitted is what the screen shows.
                        _uiState.update { it.copy(lessonList = result.data) }
                    }

                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.let { toast(it) }
                }
            }
        }
    }

    /**
     * 获取筛选条件列表
     */
    fun requestFilterOptions() {
        launchWithToaster(isShowLoading = false) {
            repository.getCourseFilterOptions(_type).collect { result ->
                when (result) {
                    is ApiResult.Cache, is ApiResult.Success -> {
                        _uiState.update { it.copy(filterOption = result.data) }
                    }

                    is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.let { toast(it) }
                }
            }
        }
    }
}
