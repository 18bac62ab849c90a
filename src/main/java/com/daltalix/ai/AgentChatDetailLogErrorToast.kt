/*
 * Shows the given error message to the user as a toast.
 */
package com.daltalix.ai

import com.daltalix.common.utils.toast

internal class AgentChatDetailLogErrorToast {
    suspend operator fun invoke(message: String, code: Int, flag: Boolean) {
        toast(message)
    }
}
