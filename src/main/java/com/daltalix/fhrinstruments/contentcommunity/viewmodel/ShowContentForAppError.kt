/*
 * Reports a content-for-app failure only by toasting its message.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

internal fun showContentForAppError(msg: String?, code: Int, showErrPage: Boolean) {
    msg.toast()
}
