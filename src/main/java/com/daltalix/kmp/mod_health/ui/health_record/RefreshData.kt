/*
 * Launches the archive, report-count and sport-health refreshes as three concurrent coroutines in
 * the receiver scope.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.refreshData(viewModel: HealthRecordViewModel, userId: String) {
    launch { viewModel.refreshHealthArchive(userId) }
    launch { loadReportTypeCounts(viewModel, userId) }
    launch { refreshSportHealth(viewModel, userId) }
}
