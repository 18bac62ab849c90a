package com.daltalix.kmp.mod_health.ui.record_details

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import route.InspectionReportDetails
import route.RecordDetails
import route.navigateImagePreview
import route.navigateSafe

/**
 * If navController is null, every effect is silently dropped.
 */
internal class RecordDetailsEffectCollector<T>(
    private val navController: NavHostController?
) : FlowCollector<RecordDetailsSideEffect> {
    override suspend fun emit(value: RecordDetailsSideEffect) {
        when (value) {
            is RecordDetailsSideEffect.NavigateBack -> navController?.popBackStack()
            is RecordDetailsSideEffect.ShowToast -> {}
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
                    // Removes RecordDetails and everything above it, so going back from the report
                    // skips this screen.
                    popUpTo(RecordDetails::class) { inclusive = true }
                }
        }
    }
}
