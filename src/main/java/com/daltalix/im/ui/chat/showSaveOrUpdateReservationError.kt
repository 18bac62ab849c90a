/*
 * Shows the save-or-update error message to the user as a toast.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.utils.toast

private suspend fun showSaveOrUpdateReservationError(msg: String, cId: Int, isEdit: Boolean) {
    msg.toast()
}
