/*
 * Shows the newborn save error message as a toast; code and canContinue go unused.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

suspend fun showSaveOrUpdateNewbornError(
    message: String,
    code: Int,
    canContinue: Boolean
) {
    toast(message)
}
