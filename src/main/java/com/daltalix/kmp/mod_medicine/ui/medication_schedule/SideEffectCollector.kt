/*
 * Turns each one-off effect into a toast or a call on the given controller. If the controller is
 * null, navigation effects are skipped but toasts still show.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

import route.navigateImagePreview

/** 处理一次性副作用：Toast、路由跳转。 */
internal class SideEffectCollector(private val navController: NavHostController?) :
    FlowCollector<MedicationScheduleSideEffect> {
    override suspend fun emit(value: MedicationScheduleSideEffect) {
        // This when covers every case of the sealed interface, so a new effect type will not
        // compile until it is handled here.
        when (value) {
            is MedicationScheduleSideEffect.ShowToast -> toast(value.message)

            is MedicationScheduleSideEffect.NavigateToImagePreview ->
                navController?.navigateImagePreview(listOf(value.imageUrl))

            // Leaves the screen by popping the back stack; the result is ignored.
            MedicationScheduleSideEffect.NavigateAfterSave ->
                navController?.popBackStack()
        }
    }
}
