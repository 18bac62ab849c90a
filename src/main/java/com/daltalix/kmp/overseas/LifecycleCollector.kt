/*
 * Logs each emitted lifecycle state for one route through Logger.d, tagging the message with the
 * route string and state name.
 */
package com.daltalix.kmp.overseas

import androidx.lifecycle.Lifecycle
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleCollector(
    private val routeString: String,
) : FlowCollector<Lifecycle.State> {
    override suspend fun emit(value: Lifecycle.State) {
        Logger.d(">>>>lifecycle", "------route: $routeString  lifecycle: ${value.name}")
    }
}
