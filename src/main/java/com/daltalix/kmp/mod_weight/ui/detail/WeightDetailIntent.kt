/*
 * User actions for the weight detail screen. Load carries the monitor id and whether to hide the
 * chat cell.
 */
package com.daltalix.kmp.mod_weight.ui.detail

sealed interface WeightDetailIntent {
    data class Load(
        val monitorId: String,
        val shouldHideChatCell: Boolean,
    ) : WeightDetailIntent

    data object ClickDelete : WeightDetailIntent
    data object DismissDeleteConfirm : WeightDetailIntent
    data object ConfirmDelete : WeightDetailIntent
    data object ClickAiOrChat : WeightDetailIntent
}
