/*
 * One-shot events for the screen's collector: show a toast, go back, or open an expert prompt or a
 * group chat.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.detail

sealed interface BloodSugarDetailSideEffect {
    data class ShowToast(val message: String) : BloodSugarDetailSideEffect

    data object NavigateBack : BloodSugarDetailSideEffect

    data class OpenAskExpert(val prompt: String) : BloodSugarDetailSideEffect

    data class OpenGroupChat(val groupId: String) : BloodSugarDetailSideEffect
}
