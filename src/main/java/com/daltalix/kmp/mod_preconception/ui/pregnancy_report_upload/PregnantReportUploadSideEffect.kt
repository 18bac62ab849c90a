/*
 * One-shot events the upload screen emits: go back, show a toast message, or report a finished
 * upload.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

sealed interface PregnantReportUploadSideEffect {
    data object NavigateBack : PregnantReportUploadSideEffect
    data class ShowToast(val message: String) : PregnantReportUploadSideEffect
    data object UploadSuccess : PregnantReportUploadSideEffect
}
