/*
 * Wraps an IM Message for display. Its defaults are copied from the message when the object is
 * built, so reassigning message afterwards leaves values such as id, sentTime and userInfo
 * unchanged.
 */
package com.daltalix.im.bean

import com.daltalix.im.utils.extra
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

data class UIMessageInfo(
    var message: Message,
    var userInfo: UserInfo? = message.content?.userInfo,
    var status: Int = 0,
    var progress: Int = 0,
    val objectName: String = message.objectName,
    val direction: Int = message.messageDirection.value,
    val id: Int = message.messageId,
    val sentTime: Long = message.sentTime,
    var isChange: Boolean = false,
    var showTime: Boolean = false,
    val extra: MessageExtraInfo? = message.extra()
)
