package com.daltalix.fhrinstruments.main

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * Adds up the unread messages of the group conversations; an error reports none.
 */
internal fun mdtGroupUnReadMsgCountCallback(callback: (hasNewMsg: Boolean, unReadCount: Int) -> Unit) =
    object : RongIMClient.ResultCallback<List<Conversation>>() {
        override fun onSuccess(conversations: List<Conversation>?) {
            val count = conversations.orEmpty()
                .filter { it.conversationType == Conversation.ConversationType.GROUP }
                .sumOf { it.unreadMessageCount }
            callback(count > 0, count)
        }

        override fun onError(errorCode: RongIMClient.ErrorCode?) {
            callback(false, 0)
        }
    }
