package com.daltalix.fhrinstruments.healthplan.check.compose.ui.dialog

/**
 * What the guide dialog's two picture sources do; each receives the dialog so the caller can
 * close it.
 */
data class UploadCheckReportGuideDialogOptions(
    val onAlbumClick: ((UploadCheckReportGuideDialog) -> Unit)? = null,
    val onCameraClick: ((UploadCheckReportGuideDialog) -> Unit)? = null
)
