/*
 * Reports a loaded agent list; a null or empty list counts as failure with an empty message.
 */
package com.daltalix.ai

import com.daltalix.common.bean.ai.MDTListData

internal fun notifyAgentListSuccess(
    list: List<MDTListData>?,
    callback: (success: Boolean, msg: String, data: List<MDTListData>?) -> Unit
) {
    if (list != null && list.isNotEmpty()) {
        callback(true, "", list)
    } else {
        callback(false, "", list)
    }
}
