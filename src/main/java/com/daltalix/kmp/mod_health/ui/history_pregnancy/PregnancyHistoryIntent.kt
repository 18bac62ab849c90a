/*
 * The user actions the pregnancy history screen can send: open either picker sheet, pick an option
 * as a string, confirm or dismiss the sheet, and save.
 */
package com.daltalix.kmp.mod_health.ui.history_pregnancy

sealed interface PregnancyHistoryIntent {
    data object ShowPregnancySheet : PregnancyHistoryIntent
    data object ShowDeliveriesSheet : PregnancyHistoryIntent
    data class SelectPregnancyNumber(val option: String) : PregnancyHistoryIntent
    data class SelectDeliveriesNumber(val option: String) : PregnancyHistoryIntent
    /**
     * The flag says which sheet's pick is being confirmed.
     */
    data class ConfirmSelection(val isPregnancy: Boolean) : PregnancyHistoryIntent
    data object DismissSheet : PregnancyHistoryIntent
    data object ConfirmSave : PregnancyHistoryIntent
}
