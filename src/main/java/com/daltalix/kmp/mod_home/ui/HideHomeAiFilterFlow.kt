/*
 * Cold flow: each collect call wraps the caller's collector in a hide-AI filter and collects
 * upstream through it.
 */
package com.daltalix.kmp.mod_home.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HideHomeAiFilterFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(HideHomeAiFilterCollector(collector))
    }
}
