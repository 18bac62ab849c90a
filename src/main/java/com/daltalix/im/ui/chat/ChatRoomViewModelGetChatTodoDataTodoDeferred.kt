package com.daltalix.im.ui.chat

import kotlinx.coroutines.CoroutineScope

/**
 * ##### ChatRoomViewModel.getChatTodoData.TodoDeferred
 * - Type: `suspend`
 */
@Suppress("CanSealedSubClassBeObject")
internal class ChatRoomViewModelGetChatTodoDataTodoDeferred(
    private val model: ChatRoomViewModel,
    private val userId: String
) {
    /**
     * Every call sends the userId fixed at construction and returns the model's result.
     */
    suspend operator fun invoke(scope: CoroutineScope) = model.requestChatTodoData(userId)
}
