/*
 * Logs the message at error level with a suggestion prefix, then shows it as a toast.
 */
package com.daltalix.ai

import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast

internal class SuggestionToast {
    suspend operator fun invoke(message: String, code: Int, flag: Boolean) {
        TimLog.e("get suggestion: $message")
        toast(message)
    }
}
