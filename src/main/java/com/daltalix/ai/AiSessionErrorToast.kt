/*
 * Shows the given session error message as a toast.
 */
package com.daltalix.ai

import com.daltalix.common.utils.toast

internal class AiSessionErrorToast {
    suspend operator fun invoke(message: String, code: Int, flag: Boolean) {
        toast(message)
    }
}
