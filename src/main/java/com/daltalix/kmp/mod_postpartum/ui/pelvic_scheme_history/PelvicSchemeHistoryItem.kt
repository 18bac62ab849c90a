/*
 * Holds one history row's id, name and date text for display.
 */
package com.daltalix.kmp.mod_postpartum.ui.pelvic_scheme_history

data class PelvicSchemeHistoryItem(
    val id: String,
    val name: String,
    val date: String,
)
