/*
 * Shows the message passed in as a toast, whatever the code and success flag.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.utils.toast

fun showSessionUserInfoError(msg: String, code: Int, success: Boolean) {
    toast(msg)
}
