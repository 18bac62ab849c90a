/*
 * Wraps the collector given by HideHomeAiFilterFlow, so an untyped event stream reaches it
 * filtered.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.HideHomeAiEvent

import kotlinx.coroutines.flow.FlowCollector

// Passes on only hide-AI events.
internal class HideHomeAiFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values of any other type are dropped without suspending.
        if (value is HideHomeAiEvent) {
            downstream.emit(value)
        }
    }
}
