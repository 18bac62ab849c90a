/*
 * Renders the course card at a given grid index and wires its click to a CourseItemNavigation that
 * opens that course's detail screen according to type.
 */
package com.daltalix.kmp.mod_course.ui.course_list

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.daltalix.kmp.mod_course.bean.ChargingCourseItemBean

// Item content of the course grid; the click handler is remembered per type, controller and item.
data class CourseListStaggeredItemContent(
    private val items: List<ChargingCourseItemBean>,
    private val type: String,
    private val navController: NavHostController
) {

    @Composable
    fun LazyStaggeredGridItemScope.Content(index: Int) {
        // Indexing throws if index is outside items, so the grid must be sized from this same
        // list.
        val item = items[index]
        val onClick = remember(type, navController, item) {
            CourseItemNavigation(
                type = type,
                navController = navController,
                item = item
            )
        }
        CourseItemView(item, onClick)
    }
}
