/*
 * User actions sent to the blood pressure detail screen: a Load carrying the monitor id and
 * whether to hide the chat cell, the delete and delete-confirmation actions, and the AI-or-chat
 * tap.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.detail

sealed interface BloodPressureDetailIntent {
    data class Load(
        val monitorId: String,
        val shouldHideChatCell: Boolean,
    ) : BloodPressureDetailIntent

    data object ClickDelete : BloodPressureDetailIntent
    data object ConfirmDelete : BloodPressureDetailIntent
    data object DismissDeleteConfirm : BloodPressureDetailIntent
    data object ClickAiOrChat : BloodPressureDetailIntent
}
