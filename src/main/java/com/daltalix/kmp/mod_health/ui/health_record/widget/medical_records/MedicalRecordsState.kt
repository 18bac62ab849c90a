/*
 * Pairs report-type items with a loading flag, defaulting to empty and not loading.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.medical_records

data class MedicalRecordsState (
    val reportItems: List<ReportTypeItem> = emptyList(),
    val isLoading: Boolean = false,
)
