/*
 * Logs main-pager tool fetch errors at error level through TimLog.
 */
package com.daltalix.ai

import com.daltalix.common.utils.log.TimLog

internal fun logMainPagerToolsError(message: String) {
    TimLog.e("get main pager tools e: $message")
}
