/*
 * A plain value type pairing a string key with a ChargingCourseFilterItem, with generated equality
 * and copy.
 */
package com.daltalix.kmp.mod_course.ui.course_list

import com.daltalix.kmp.mod_course.bean.ChargingCourseFilterItem

data class CourseFilterTab(
    val key: String,
    val item: ChargingCourseFilterItem,
)
