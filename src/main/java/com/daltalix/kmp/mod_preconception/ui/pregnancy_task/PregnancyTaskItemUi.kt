/*
 * Holds immutable display data for one task item, whose kind comes from PregnancyTaskItemType.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

/**
 * Optional fields left unset mean no action label, no progress, no uploaded reports and no manual
 * completion.
 */
data class PregnancyTaskItemUi(
    val id: String,
    val type: PregnancyTaskItemType,
    val title: String,
    val description: String,
    val status: PregnancyTaskItemStatus,
    val primaryActionLabel: String? = null,
    val progressText: String? = null,
    val progressFraction: Float? = null,
    val uploadedReports: List<PregnancyUploadedReportUi> = emptyList(),
    val allowManualComplete: Boolean = false,
)
