/*
 * Maps each side effect to a NativeHostRoute and hands it to NativeHostNavigator, so every effect
 * ends in a native navigation call.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import kotlinx.coroutines.flow.FlowCollector

internal object MineHomeSideEffectCollector : FlowCollector<MineHomeSideEffect> {
    /**
     * A null currentStatus gives an empty params map, not a missing key; a status of 3 gives
     * mapOf("currentStatus" to "3").
     */
    override suspend fun emit(value: MineHomeSideEffect) {
        // The when covers every subtype of the sealed interface, so a new effect type must be
        // routed here before this compiles.
        when (value) {
            is MineHomeSideEffect.OpenNativeEntry ->
                NativeHostNavigator.open(
                    NativeHostRoute("mine_entry", params = mapOf("target" to value.target))
                )

            is MineHomeSideEffect.OpenKmpRecordStatus ->
                NativeHostNavigator.open(
                    NativeHostRoute(
                        "kmp_profile",
                        params = value.currentStatus?.let { mapOf("currentStatus" to it.toString()) }.orEmpty()
                    )
                )

            // Sends a route with only its name and default params.
            MineHomeSideEffect.SyncUnreadCount ->
                NativeHostNavigator.open(NativeHostRoute("mine_sync_unread"))
        }
    }
}
