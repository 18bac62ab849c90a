/*
 * Reports a failed agent-list load: success false, the given message, null data.
 */
package com.daltalix.ai

import com.daltalix.common.bean.ai.MDTListData

internal fun notifyAgentListFailure(
    message: String,
    callback: (success: Boolean, msg: String, data: List<MDTListData>?) -> Unit
) {
    callback(false, message, null)
}
