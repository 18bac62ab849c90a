/*
 * Logs the close-status change result, serialized to JSON, at info level through TimLog.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson

fun logCloseStatusChange(result: Any?, code: Int, success: Boolean) {
    TimLog.i("modify todo close: ${result.toJson()}")
}
