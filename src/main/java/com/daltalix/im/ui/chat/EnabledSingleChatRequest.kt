package com.daltalix.im.ui.chat

import com.daltalix.im.http.HttpRepo

/**
 * ##### ChatRoomViewModel.enabledSingleChat.1
 * - Type: `suspend`
 */
@Suppress("CanSealedSubClassBeObject")
private class EnabledSingleChatRequest(
    private val fromUserId: String,
    private val targetId: String
) {
    /**
     * Passes fromUserId before targetId and returns the service result unchanged.
     */
    suspend operator fun invoke() = HttpRepo.iMService.enabledSingleChat(fromUserId, targetId)
}
