/*
 * An operation callback that only logs the result of an update: a warning on success, and an error
 * carrying the error code's message on failure.
 */
package com.daltalix.im.ui.chat.fragment

import com.daltalix.common.utils.log.LogCommon
import io.rong.imlib.RongIMClient

internal class ExpansionUpdateCallbackTwo : RongIMClient.OperationCallback() {
    override fun onSuccess() {
        LogCommon.w("updateMessage", "onSuccess")
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        LogCommon.e("updateMessage", "onError" + (errorCode?.msg))
    }
}
