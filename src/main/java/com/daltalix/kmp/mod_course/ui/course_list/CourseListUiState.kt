/*
 * Holds the course list screen's state: the loaded lessons and the available filter options, both
 * null until loaded.
 */
package com.daltalix.kmp.mod_course.ui.course_list

import com.daltalix.kmp.mod_course.bean.ChargingCourseFilterGroup
import com.daltalix.kmp.mod_course.bean.ChargingCourseItemBean
import kotlinx.serialization.Serializable

@Serializable
data class CourseListUiState(
    val lessonList: List<ChargingCourseItemBean>? = null,
    val filterOption: ChargingCourseFilterGroup? = null
)
