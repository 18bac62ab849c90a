/*
 * Holds one reminder entry's slot number, optional id, label and enabled flag.
 */
package com.daltalix.kmp.mod.ovulation.ui.contract

data class ReminderSlot(
    val slot: Int,
    val id: String? = null,
    val timeLabel: String,
    val isEnabled: Boolean,
)
