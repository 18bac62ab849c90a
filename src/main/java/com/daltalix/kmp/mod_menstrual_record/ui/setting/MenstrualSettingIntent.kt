/*
 * User actions for the menstrual settings screen: load, open, dismiss or confirm either picker,
 * and save.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.setting

/**
 * Sealed, so a when over intents can be exhaustive without an else branch.
 */
sealed interface MenstrualSettingIntent {
    data object Load : MenstrualSettingIntent
    data object OpenPeriodPicker : MenstrualSettingIntent
    data object DismissPeriodPicker : MenstrualSettingIntent
    data class ConfirmPeriodPicker(val index: Int) : MenstrualSettingIntent
    data object OpenCyclePicker : MenstrualSettingIntent
    data object DismissCyclePicker : MenstrualSettingIntent
    data class ConfirmCyclePicker(val index: Int) : MenstrualSettingIntent
    data object Save : MenstrualSettingIntent
}
