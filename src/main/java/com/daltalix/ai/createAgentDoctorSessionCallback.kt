/*
 * Logs a new agent doctor session, then delivers it to the callback and observers.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.CreateAgentConversationResult
import com.daltalix.common.utils.log.TimLog

internal fun AIViewModel.createAgentDoctorSessionCallback(
    result: CreateAgentConversationResult,
    callback: (CreateAgentConversationResult) -> Unit
) {
    TimLog.i("create agent doc session: $result")
    // The callback runs before the value is posted.
    callback.invoke(result)
    createAgentConversationResultLiveData.postValue(result)
}
