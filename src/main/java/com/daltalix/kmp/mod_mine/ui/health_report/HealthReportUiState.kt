/*
 * Immutable screen state for the report tabs; rows are keyed by tab type, and the getters resolve
 * the selected tab's rows and loading flags.
 */
package com.daltalix.kmp.mod_mine.ui.health_report

data class HealthReportUiState(
    val tabs: List<HealthReportTab> = emptyList(),
    val curTabIndex: Int = 0,
    val rowsByType: Map<Int, List<HealthReportRow>> = emptyMap(),
    val loadingTypes: Set<Int> = emptySet(),
    val isInitialized: Boolean = false,
    val showPregnancyGuide: Boolean = false,
) {
    val currentTab: HealthReportTab?
        get() = tabs.getOrNull(curTabIndex)

    val currentRows: List<HealthReportRow>
        get() = rowsByType[currentTab?.type].orEmpty()

    // With no tab selected yet, the state counts as still loading.
    val isCurrentLoading: Boolean
        get() = currentTab?.let { it.type in loadingTypes } ?: true

    /**
     * True only after isInitialized is set and the selected type has left loadingTypes; a type
     * whose fetch failed has no rows, so it reads as empty.
     */
    val isCurrentEmpty: Boolean
        get() = isInitialized && !isCurrentLoading && currentRows.isEmpty()
}
