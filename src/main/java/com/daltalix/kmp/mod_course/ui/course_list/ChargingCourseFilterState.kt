/*
 * Maps each string key to a list of selected values, starting with none.
 */
package com.daltalix.kmp.mod_course.ui.course_list

data class ChargingCourseFilterState(
    val selectedOptions: Map<String, List<String>> = emptyMap(),
)
