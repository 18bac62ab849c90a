/*
 * Keeps a course-homework screen's state in a StateFlow; initData turns each homework bean into a
 * WorkModel holding its title and content.
 */
package com.daltalix.fhrinstruments.main.task.viewmodel

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.CourseDetailHomeworkBean
import com.daltalix.fhrinstruments.main.task.model.CourseWorkUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * 课程作业
 */
class CourseWorkViewModel: BaseViewModel() {

    val uiState: MutableStateFlow<CourseWorkUiState> = MutableStateFlow(CourseWorkUiState())

    fun initData(list: MutableList<CourseDetailHomeworkBean>) {
        // update swaps in a copy of the state, so all other fields keep their values; an empty
        // input list gives an empty works list.
        uiState.update { it.copy(works = list.map { data ->
                CourseWorkUiState.WorkModel(data.title, data.content)
            })
        }
    }

}
