/*
 * Turns each inspection report side effect into an action: three cases navigate through the
 * NavHostController, and ShowToast calls the shared toast helper. The when is exhaustive over the
 * sealed interface, so adding a side effect type breaks compilation until it is handled here.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import route.InspectionReportDetails
import route.RecordDetails
import route.navigateImagePreview
import route.navigateSafe

internal class NavigationSideEffectCollector(
    private val navController: NavHostController?,
) : FlowCollector<InspectionReportSideEffect> {
    override suspend fun emit(
        value: InspectionReportSideEffect,
    ) {
        // With a null controller the three navigation cases do nothing, while ShowToast still runs
        // because it never touches the controller.
        when (value) {
            is InspectionReportSideEffect.NavigateToInspectionReportDetails -> navController?.navigateSafe(
                InspectionReportDetails(
                    reportId = value.reportId,
                    vipObstetricsName = value.vipObstetricsName,
                ),
            )

            InspectionReportSideEffect.NavigateToRecordDetails -> navController?.navigateSafe(RecordDetails)
            is InspectionReportSideEffect.NavigateToImagePreview -> navController?.navigateImagePreview(
                imageUrls = value.imageUrls,
                initialIndex = value.index,
            )

            is InspectionReportSideEffect.ShowToast -> toast(value.message)
        }
    }
}
