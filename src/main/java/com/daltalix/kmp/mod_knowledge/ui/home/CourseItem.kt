/*
 * Draws one course card in a staggered grid. Every card uses the shared layoutMode, and a tap is
 * passed to onCourseClick together with the categoryCode this list was built for.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseItem

internal class CourseItem(
    private val courses: List<KnowledgeCourseItem>,
    private val layoutMode: KnowledgeCourseCardMode,
    private val onCourseClick: (KnowledgeCourseItem, String) -> Unit,
    private val categoryCode: String
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val course = courses[index]
        // The lambda is cached until the course, categoryCode or callback changes, so the card
        // receives a stable onClick.
        val onClick = remember(course, categoryCode, onCourseClick) {
            { onCourseClick(course, categoryCode) }
        }
        KnowledgeCourseCard(
            course = course,
            layoutMode = layoutMode,
            onClick = onClick
        )
    }
}
