/*
 * Turns each collected WeightDetailSideEffect into a UI action: a toast, back navigation, or
 * opening a native host page for ask-expert or group chat, with the effect's prompt or groupId
 * passed as the route parameter.
 */
package com.daltalix.kmp.mod_weight.ui.detail

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.navigation.nativehost.NativePresentationStyle
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

internal class WeightDetailEffectCollector(
    private val navController: NavHostController?,
    private val closeHost: () -> Unit,
) : FlowCollector<WeightDetailSideEffect> {
    override suspend fun emit(value: WeightDetailSideEffect) {
        when (value) {
            is WeightDetailSideEffect.ShowToast -> value.message.toast()
            WeightDetailSideEffect.NavigateBack -> {
                // A null navController or an empty back stack counts as not popped, so closeHost
                // dismisses the whole host instead.
                val popped = navController?.popBackStack() == true
                if (!popped) closeHost()
            }

            is WeightDetailSideEffect.OpenAskExpert -> NativeHostNavigator.open(
                NativeHostRoute(
                    page = "ask_expert",
                    presentationStyle = NativePresentationStyle.PRESENT,
                    params = mapOf("prompt" to value.prompt),
                ),
            )

            is WeightDetailSideEffect.OpenGroupChat -> NativeHostNavigator.open(
                NativeHostRoute(
                    page = "chat_group",
                    params = mapOf("groupId" to value.groupId),
                ),
            )
        }
    }
}
