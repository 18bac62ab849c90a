/*
 * Holds the knowledge home screen's state and derives what is currently shown from it. The getters
 * chain together: selectedTab picks a tab by selectedIndex, selectedCategoryState looks up
 * categoryStates by that tab's code, and selectedContentState builds a content key from the tab
 * code, the selected category id and, on the premium tab only, that category's filter selection.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnContent
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseFilterOptions

data class KnowledgeHomeUiState(
    val isLoading: Boolean = false,
    val tabs: List<KnowledgeColumnContent> = emptyList(),
    val selectedIndex: Int = 0,
    val errorMessage: String? = null,
    val categoryStates: Map<String, KnowledgeCategoryUiState> = emptyMap(),
    val contentStates: Map<String, KnowledgeContentUiState> = emptyMap(),
    val premiumFilterOptions: KnowledgeCourseFilterOptions? = null,
    val premiumFilterSelections: Map<String, KnowledgeCourseFilterSelection> = emptyMap(),
    val showPremiumFilterSheet: Boolean = false,
    val activePremiumFilterCategoryKey: String? = null,
) {
    /**
     * An out-of-range selectedIndex, such as 3 with two tabs, gives null instead of throwing.
     */
    val selectedTab: KnowledgeColumnContent?
        get() = tabs.getOrNull(selectedIndex)

    val selectedCategoryState: KnowledgeCategoryUiState?
        get() {
            val tab = selectedTab ?: return null
            // A tab without a code has no category state.
            val code = tab.code ?: return null
            return categoryStates[code]
        }

    val selectedContentState: KnowledgeContentUiState?
        get() {
            val tab = selectedTab ?: return null
            val categoryId = selectedCategoryState?.selectedCategory?.id
            // Only the premium courses tab applies a per-category filter selection.
            val filterSelection =
                categoryId
                    .takeIf { tab.code == "knowledge_premium_courses" }
                    ?.let(premiumFilterSelections::get)
            // With no selected category, both the category id and the filter selection in the key
            // are null.
            return contentStates[knowledgeContentStateKey(tab.code, categoryId, filterSelection)]
        }
}
