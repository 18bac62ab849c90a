/*
 * Holds submitted course filter choices as four string lists.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

/**
 * 课程筛选提交态。
 */
data class KnowledgeCourseFilterSelection(
    val sportIds: List<String> = emptyList(),
    val pregnancyStageLabelIds: List<String> = emptyList(),
    val courseSubcategories: List<String> = emptyList(),
    val filterLabelIds: List<String> = emptyList(),
) {
    /**
     * True only when all four lists are empty, as in the default instance built with no arguments.
     */
    val isEmpty: Boolean
        get() = sportIds.isEmpty() &&
            pregnancyStageLabelIds.isEmpty() &&
            courseSubcategories.isEmpty() &&
            filterLabelIds.isEmpty()
}
