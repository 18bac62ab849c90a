/*
 * Holds a nullable total score plus item states, empty by default.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

data class ImproveBottomSheetUiState(
    val totalScore: Int? = null,
    val items: List<ImproveBottomSheetItemState> = emptyList()
)
