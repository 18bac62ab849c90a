/*
 * Logs a failed smart-reply request at error level with the message.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.utils.log.LogCommon

private suspend fun smartReplyRequestFailed(msg: String, cId: Int, callback: Boolean) {
    LogCommon.e("智能回复: 请求失败", msg)
}
