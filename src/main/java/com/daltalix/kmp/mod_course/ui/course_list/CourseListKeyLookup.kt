/*
 * Adapts a key function of position and course item into an index-only lookup over items.
 */
package com.daltalix.kmp.mod_course.ui.course_list

import com.daltalix.kmp.mod_course.bean.ChargingCourseItemBean

data class CourseListKeyLookup(
    private val key: (Int, ChargingCourseItemBean) -> Any,
    private val items: List<ChargingCourseItemBean>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
