/*
 * Effects for the UI to carry out: a toast, backing out, or opening the expert-question or
 * group-chat page.
 */
package com.daltalix.kmp.mod_jaundice.ui.detail

sealed interface JaundiceDetailSideEffect {
    data class ShowToast(val message: String) : JaundiceDetailSideEffect

    data object NavigateBack : JaundiceDetailSideEffect

    data class OpenAskExpert(val prompt: String) : JaundiceDetailSideEffect

    data class OpenGroupChat(val groupId: String) : JaundiceDetailSideEffect
}
