/*
 * Two one-off outcomes of the entry screen: navigating to a monitor's detail view, or showing a
 * toast message.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.manual

sealed interface BloodPressureManualSideEffect {
    data class NavigateToDetail(
        val monitorId: String,
        val shouldHideChatCell: Boolean
    ) : BloodPressureManualSideEffect

    data class ShowToast(val message: String) : BloodPressureManualSideEffect
}
