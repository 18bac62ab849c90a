/*
 * Turns each detail-screen side effect into a UI action: showing a toast, navigating back, or
 * opening a native host page. Back navigation first tries the in-app navigation controller and
 * calls the supplied close callback when nothing was popped. Both page-opening effects build a
 * NativeHostRoute whose params map carries the effect's single value, either the prompt or the
 * group id.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.detail

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.navigation.nativehost.NativePresentationStyle
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

/**
 * When navController is null, every NavigateBack goes straight to closeHost, because the safe call
 * yields null rather than true.
 */
internal class BloodPressureDetailEffectCollector(
    private val navController: NavHostController?,
    private val closeHost: () -> Unit,
) : FlowCollector<BloodPressureDetailSideEffect> {
    override suspend fun emit(value: BloodPressureDetailSideEffect) {
        when (value) {
            is BloodPressureDetailSideEffect.ShowToast -> {
                toast(value.message)
            }
            BloodPressureDetailSideEffect.NavigateBack -> {
                // Close the native host when there is no in-app back stack to pop.
                if (navController?.popBackStack() != true) {
                    closeHost()
                }
            }
            is BloodPressureDetailSideEffect.OpenAskExpert -> {
                // The ask-expert page opens with PRESENT style, and the prompt is its only route
                // parameter.
                NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "ask_expert",
                        presentationStyle = NativePresentationStyle.PRESENT,
                        params = mapOf("prompt" to value.prompt),
                    ),
                )
            }
            is BloodPressureDetailSideEffect.OpenGroupChat -> {
                // No presentation style is given here, so the route's default style applies,
                // unlike the ask-expert page.
                NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "chat_group",
                        params = mapOf("groupId" to value.groupId),
                    ),
                )
            }
        }
    }
}
