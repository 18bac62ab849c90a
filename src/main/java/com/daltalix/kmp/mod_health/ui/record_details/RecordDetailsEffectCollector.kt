/*
 * Turns each side effect from the record-details flow into a navigation call or a toast, with one
 * branch for each kind of effect. The image preview receives the full list of URLs and the index
 * to start from.
 */
package com.daltalix.kmp.mod_health.ui.record_details

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import route.InspectionReportDetails
import route.RecordDetails
import route.navigateImagePreview
import route.navigateSafe
import com.daltalix.kmp.overseas.utils.toast.toast

/**
 * If navController is null, every navigation effect is dropped; toasts still show.
 */
internal class RecordDetailsEffectCollector<T>(
    private val navController: NavHostController?
) : FlowCollector<RecordDetailsSideEffect> {
    override suspend fun emit(value: RecordDetailsSideEffect) {
        when (value) {
            is RecordDetailsSideEffect.NavigateBack -> navController?.popBackStack()
            is RecordDetailsSideEffect.ShowToast -> toast(value.message)
            is RecordDetailsSideEffect.NavigateTo -> navController?.navigateSafe(value.route)
            is RecordDetailsSideEffect.NavigateToImagePreview ->
                navController?.navigateImagePreview(value.imageUrls, value.index)
            is RecordDetailsSideEffect.NavigateToInspectionReport ->
                navController?.navigateSafe(
                    InspectionReportDetails(
                        reportId = value.reportId,
                        vipObstetricsName = value.vipObstetricsName
                    )
                ) {
                    // Removing RecordDetails itself from the back stack makes back on the
                    // inspection report skip this screen.
                    popUpTo(RecordDetails::class) { inclusive = true }
                }
        }
    }
}
