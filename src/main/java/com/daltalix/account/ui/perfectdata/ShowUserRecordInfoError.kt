/*
 * Shows the message from a failed user record load as a toast.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

suspend fun showUserRecordInfoError(msg: String) {
    toast(msg)
}
