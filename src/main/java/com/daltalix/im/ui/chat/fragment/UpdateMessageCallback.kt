package com.daltalix.im.ui.chat.fragment

import com.daltalix.common.utils.log.LogCommon
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * A callback runs after a message expansion update. On success it copies the map onto the local
 * message and then refreshes the fragment's adapter. Failures are only logged.
 */
internal class UpdateMessageCallback(
    private val message: Message,
    private val ext: HashMap<String, String>,
    private val fragment: ChatRoomFragment
) : RongIMClient.OperationCallback() {
    override fun onSuccess() {
        // The expansion is set before the refresh so the adapter binds the updated values.
        message.setExpansion(ext)
        fragment.refreshMsgExpansionAdapter(message, true)
        LogCommon.w("updateMessage", "onSuccess")
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        LogCommon.e("updateMessage", "onError" + (errorCode?.msg))
    }
}
