package com.daltalix.im.ui.chat

import com.daltalix.common.utils.toast

/**
 * ##### ChatRoomViewModel.enabledSingleChat.3
 * - Type: `suspend`
 */
@Suppress("CanSealedSubClassBeObject")
private class EnabledSingleChatError {
    /**
     * Only msg is toasted; code and isAnalysisByCode do not change the outcome.
     */
    suspend operator fun invoke(msg: String, code: Int, isAnalysisByCode: Boolean) {
        toast(msg)
    }
}
