/*
 * Consumes CheckPlanSideEffect values from a flow and carries out each one as a toast, a
 * navigation through the Compose NavHostController, or the opening of a native host page. Each
 * effect is handled once, when emit is called.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

import route.ImagePreview
import route.InspectionReportDetails
import route.RecordDetails
import route.navigateSafe

/**
 * navController is nullable. When it is null, the three NavHostController navigations are skipped
 * silently, while toasts and native page opens still run because they do not use it.
 */
internal class CheckPlanSideEffectCollector(
    private val navController: NavHostController?,
) : FlowCollector<CheckPlanSideEffect> {
    override suspend fun emit(effect: CheckPlanSideEffect) {
        // The when covers every subtype of the sealed interface, so adding a new effect type
        // requires a new branch here.
        when (effect) {
            is CheckPlanSideEffect.ShowToast -> toast(effect.message)
            is CheckPlanSideEffect.NavigateToRecordDetails ->
                navController?.navigateSafe(RecordDetails)
            is CheckPlanSideEffect.NavigateToReportDetails ->
                navController?.navigateSafe(
                    InspectionReportDetails(
                        reportId = effect.reportId,
                        vipObstetricsName = effect.vipObstetricsName,
                    ),
                )
            is CheckPlanSideEffect.NavigateToImagePreview ->
                navController?.navigateSafe(ImagePreview(imgUrl = effect.imageUrl))
            is CheckPlanSideEffect.OpenNativePage ->
                NativeHostNavigator.open(
                    NativeHostRoute(page = effect.page, params = effect.params),
                )
        }
    }
}
