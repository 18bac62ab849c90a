/*
 * Actions from the family genetic history screen: ToggleOption and UpdateOtherContent carry a
 * value, and the other two carry none.
 */
package com.daltalix.kmp.mod_health.ui.history_family

sealed interface FamilyGeneticHistoryIntent {
    data object ToggleHasFamilyHistory : FamilyGeneticHistoryIntent
    data class ToggleOption(val option: String) : FamilyGeneticHistoryIntent
    data class UpdateOtherContent(val content: String) : FamilyGeneticHistoryIntent
    data object ConfirmSave : FamilyGeneticHistoryIntent
}
