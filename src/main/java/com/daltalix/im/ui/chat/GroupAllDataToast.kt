/*
 * Shows the failure message as a toast; errorCode and hasLocalData go unused.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.utils.toast

class GroupAllDataToast {
    suspend operator fun invoke(message: String, errorCode: Int, hasLocalData: Boolean) {
        toast(message)
    }
}
