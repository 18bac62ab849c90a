/*
 * Declares the closed set of screen actions for two parallel sections, pre-pregnancy and
 * infectious disease, each with a section toggle, an option toggle carrying the label, and
 * other-content text, plus one save confirmation.
 */
package com.daltalix.kmp.mod_health.ui.history_past

sealed interface PastHistoryIntent {
    data object TogglePrePregnancyDisease : PastHistoryIntent
    data class TogglePrePregnancyOption(val option: String) : PastHistoryIntent
    data class UpdatePrePregnancyOtherContent(val content: String) : PastHistoryIntent
    data object ToggleInfectiousDisease : PastHistoryIntent
    data class ToggleInfectiousOption(val option: String) : PastHistoryIntent
    data class UpdateInfectiousOtherContent(val content: String) : PastHistoryIntent
    data object ConfirmSave : PastHistoryIntent
}
