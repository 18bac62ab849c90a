/*
 * One-off screen events; NavigateCollector turns NavigateToDetail into navigation to that record's
 * detail route.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

sealed interface BloodPressureRecordHistorySideEffect {
    data class NavigateToDetail(
        val monitorId: String,
    ) : BloodPressureRecordHistorySideEffect
}
