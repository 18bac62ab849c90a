/*
 * Builds a string key for home content state from code, category and an optional course filter
 * selection.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

internal fun knowledgeContentStateKey(code: String?, categoryId: String?, filterSelection: KnowledgeCourseFilterSelection? = null): String {
    // Each id list is sorted first, so ["b","a"] and ["a","b"] both give "a,b".
    val filterKey = filterSelection?.let { selection ->
        listOf(
            selection.sportIds.sorted().joinToString(","),
            selection.pregnancyStageLabelIds.sorted().joinToString(","),
            selection.courseSubcategories.sorted().joinToString(","),
            selection.filterLabelIds.sorted().joinToString(","),
        ).joinToString("|")
    }
    // Nulls become empty segments, so a null filter gives "code|cat|".
    return "${code.orEmpty()}|${categoryId.orEmpty()}|${filterKey.orEmpty()}"
}
