/*
 * Wraps the collector given by UnreadMsgFilterFlow; an event of any other type is dropped without
 * suspending and never reaches downstream.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.UpdateHomeUnreadMsgCountEvent

import kotlinx.coroutines.flow.FlowCollector

// Passes on only unread message count events.
internal class UnreadMsgFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is UpdateHomeUnreadMsgCountEvent) {
            downstream.emit(value)
        }
    }
}
