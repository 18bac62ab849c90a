/*
 * Binds one chat room view model to a suspending load of its psychology entry state.
 */
package com.daltalix.im.ui.chat

import kotlinx.coroutines.CoroutineScope

/**
 * ##### ChatRoomViewModel.getChatTodoData.PsychologyDeferred
 * - Type: `suspend`
 */
@Suppress("CanSealedSubClassBeObject")
internal class ChatRoomViewModelGetChatTodoDataPsychologyDeferred(
    private val model: ChatRoomViewModel
) {
    /**
     * Passes loadEntryState's result straight back to the caller, unchanged.
     */
    suspend operator fun invoke(scope: CoroutineScope) = model.psychologyEntryViewModel.loadEntryState()
}
