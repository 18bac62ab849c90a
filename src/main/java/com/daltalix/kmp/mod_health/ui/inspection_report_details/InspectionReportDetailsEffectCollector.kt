/*
 * Turns the details screen's one-off side effects into navigation calls or toasts. Each effect
 * goes through emit, which picks a destination by effect type. Navigation through the controller
 * is skipped when it is null, while native-host pages and toasts still run.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report_details

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import route.AiHome
import route.RecordDetails
import route.navigateImagePreview
import route.navigateSafe

/**
 * 检验报告详情页的副作用收集器
 */
internal class InspectionReportDetailsEffectCollector(
    private val navController: NavHostController?
) : FlowCollector<InspectionReportDetailsSideEffect> {
    override suspend fun emit(effect: InspectionReportDetailsSideEffect) {
        when (effect) {
            is InspectionReportDetailsSideEffect.OpenNativePage -> {
                // Only "ask_expert" stays inside the app: its "imageUrl" param, if present, goes
                // to the AI home route, and every other page name is handed to the native host
                // with all its params.
                if (effect.page == "ask_expert") {
                    navController?.navigate(
                        AiHome(
                            reportInterpretImages = effect.params["imageUrl"]
                        )
                    )
                } else {
                    NativeHostNavigator.open(NativeHostRoute(effect.page, params = effect.params))
                }
            }
            is InspectionReportDetailsSideEffect.NavigateToRecordDetails -> {
                navController?.navigateSafe(RecordDetails)
            }
            is InspectionReportDetailsSideEffect.NavigateToImagePreview -> {
                // The index is passed on unchanged, so it must point into imageUrls.
                navController?.navigateImagePreview(effect.imageUrls, effect.index)
            }
            is InspectionReportDetailsSideEffect.ShowToast -> effect.message.toast()
        }
    }
}
