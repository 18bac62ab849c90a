/*
 * Binds one chat room view model to a suspending load of its sport entry state.
 */
package com.daltalix.im.ui.chat

import kotlinx.coroutines.CoroutineScope

/**
 * ##### ChatRoomViewModel.getChatTodoData.SportDeferred
 * - Type: `suspend`
 */
@Suppress("CanSealedSubClassBeObject")
internal class ChatRoomViewModelGetChatTodoDataSportDeferred(
    private val model: ChatRoomViewModel
) {
    /**
     * Returns loadEntryState's result to the caller unchanged.
     */
    suspend operator fun invoke(scope: CoroutineScope) = model.sportEntryViewModel.loadEntryState()
}
