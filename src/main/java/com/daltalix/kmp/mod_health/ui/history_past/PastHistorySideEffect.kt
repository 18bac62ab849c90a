/*
 * One-off events for the screen: show a toast message, or go back.
 */
package com.daltalix.kmp.mod_health.ui.history_past

sealed interface PastHistorySideEffect {
    data class ShowToast(val message: String) : PastHistorySideEffect
    data object NavigateBack : PastHistorySideEffect
}
