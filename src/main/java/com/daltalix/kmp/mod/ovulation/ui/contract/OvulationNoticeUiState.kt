/*
 * Screen state holding the list of reminder slots, empty until filled.
 */
package com.daltalix.kmp.mod.ovulation.ui.contract

data class OvulationNoticeUiState(
    val slots: List<ReminderSlot> = emptyList()
)
