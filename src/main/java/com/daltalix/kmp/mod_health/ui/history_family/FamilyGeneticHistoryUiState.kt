/*
 * Form state for family genetic history, with a derived flag that gates the confirm action.
 */
package com.daltalix.kmp.mod_health.ui.history_family

data class FamilyGeneticHistoryUiState(
    val hasFamilyHistory: Boolean = false,
    val selectedOptions: List<String> = emptyList(),
    val otherContent: String = "",
    val isLoading: Boolean = false
) {
    /**
     * With history on and no options, this is false; with history off and not loading, it is true.
     */
    val isConfirmEnabled: Boolean get() = !isLoading && (!hasFamilyHistory || selectedOptions.isNotEmpty())
}
