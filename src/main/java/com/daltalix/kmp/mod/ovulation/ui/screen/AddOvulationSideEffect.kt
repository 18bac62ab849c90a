/*
 * One-off effects the screen emits: navigation, a capture trigger, or a toast with its message.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

sealed interface AddOvulationSideEffect {
    data object NavigateBack : AddOvulationSideEffect
    data object NavigateToDetail : AddOvulationSideEffect
    data object TriggerCapture : AddOvulationSideEffect
    data class ShowToast(val message: String) : AddOvulationSideEffect
}
