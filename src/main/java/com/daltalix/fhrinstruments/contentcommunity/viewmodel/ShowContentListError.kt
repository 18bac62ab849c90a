/*
 * Reports a content-list failure only by toasting its message.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

internal fun showContentListError(msg: String?, code: Int, showErrPage: Boolean) {
    msg.toast()
}
