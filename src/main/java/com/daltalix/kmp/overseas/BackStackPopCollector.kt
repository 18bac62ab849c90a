/*
 * Pops one back-stack entry per emitted value and ignores the Boolean; with a null controller
 * nothing happens.
 */
package com.daltalix.kmp.overseas

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class BackStackPopCollector(
    private val navController: NavHostController?,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        navController?.popBackStack()
    }
}
