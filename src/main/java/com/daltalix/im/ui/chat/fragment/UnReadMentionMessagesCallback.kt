/*
 * A result callback receives the unread messages that mention the user and updates the chat
 * fragment's mention banner. An empty list hides the banner. One message shows the sender's name,
 * and several show a count. The non-null messages, and whether there is more than one, are stored
 * on the fragment. An error changes nothing.
 */
package com.daltalix.im.ui.chat.fragment

import android.view.View
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.databinding.FragmentChatRoomLayoutBinding
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Message

class UnReadMentionMessagesCallback(
    private val binding: FragmentChatRoomLayoutBinding,
    private val fragment: ChatRoomFragment,
) : IRongCoreCallback.ResultCallback<List<Message?>>() {


    /**
     * 获取@未读消息列表
     */
    override fun onSuccess(messageList: List<Message?>?) {
        // A null list leaves the banner untouched.
        messageList?.let {
            for (message in messageList) {
                LogCommon.d(">>>>>sentTime", "sentTime:" + message?.sentTime)
            }
            if (it.isNotEmpty()) {
                binding.targetingMentions.visibility = View.VISIBLE
                // Null entries are dropped here, but the size checks below still count them.
                fragment.mentionMessageList = it.filterNotNull().toMutableList()
                if (it.size == 1) {
                    fragment.isMoreMention = false
                    val message = it[0]
                    val targetingMentions = binding.targetingMentions
                    // A missing sender falls back to an empty name, so the text becomes just the
                    // suffix.
                    val name = message?.content?.userInfo?.name ?: ""
                    targetingMentions.text = name + "提到了你"
                } else {
                    fragment.isMoreMention = true
                    binding.targetingMentions.text = it.size.toString() + "人提到了你"
                }

            } else {
                binding.targetingMentions.visibility = View.GONE
            }
        }
    }

    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {

    }

}
