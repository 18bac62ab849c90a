/*
 * Cold flow: each collect call collects upstream anew through an UnreadMsgFilterCollector wrapping
 * the caller's collector.
 */
package com.daltalix.kmp.mod_home.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnreadMsgFilterFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(UnreadMsgFilterCollector(collector))
    }
}
