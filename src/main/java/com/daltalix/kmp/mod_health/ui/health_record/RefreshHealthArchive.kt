/*
 * Reloads the health archive through the first-load handler, suspending until its flow completes.
 */
package com.daltalix.kmp.mod_health.ui.health_record

internal suspend fun HealthRecordViewModel.refreshHealthArchive(userId: String) {
    repository.getUserHealthArchive(userId).collect { result ->
        handleHealthArchiveResult(result)
    }
}
