/*
 * Immutable screen state for the check plan list, including both picker configs; an index of -1
 * means none is chosen.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list

data class CheckPlanListUiState(
    val items: List<CheckPlanRoundItem> = emptyList(),
    val nextCheckIndex: Int = -1,
    val pregnantWeekText: String = "",
    val dueDateText: String = "预产期：--",
    val dueDateYmd: String? = null,
    val isLoading: Boolean = false,
    val dueDatePicker: CheckPlanDatePickerConfig? = null,
    val checkTimePicker: CheckPlanDatePickerConfig? = null,
    val checkTimePickerRoundIndex: Int = -1
) {
    /**
     * Stays false while loading, so the empty view waits for a result.
     */
    val isEmpty: Boolean
        get() = items.isEmpty() && !isLoading

    val checkTimePickerRound: CheckPlanRoundItem?
        get() = items.getOrNull(checkTimePickerRoundIndex)
}
