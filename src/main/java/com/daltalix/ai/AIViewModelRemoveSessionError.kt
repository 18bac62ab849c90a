/*
 * Shows a session-removal failure message to the user as a toast.
 */
package com.daltalix.ai

import com.daltalix.common.utils.toast

private fun AIViewModel.removeSessionError(msg: String) {
    toast(msg)
}
