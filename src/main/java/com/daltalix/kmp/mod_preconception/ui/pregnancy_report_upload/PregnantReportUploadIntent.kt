/*
 * Lists each user action the report upload screen can send. These cover text and date edits,
 * report type choice, adding, removing and previewing images, and showing or hiding sheets and the
 * date picker.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

import io.github.vinceglb.filekit.PlatformFile

sealed interface PregnantReportUploadIntent {
    data class UpdateDiagnosis(val text: String) : PregnantReportUploadIntent
    data class UpdateDoctorAdvice(val text: String) : PregnantReportUploadIntent
    data class UpdateCheckItems(val text: String) : PregnantReportUploadIntent
    data class UpdateCheckDate(val dateStr: String) : PregnantReportUploadIntent
    data object Save : PregnantReportUploadIntent
    data object ToggleReportTypeSheet : PregnantReportUploadIntent
    data object DismissReportTypeSheet : PregnantReportUploadIntent
    data class SelectReportType(val type: String) : PregnantReportUploadIntent
    data object OpenUploadMethodSheet : PregnantReportUploadIntent
    data object DismissUploadMethodSheet : PregnantReportUploadIntent
    /**
     * The list is nullable, so both null and an empty list can arrive with this intent.
     */
    data class AddLocalImages(val files: List<PlatformFile>?) : PregnantReportUploadIntent
    /**
     * This intent's equality follows LocalReportImage, which compares image bytes only.
     */
    data class RemoveImage(val image: LocalReportImage) : PregnantReportUploadIntent
    /**
     * The index defaults to 0 when no position is given.
     */
    data class OpenImagePreview(val index: Int = 0) : PregnantReportUploadIntent
    data object CloseImagePreview : PregnantReportUploadIntent
    data object OpenDatePicker : PregnantReportUploadIntent
    data object DismissDatePicker : PregnantReportUploadIntent
}
