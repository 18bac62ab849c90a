/*
 * Toasts the given message; the error code and local-data flag go unused.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.utils.toast

class GroupUserToast {
    suspend operator fun invoke(message: String, errorCode: Int, hasLocalData: Boolean) {
        toast(message)
    }
}
