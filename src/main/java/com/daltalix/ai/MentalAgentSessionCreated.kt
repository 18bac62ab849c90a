/*
 * Logs a created mental agent session, hands it to the caller's callback, and then posts it to the
 * view model's LiveData.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.CreateAgentConversationResult
import com.daltalix.common.utils.log.TimLog

private suspend fun mentalAgentSessionCreated(
    it: CreateAgentConversationResult,
    callback: (CreateAgentConversationResult) -> Unit,
    viewModel: AIViewModel
) {
    TimLog.i("create agent doc session: $it")
    callback(it)
    // Because postValue runs after the callback, observers receive the session only after the
    // callback has run.
    viewModel.createAgentConversationResultLiveData.postValue(it)
}
