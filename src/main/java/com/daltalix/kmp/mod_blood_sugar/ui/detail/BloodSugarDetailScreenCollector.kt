/*
 * Carries out the detail screen's one-shot side effects as a flow collector: toasts, going back,
 * and opening native-host routes for expert questions or group chat. Going back first tries the
 * Compose back stack and calls the supplied host-closing callback only when nothing was popped.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.detail

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.navigation.nativehost.NativePresentationStyle
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

internal class BloodSugarDetailScreenCollector(
    private val navController: NavHostController?,
    private val closeHost: () -> Unit
) : FlowCollector<BloodSugarDetailSideEffect> {
    override suspend fun emit(effect: BloodSugarDetailSideEffect) {
        when (effect) {
            is BloodSugarDetailSideEffect.ShowToast -> toast(effect.message)
            BloodSugarDetailSideEffect.NavigateBack -> {
                // A null controller counts as not popped, and popBackStack returns false on an
                // empty stack, so either case closes the host.
                val poppedInCompose = navController?.popBackStack() ?: false
                if (!poppedInCompose) {
                    closeHost()
                }
            }

            is BloodSugarDetailSideEffect.OpenAskExpert -> {
                // Presented modally, with the prompt as the only route parameter.
                NativeHostNavigator.open(
                    NativeHostRoute(
                        "ask_expert",
                        NativePresentationStyle.PRESENT,
                        mapOf("prompt" to effect.prompt)
                    )
                )
            }

            is BloodSugarDetailSideEffect.OpenGroupChat -> {
                // Leaves the presentation style at its default and passes only the group id.
                NativeHostNavigator.open(
                    NativeHostRoute(
                        "chat_group",
                        params = mapOf("groupId" to effect.groupId)
                    )
                )
            }
        }
    }
}
