/*
 * Turns each one-shot effect from the complete-info page into a UI action: a toast for a message,
 * or navigation once the data is saved. The Saved flag picks the destination, and the
 * NavHostController passed in performs the move.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.complete_info

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import route.CompleteMenstrualInfo
import route.MenstrualRecord
import route.RouterGoodPregnancyCalendar
import route.navigateSafe

/**
 * 补充经期信息单次效果收集器。
 */
internal class MenstrualCompleteInfoEffectCollector(
    private val navController: NavHostController
) : FlowCollector<MenstrualCompleteInfoSideEffect> {
    override suspend fun emit(effect: MenstrualCompleteInfoSideEffect) {
        when (effect) {
            is MenstrualCompleteInfoSideEffect.ShowToast -> toast(effect.message)
            is MenstrualCompleteInfoSideEffect.Saved -> {
                val destination = if (effect.isFromTool) MenstrualRecord else RouterGoodPregnancyCalendar
                navController.navigateSafe(destination) {
                    // Removes the complete-info page itself from the back stack, so pressing Back
                    // on the destination does not return to it.
                    popUpTo(CompleteMenstrualInfo::class) { inclusive = true }
                }
            }
        }
    }
}
