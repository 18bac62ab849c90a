/*
 * Actions sent to the blood sugar detail screen: loading a record with a flag for hiding chat,
 * opening AI or chat, and delete confirmation steps.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.detail

sealed interface BloodSugarDetailIntent {
    data class Load(
        val monitorId: String,
        val sugarId: String,
        val shouldHideChatCell: Boolean
    ) : BloodSugarDetailIntent

    data object ClickAiOrChat : BloodSugarDetailIntent

    data object ClickDelete : BloodSugarDetailIntent

    data object ConfirmDelete : BloodSugarDetailIntent

    data object DismissDeleteConfirm : BloodSugarDetailIntent
}
