/*
 * A single immutable page state, with rows grouped per tab.
 */
package com.daltalix.kmp.mod_mine.ui.health_report_new

/**
 * @description 综合健康报告页 UI 状态（单向数据流 State）
 */
data class HealthReportNewUiState(
    val loadState: HealthReportNewLoadState = HealthReportNewLoadState.Idle,
    val selectedTab: HealthReportNewTab = HealthReportNewTab.ALL,
    val rowsByTab: Map<HealthReportNewTab, List<HealthReportNewRow>> = emptyMap(),
) {
    /**
     * Tabs are the map's keys in iteration order, so a tab absent from the map is not listed.
     */
    val tabs: List<HealthReportNewTab>
        get() = rowsByTab.keys.toList()

    /**
     * A null or absent tab gives an empty list.
     */
    fun rowsOf(tab: HealthReportNewTab?): List<HealthReportNewRow> =
        tab?.let { rowsByTab[it] }.orEmpty()
}
