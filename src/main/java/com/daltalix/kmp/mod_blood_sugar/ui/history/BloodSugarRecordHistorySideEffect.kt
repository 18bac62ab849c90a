/*
 * A one-shot event asking the screen to open a record's detail view, handled by
 * NavigateToDetailCollector.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

sealed interface BloodSugarRecordHistorySideEffect {
    data class NavigateToDetail(
        val monitorId: String,
        val sugarId: String
    ) : BloodSugarRecordHistorySideEffect
}
