/*
 * One-off events for the screen: show a toast message, or go back.
 */
package com.daltalix.kmp.mod_health.ui.history_family

sealed interface FamilyGeneticHistorySideEffect {
    data class ShowToast(val message: String) : FamilyGeneticHistorySideEffect
    data object NavigateBack : FamilyGeneticHistorySideEffect
}
