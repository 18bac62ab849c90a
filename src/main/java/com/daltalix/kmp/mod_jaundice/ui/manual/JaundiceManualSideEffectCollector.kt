/*
 * Acts as the flow collector that turns manual-entry side effects into UI actions. Toasts are
 * shown directly, and navigation requests open the detail route while removing the manual screen
 * from the back stack.
 */
package com.daltalix.kmp.mod_jaundice.ui.manual

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import route.JaundiceDetail
import route.JaundiceManual
import route.navigateSafe

class JaundiceManualSideEffectCollector(
    private val navController: NavHostController
) : FlowCollector<JaundiceManualSideEffect> {
    override suspend fun emit(value: JaundiceManualSideEffect) {
        // The when covers every subtype of the sealed interface, so a newly added side effect type
        // fails to compile here until it is handled.
        when (value) {
            is JaundiceManualSideEffect.ShowToast -> toast(value.message)
            is JaundiceManualSideEffect.NavigateToDetail -> {
                navController.navigateSafe(
                    JaundiceDetail(
                        id = value.monitorId,
                        newbornId = value.newbornId,
                        shouldHideChatCell = value.shouldHideChatCell,
                        false
                    )
                ) {
                    // Drop the manual entry screen so back does not return to it
                    popUpTo(JaundiceManual::class) { inclusive = true }
                }
            }
        }
    }
}
