/*
 * Exposes an untyped upstream as a Flow of RefreshMineDataEvent. Each collect call collects the
 * upstream again through a new RefreshEventCollector wrapping that caller's collector.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

import com.daltalix.kmp.overseas.event.RefreshMineDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshEventFlow(
    private val upstream: Flow<Any?>
) : Flow<RefreshMineDataEvent> {
    override suspend fun collect(collector: FlowCollector<RefreshMineDataEvent>) {
        upstream.collect(RefreshEventCollector(collector))
    }
}
