/*
 * Turns each side effect from the health record screen's view model into a navigation call, a
 * toast or a change of Compose state. Native-host routes go through NativeHostNavigator, and
 * in-app screens go through navController with navigateSafe. The two MutableState flags are shared
 * with whoever built the collector, so writes here recompose any UI reading them.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import route.CheckPlanList
import route.FamilyGeneticHistory
import route.ImagePreview
import route.InspectionReport
import route.PastHistory
import route.PregnancyHistory
import route.Profile
import route.RecordDetails
import route.SleepDetail
import route.navigateSafe

/**
 * 侧效收集器：处理所有导航和 UI 副作用
 */
internal class HealthRecordSideEffectCollector(
    private val navController: NavHostController?,
    private val showUploadDialog: MutableState<Boolean>,
    private val showAiRecognizingLoading: MutableState<Boolean>
) : FlowCollector<HealthRecordSideEffect> {

    /**
     * Handles one effect at a time on the collecting coroutine. The ?. calls do nothing when
     * navController is null, while native routes, toasts and flags still apply.
     */
    override suspend fun emit(effect: HealthRecordSideEffect) {
        when (effect) {
            is HealthRecordSideEffect.Navigate -> {
                NativeHostNavigator.open(NativeHostRoute(effect.page, params = effect.params))
            }
            is HealthRecordSideEffect.NavigateToProfile -> {
                val status = effect.status
                // Only status 1 opens the native pregnancy route. A null, 0 or 2 status falls
                // through to the in-app Profile screen, which receives that same value, so null
                // stays null.
                if (status != null && status == 1) {
                    NativeHostNavigator.open(NativeHostRoute("health_record_pregnancy"))
                } else {
                    navController?.navigateSafe(Profile(effect.status))
                }
            }

            is HealthRecordSideEffect.NavigateToPregnancyHistory -> {
                navController?.navigateSafe(PregnancyHistory)
            }

            is HealthRecordSideEffect.NavigateToFamilyGeneticHistory -> {
                navController?.navigateSafe(FamilyGeneticHistory)
            }

            is HealthRecordSideEffect.NavigateToPastHistory -> {
                navController?.navigateSafe(PastHistory)
            }

            is HealthRecordSideEffect.NavigateToInspectionReport -> {
                navController?.navigateSafe(InspectionReport(effect.reportType))
            }

            is HealthRecordSideEffect.NavigateToCheckPlanList -> {
                navController?.navigateSafe(CheckPlanList)
            }

            is HealthRecordSideEffect.NavigateToUploadReport -> {
                // Nothing is navigated here; the effect only raises the shared flag, and this
                // collector never sets it back to false.
                showUploadDialog.value = true
            }
            is HealthRecordSideEffect.NavigateToRecordDetails -> {
                navController?.navigateSafe(RecordDetails)
            }
            is HealthRecordSideEffect.NavigateToImagePreview -> {
                navController?.navigateSafe(ImagePreview(effect.imageUrl))
            }

            is HealthRecordSideEffect.ShowToast -> {
                toast(effect.message)
            }

            is HealthRecordSideEffect.ShowAiRecognizingLoading -> {
                // Copies the effect's show value, so one effect type both opens and closes the
                // loading state.
                showAiRecognizingLoading.value = effect.show
            }

            is HealthRecordSideEffect.NavigateToHealthDetail -> {
                // Only this exact type string opens SleepDetail; any other type is silently
                // ignored.
                if (effect.type == "睡眠") {
                    navController.navigateSafe(SleepDetail)
                }
            }
        }
    }

}
