/*
 * Actions the detail screen can dispatch: a load carrying both ids and a hide-chat flag, plus four
 * argument-free events.
 */
package com.daltalix.kmp.mod_jaundice.ui.detail

sealed interface JaundiceDetailIntent {
    data class Load(
        val monitorId: String,
        val newbornId: String,
        val shouldHideChatCell: Boolean
    ) : JaundiceDetailIntent

    data object ClickAiOrChat : JaundiceDetailIntent

    data object ClickDelete : JaundiceDetailIntent

    data object ConfirmDelete : JaundiceDetailIntent

    data object DismissDeleteConfirm : JaundiceDetailIntent
}
