/*
 * One-off events for the manual weight screen: go to a monitor's detail, or show a toast message.
 */
package com.daltalix.kmp.mod_weight.ui.manual

sealed interface WeightManualSideEffect {
    data class NavigateToDetail(val monitorId: String, val shouldHideChatCell: Boolean) :
        WeightManualSideEffect

    data class ShowToast(val message: String) : WeightManualSideEffect
}
