package com.daltalix.kmp.mod_course.ui.course_list

import com.daltalix.kmp.mod_course.bean.ChargingCourseItemBean

// Default content type: null for every index.
data class CourseListNoContentType(
    private val items: List<ChargingCourseItemBean>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Reading the item makes an out-of-range index throw, as in the other lookups.
        items[index]
        return null
    }
}
