/*
 * Turns each record-screen side effect into a UI action. Toasts show their message. Settings and
 * ovulation go through the Compose navigation controller. Every other target opens a page through
 * NativeHostNavigator with string parameters.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

import route.MenstrualSetting
import route.OvulationTestStripHome
import route.navigateSafe

class MenstrualRecordSideEffectCollector(
    private val navController: NavHostController,
) : FlowCollector<MenstrualRecordSideEffect> {
    override suspend fun emit(value: MenstrualRecordSideEffect) {
        // The when covers every case of the sealed interface, so adding a new side effect fails to
        // compile until a branch is added here.
        when (value) {
            is MenstrualRecordSideEffect.ShowToast ->
                value.message.toast()
            MenstrualRecordSideEffect.NavigateSetting ->
                navController.navigateSafe(MenstrualSetting)
            // Native routes take a page key and a map of string values, so the status is passed as
            // the text "0".
            MenstrualRecordSideEffect.NavigatePregnancyEdit ->
                NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "health_record_pregnancy_change_status",
                        params = mapOf("status" to "0"),
                    ),
                )
            MenstrualRecordSideEffect.NavigateWeight ->
                NativeHostNavigator.open(NativeHostRoute(page = "weight_detail"))
            is MenstrualRecordSideEffect.NavigateMoodChooser ->
                NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "mood_diary_chooser",
                        params = mapOf("date" to value.date),
                    ),
                )
            is MenstrualRecordSideEffect.NavigateMoodDetail ->
                NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "mood_detail",
                        params = buildMap {
                            // A null recordId leaves the map empty, so the page gets no recordId
                            // key rather than the text "null"; an id of 42 is sent as "42".
                            value.recordId?.let { put("recordId", it.toString()) }
                        },
                    ),
                )
            MenstrualRecordSideEffect.NavigateOvulation ->
                navController.navigateSafe(OvulationTestStripHome)
        }
    }
}
