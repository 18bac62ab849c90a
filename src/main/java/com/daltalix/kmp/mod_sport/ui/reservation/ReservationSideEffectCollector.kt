/*
 * Turns reservation side effects into toasts, in-app navigation and native H5 page opens. The
 * class is a FlowCollector, so a screen collects its side-effect flow into it, and emit handles
 * each effect as it arrives. If navController is null, every navigation call through it is
 * skipped. Toasts and H5 pages do not use the controller, so they still run. showAgentEntry is
 * passed unchanged to both the success and the failure destinations.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page
import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

import route.CourseList
import route.ExerciseAgentHome
import route.ExerciseHome
import route.ReservationFail
import route.ReservationSucc
import route.navigateSafe

internal class ReservationSideEffectCollector(
    private val navController: NavHostController?,
    private val showAgentEntry: Boolean,
) : FlowCollector<ReservationSideEffect> {
    override suspend fun emit(effect: ReservationSideEffect) {
        when (effect) {
            is ReservationSideEffect.ShowToast -> toast(effect.message)
            is ReservationSideEffect.NavigateToSuccess -> {
                // Pops the current top entry before pushing the result, so the result page takes
                // its place on the back stack.
                navController?.popBackStack()
                navController?.navigateSafe(
                    ReservationSucc(
                        therapistName = effect.therapistName,
                        reservationTime = effect.reservationTime,
                        serviceType = effect.serviceType,
                        showAgentEntry = showAgentEntry,
                    ),
                )
            }
            is ReservationSideEffect.NavigateToFailure -> {
                // Follows the same pop-then-push order as the success case.
                navController?.popBackStack()
                navController?.navigateSafe(
                    ReservationFail(showAgentEntry = showAgentEntry),
                )
            }
            ReservationSideEffect.OpenExerciseAgent -> navController?.navigateSafe(ExerciseAgentHome())
            is ReservationSideEffect.OpenSportPlan -> {
                // Blank counts as missing too, so a whitespace-only schemeId also opens the
                // assessment page.
                if (effect.schemeId.isNullOrBlank()) {
                    // 无运动方案参数则进入运动评估
                    navigateNativeH5Page(url = "#/sportsAssess", params = emptyMap())
                } else {
                    // schemeId is non-blank on this branch, so orEmpty never supplies the value.
                    navigateNativeH5Page(
                        url = "#/sportsScheme",
                        params = mapOf(
                            "schemeId" to effect.schemeId.orEmpty(),
                            "hideNavigation" to "1",
                        ),
                    )
                }
            }
            ReservationSideEffect.OpenExerciseHome -> navController?.navigateSafe(ExerciseHome)
            ReservationSideEffect.OpenExerciseCourse -> navController?.navigateSafe(CourseList(type = "EXERCISE"))
        }
    }
}
