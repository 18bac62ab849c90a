/*
 * One-off events for the screen: show a toast message, or go back.
 */
package com.daltalix.kmp.mod_health.ui.history_pregnancy

sealed interface PregnancyHistorySideEffect {
    data class ShowToast(val message: String) : PregnancyHistorySideEffect
    data object NavigateBack : PregnancyHistorySideEffect
}
