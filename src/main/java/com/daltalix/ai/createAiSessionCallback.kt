/*
 * Hands a created AI session to the callback, then posts it for observers.
 */
package com.daltalix.ai

import com.daltalix.ai.network.bean.AiCreateSessionResult

internal fun AIViewModel.createAiSessionCallback(
    result: AiCreateSessionResult,
    callback: (AiCreateSessionResult) -> Unit
) {
    callback.invoke(result)
    createSessionResultLiveData.postValue(result)
}
