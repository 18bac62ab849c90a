/*
 * Applies the per-tab key function to the tab at a given index in items.
 */
package com.daltalix.kmp.mod_course.ui.course_list

data class CourseFilterBarKeyLookup(
    private val key: (CourseFilterTab) -> Any,
    private val items: List<CourseFilterTab>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
