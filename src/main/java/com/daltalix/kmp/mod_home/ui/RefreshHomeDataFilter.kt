/*
 * Lets a RefreshHomeDataEvent collector accept values of any type: non-matching values are
 * silently dropped and matching ones are forwarded downstream.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.RefreshHomeDataEvent

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshHomeDataFilter(
    private val downstream: FlowCollector<RefreshHomeDataEvent>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is RefreshHomeDataEvent) {
            downstream.emit(value)
        }
    }
}
