/*
 * Adapts the image list and index preview callback into an OpenImagePreview intent sent to the
 * view model.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

internal class OpenImagePreviewCallback(
    private val viewModel: InspectionReportViewModel,
) : (List<String>, Int) -> Unit {
    override fun invoke(
        previewImageList: List<String>,
        index: Int,
    ) {
        viewModel.onIntent(InspectionReportIntent.OpenImagePreview(previewImageList, index))
    }
}
