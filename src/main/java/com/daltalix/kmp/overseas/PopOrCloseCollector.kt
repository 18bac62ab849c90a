/*
 * Each emission pops the back stack; if the controller is null or popBackStack returns false,
 * closeHost runs instead.
 */
package com.daltalix.kmp.overseas

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class PopOrCloseCollector(
    private val navController: NavHostController?,
    private val closeHost: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (navController == null || !navController.popBackStack()) {
            closeHost()
        }
    }
}
