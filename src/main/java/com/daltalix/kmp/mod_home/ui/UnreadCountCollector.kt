/*
 * Forwards each UpdateHomeUnreadMsgCountEvent to the view model as HomeIntent.UpdateUnreadCount,
 * passing the event's count through unchanged.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.UpdateHomeUnreadMsgCountEvent

import kotlinx.coroutines.flow.FlowCollector

internal class UnreadCountCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<UpdateHomeUnreadMsgCountEvent> {

    override suspend fun emit(value: UpdateHomeUnreadMsgCountEvent) {
        viewModel.onIntent(HomeIntent.UpdateUnreadCount(value.count))
    }
}
