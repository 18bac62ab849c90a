/*
 * One-shot events from the menstrual settings page: show a toast, or save and close.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.setting

sealed interface MenstrualSettingSideEffect {
    data class ShowToast(val message: String) : MenstrualSettingSideEffect
    data object SavedAndPop : MenstrualSettingSideEffect
}
