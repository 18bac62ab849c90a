package com.daltalix.kmp.mod_jaundice.ui.history

/**
 * 历史记录 UI 状态。
 */
data class JaundiceRecordHistoryUiState(
    val monthText: String = "",
    val showMonthPicker: Boolean = false
)
