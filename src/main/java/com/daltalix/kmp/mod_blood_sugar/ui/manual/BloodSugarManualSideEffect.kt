/*
 * One-off outcomes of manual entry, which BloodSugarManualEffectCollector turns into a toast or a
 * navigation.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.manual

sealed interface BloodSugarManualSideEffect {
    data class ShowToast(val message: String) : BloodSugarManualSideEffect
    data class NavigateToDetail(val monitorId: String, val sugarId: String, val shouldHideChatCell: Boolean) : BloodSugarManualSideEffect
}
