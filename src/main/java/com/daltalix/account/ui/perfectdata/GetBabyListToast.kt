/*
 * File-private suspending helper; of its three arguments, only msg reaches toast.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

private suspend fun toastMessage(msg: String, code: Int, flag: Boolean) {
    toast(msg)
}
