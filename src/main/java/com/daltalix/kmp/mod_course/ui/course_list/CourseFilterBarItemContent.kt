/*
 * Builds one filter chip per index; the chip is highlighted when its tab is the active one or has
 * options chosen, and its title comes from those chosen options.
 */
package com.daltalix.kmp.mod_course.ui.course_list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Item content of the filter bar: one chip per filter tab.
data class CourseFilterBarItemContent(
    private val items: List<CourseFilterTab>,
    private val activeKey: String,
    private val selectedOptions: Map<String, List<String>>,
    private val onFilterClick: (String) -> Unit
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        val tab = items[index]
        // A tab with no entry in selectedOptions, or an empty list there, counts as selected only
        // when its key equals activeKey.
        val isSelected = tab.key == activeKey || selectedOptions[tab.key]?.isNotEmpty() == true
        val title = tab.displayTitle(selectedOptions[tab.key].orEmpty())
        val width = tab.chipWidth()
        val onClick = remember(onFilterClick, tab) {
            CourseFilterTabClick(onFilterClick, tab)
        }
        CourseFilterTabChip(title, width, isSelected, onClick)
    }
}
