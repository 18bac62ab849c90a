package com.daltalix.kmp.mod_course.ui.course_list

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.daltalix.kmp.mod_course.bean.ChargingCourseItemBean

// Maps an index to the span of the course item at that position.
data class CourseListSpanLookup(
    private val span: (Int, ChargingCourseItemBean) -> StaggeredGridItemSpan,
    private val items: List<ChargingCourseItemBean>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        // The span callback gets both the position and the item, so a span can depend on either.
        return span(index, items[index])
    }
}
