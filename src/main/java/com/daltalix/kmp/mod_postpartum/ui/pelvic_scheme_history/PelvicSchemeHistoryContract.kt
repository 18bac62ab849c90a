/*
 * Intents in and side effects out for the pelvic scheme history list; a tapped scheme's id passes
 * through both.
 */
package com.daltalix.kmp.mod_postpartum.ui.pelvic_scheme_history

sealed interface PelvicSchemeHistoryIntent {
    data class ViewSchemeDetail(val id: String) : PelvicSchemeHistoryIntent
}

sealed interface PelvicSchemeHistorySideEffect {
    data class NavigateToSchemeDetail(val id: String) : PelvicSchemeHistorySideEffect
    data class ShowToast(val message: String) : PelvicSchemeHistorySideEffect
}
