/*
 * Resolves the staggered-grid span for a course index by applying the span function to the course
 * at that position; an out-of-range index throws.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseItem

private class CourseSpan(
    private val span: (KnowledgeCourseItem) -> StaggeredGridItemSpan,
    private val courses: List<KnowledgeCourseItem>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan = span(courses[index])
}
