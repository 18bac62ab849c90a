package com.daltalix.ai

import com.daltalix.common.utils.toast

// Shows the error message of a failed sidebar request
internal fun sessionRecordSidebarToast(
    msg: String,
    code: Int,
    flag: Boolean
) {
    // The message is shown as given, whatever the code or flag.
    toast(msg)
}
