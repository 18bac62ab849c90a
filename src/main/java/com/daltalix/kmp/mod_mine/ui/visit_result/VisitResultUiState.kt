/*
 * Its defaults mean not loading, no dictionary, no tabs and the first tab index.
 */
package com.daltalix.kmp.mod_mine.ui.visit_result

data class VisitResultUiState(
    val isLoading: Boolean = false,
    val isDictionaryReady: Boolean = false,
    val tabs: List<VisitResultTab> = emptyList(),
    val curTabIndex: Int = 0
) {
    /**
     * A loading state, or one whose dictionary is not ready, never counts as empty.
     */
    val isEmpty: Boolean get() = !isLoading && isDictionaryReady && tabs.isEmpty()
}
