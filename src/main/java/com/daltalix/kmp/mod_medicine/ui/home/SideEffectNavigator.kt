/*
 * Receives MedicationHomeSideEffect values and turns each one into either a toast or a navigation
 * call on the held controller. The home screen passes an instance straight to Flow.collect inside
 * a LaunchedEffect, so emit runs once for each effect while the screen is composed. Each effect
 * maps to exactly one action.
 */
package com.daltalix.kmp.mod_medicine.ui.home

import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

import route.MedicationDetail
import route.MedicationReminderSetting
import route.MedicationSchedule
import route.MedicationScheduleList
import route.MedicationTempRecord
import route.navigateSafe

/**
 * 副作用收集器：把 VM 发出的一次性事件路由到 [NavHostController] / Toast。
 */
internal class SideEffectNavigator(
    private val navController: NavHostController?,
) : FlowCollector<MedicationHomeSideEffect> {

    /**
     * The data carried by an effect is copied into the route arguments: selectedDate for the
     * temporary record, and itemJson plus selectedDate for the detail page.
     */
    override suspend fun emit(side: MedicationHomeSideEffect) {
        // navigateSafe does nothing on a null controller, for every route.
        when (side) {
            is MedicationHomeSideEffect.ShowToast ->
                toast(side.message)

            // Creating a plan opens MedicationSchedule with its default constructor arguments,
            // while NavigatePlanList opens the separate MedicationScheduleList route.
            MedicationHomeSideEffect.NavigateCreatePlan ->
                navController.navigateSafe(MedicationSchedule())

            MedicationHomeSideEffect.NavigatePlanList ->
                navController.navigateSafe(MedicationScheduleList)

            is MedicationHomeSideEffect.NavigateTempRecord ->
                navController.navigateSafe(MedicationTempRecord(selectedDate = side.selectedDate))

            MedicationHomeSideEffect.NavigateReminderSetting ->
                navController.navigateSafe(MedicationReminderSetting)

            is MedicationHomeSideEffect.NavigateMedicineDetail ->
                navController.navigateSafe(
                    MedicationDetail(
                        itemJson     = side.itemJson,
                        selectedDate = side.selectedDate,
                    ),
                )
        }
    }
}
