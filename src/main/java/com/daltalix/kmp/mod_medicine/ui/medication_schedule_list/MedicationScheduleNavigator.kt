/*
 * Collects list side effects and turns each one into navigation to the schedule route. An attached
 * item is stored in the route cache, and only the key that the cache returns travels in the route.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

import androidx.navigation.NavHostController

import com.daltalix.kmp.mod_medicine.config.MedicationScheduleRouteCache

import kotlinx.coroutines.flow.FlowCollector

import route.MedicationSchedule
import route.navigateSafe

//跳转表管理列表的路由导航器
class MedicationScheduleNavigator(
    private val navController: NavHostController
) : FlowCollector<MedicationScheduleListSideEffect> {

    override suspend fun emit(value: MedicationScheduleListSideEffect) {
        when (value) {
            is MedicationScheduleListSideEffect.NavigateToMedicationSchedule -> {
                // A null item skips the cache and gives a null route key.
                val routeKey = value.item?.let(MedicationScheduleRouteCache::put)
                navController.navigateSafe(
                    route = MedicationSchedule(routeKey)
                )
            }
        }
    }
}
