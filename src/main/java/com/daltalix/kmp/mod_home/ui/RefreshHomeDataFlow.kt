/*
 * Narrows a Flow<Any> to RefreshHomeDataEvent: each collect call collects the source anew through
 * a RefreshHomeDataFilter, so only matching items arrive.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.RefreshHomeDataEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshHomeDataFlow(
    private val source: Flow<Any>
) : Flow<RefreshHomeDataEvent> {

    override suspend fun collect(collector: FlowCollector<RefreshHomeDataEvent>) {
        source.collect(RefreshHomeDataFilter(collector))
    }
}
