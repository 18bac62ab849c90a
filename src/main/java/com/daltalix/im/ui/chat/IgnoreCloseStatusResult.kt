package com.daltalix.im.ui.chat

/**
 * The empty body means no toast or log appears for any msg or code.
 */
fun ignoreCloseStatusResult(msg: String, code: Int, success: Boolean) {
    // Failures of the close-status update are intentionally ignored.
}
