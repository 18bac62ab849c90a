/*
 * One-off events the detail screen emits for its effect collector: going back, showing a message,
 * or opening the group chat or ask-expert page.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.detail

sealed interface BloodPressureDetailSideEffect {
    data object NavigateBack : BloodPressureDetailSideEffect
    data class ShowToast(val message: String) : BloodPressureDetailSideEffect
    data class OpenGroupChat(val groupId: String) : BloodPressureDetailSideEffect
    data class OpenAskExpert(val prompt: String) : BloodPressureDetailSideEffect
}
