/*
 * Holds the history rows and a loaded flag; isEmpty is true only once loading is done and no rows
 * came back.
 */
package com.daltalix.kmp.mod_postpartum.ui.pelvic_scheme_history

data class PelvicSchemeHistoryUiState(
    val items: List<PelvicSchemeHistoryItem> = emptyList(),
    val isLoaded: Boolean = false,
) {
    val isEmpty: Boolean
        get() = isLoaded && items.isEmpty()
}
