/*
 * Acts on each detail-screen effect as a Flow collector: toasts show directly, going back pops the
 * navigation stack or else closes the host, and both open effects pass a named page with string
 * params to the native host navigator. It keeps no state beyond its constructor arguments.
 */
package com.daltalix.kmp.mod_jaundice.ui.detail

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.navigation.nativehost.NativePresentationStyle
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

class JaundiceDetailSideEffectCollector(
    private val navController: NavHostController?,
    private val closeHost: () -> Unit
) : FlowCollector<JaundiceDetailSideEffect> {
    override suspend fun emit(value: JaundiceDetailSideEffect) {
        when (value) {
            is JaundiceDetailSideEffect.ShowToast -> toast(value.message)
            JaundiceDetailSideEffect.NavigateBack -> {
                // Close the native host when there is nothing left to pop
                val handled = navController?.popBackStack() ?: false
                // A null controller also counts as unhandled, so closeHost runs then too.
                if (!handled) closeHost()
            }

            is JaundiceDetailSideEffect.OpenAskExpert -> {
                // The prompt travels as the only param, and PRESENT sets how the page appears.
                NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "ask_expert",
                        presentationStyle = NativePresentationStyle.PRESENT,
                        params = mapOf("prompt" to value.prompt)
                    )
                )
            }

            is JaundiceDetailSideEffect.OpenGroupChat -> {
                // No presentation style is passed, so the route's default value applies.
                NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "chat_group",
                        params = mapOf("groupId" to value.groupId)
                    )
                )
            }
        }
    }
}
