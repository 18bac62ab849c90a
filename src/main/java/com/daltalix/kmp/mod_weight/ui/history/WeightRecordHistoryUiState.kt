package com.daltalix.kmp.mod_weight.ui.history

/**
 * 体重历史分页页状态。
 */
data class WeightRecordHistoryUiState(
    val monthText: String = "",
    val showMonthPicker: Boolean = false,
)
