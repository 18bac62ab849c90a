/*
 * Turns each emitted ovulation side effect into a UI action. A toast is shown directly, and each
 * navigation effect pushes a typed route onto the NavHostController. Passed to a flow's collect
 * call, it handles effects one at a time in the order they are emitted.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.navigation.NavHostController
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationSideEffect
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import route.AddOvulationTestStrip
import route.OvulationTestStripDetail
import route.OvulationTestStripNotice

internal class OvulationSideEffectCollector<T>(
    private val navController: NavHostController?,
) : FlowCollector<OvulationSideEffect> {
    override suspend fun emit(value: OvulationSideEffect) {
        when (value) {
            is OvulationSideEffect.ShowToast -> toast(value.message)
            OvulationSideEffect.NavigateToReminder -> {
                // With a null controller, every navigation branch does nothing and only toasts
                // still appear.
                navController?.navigate(OvulationTestStripNotice)
            }

            OvulationSideEffect.NavigateToCapture -> {
                navController?.navigate(AddOvulationTestStrip)
            }

            is OvulationSideEffect.NavigateToDetail -> {
                // The detail route gets plain fields copied from value.data, with the result
                // reduced to its gradeIndex.
                navController?.navigate(
                    OvulationTestStripDetail(
                        id = value.data.id,
                        result = value.data.result.gradeIndex,
                        imageUrl = value.data.imageUrl,
                        testTime = value.data.testTime,
                    )
                )
            }
        }
    }
}
