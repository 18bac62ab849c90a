/*
 * Reports a user-collection failure by toasting its message, and shows no toast when the message
 * is null.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

internal fun showContentUserCollectionError(msg: String?, code: Int, showErrPage: Boolean) {
    msg?.toast()
}
