/*
 * Lists the one-off events the detail screen emits: showing a toast message, going back, or
 * opening the camera.
 */
package com.daltalix.kmp.mod.ovulation.ui.contract

sealed interface OvulationDetailSideEffect {
    data class ShowToast(val message: String) : OvulationDetailSideEffect
    data object NavigateBack : OvulationDetailSideEffect
    data object NavigateToCamera : OvulationDetailSideEffect
}
