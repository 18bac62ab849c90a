/*
 * Reports a failed survey edit by showing the message as a toast, since this path takes no
 * callback.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.utils.toast

fun editVipSatisfactionSurveyFailure(message: String) {
    toast(message)
}
