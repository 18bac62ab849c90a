/*
 * Click handler that reports the bound tab's key to onFilterClick when invoked.
 */
package com.daltalix.kmp.mod_course.ui.course_list

data class CourseFilterTabClick(
    private val onFilterClick: (String) -> Unit,
    private val tab: CourseFilterTab
) : () -> Unit {
    override fun invoke() {
        onFilterClick(tab.key)
    }
}
