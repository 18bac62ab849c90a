/*
 * Writes one fixed info-level log line marking a successful AI reply request.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.utils.log.LogCommon

fun logAiReplySuccess(result: Any?, code: Int, success: Boolean) {
    LogCommon.i("智能回复: 请求成功")
}
