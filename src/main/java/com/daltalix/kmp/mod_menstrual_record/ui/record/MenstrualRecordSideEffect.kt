/*
 * One-shot actions the record screen asks its UI to perform: show a toast or open another screen,
 * some with a date or record id.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

sealed interface MenstrualRecordSideEffect {
    data class ShowToast(val message: String) : MenstrualRecordSideEffect
    data object NavigateSetting : MenstrualRecordSideEffect
    data object NavigatePregnancyEdit : MenstrualRecordSideEffect
    data object NavigateWeight : MenstrualRecordSideEffect
    data class NavigateMoodChooser(val date: String) : MenstrualRecordSideEffect
    /**
     * When recordId is null, the collector opens the mood detail page with no recordId parameter
     * at all.
     */
    data class NavigateMoodDetail(val recordId: Long?) : MenstrualRecordSideEffect
    data object NavigateOvulation : MenstrualRecordSideEffect
}
