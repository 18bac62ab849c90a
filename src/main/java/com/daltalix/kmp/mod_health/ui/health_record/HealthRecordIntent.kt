/*
 * Defines the user actions the health record screen can raise as a sealed set of intents, so a
 * `when` over them can be exhaustive. Most are navigation requests carrying at most one key. The
 * rest switch tabs, upload files, preview an image, refresh data, or report that an animation
 * finished.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import io.github.vinceglb.filekit.PlatformFile

sealed interface HealthRecordIntent {
    data class SetActiveTab(val tab: RecordTab) : HealthRecordIntent
    /**
     * `platformFiles` is nullable, so a handler must allow for null as well as an empty list when
     * nothing was picked.
     */
    data class UploadFile(
        val platformFiles: List<PlatformFile>?,
        val method: String
    ) : HealthRecordIntent

    data class PreviewPregnancyCheckImage(val imageUrl: String) : HealthRecordIntent

    data object RefreshData : HealthRecordIntent

    data class NavigateToThirdPartyDetail(val type: String) : HealthRecordIntent

    data object NavigateToEditProfile : HealthRecordIntent

    // --- 跳转 Intent ---
    data object NavigateToEmergencyContact : HealthRecordIntent
    data object NavigateToRiskLevelDetail : HealthRecordIntent
    data object NavigateToPregnancyCheck : HealthRecordIntent
    data object NavigateToPregnancyHistory : HealthRecordIntent
    data object NavigateToFamilyGeneticHistory : HealthRecordIntent
    data object NavigateToPastHistory : HealthRecordIntent
    data object NavigateToUploadReport : HealthRecordIntent
    data object NavigateToCustomizeScheme : HealthRecordIntent
    data class NavigateToHealthDetail(val dataType: String) : HealthRecordIntent
    data class NavigateToInspectionReport(val reportType: String) : HealthRecordIntent
    data object NavigateToDietExercise : HealthRecordIntent
    data object NavigateToHealthHistory : HealthRecordIntent

    data object AiInsightAnimationCompleted : HealthRecordIntent

    data class ImproveBottomSheetItemClick(val tag: String) : HealthRecordIntent
}
