/*
 * Filters an untyped stream. It forwards only RefreshMineDataEvent values to the downstream
 * collector and drops nulls and all other values.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

import com.daltalix.kmp.overseas.event.RefreshMineDataEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshEventCollector(
    private val downstream: FlowCollector<RefreshMineDataEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is RefreshMineDataEvent) {
            downstream.emit(value)
        }
    }
}
