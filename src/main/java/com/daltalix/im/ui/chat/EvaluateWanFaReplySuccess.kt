package com.daltalix.im.ui.chat

private class EvaluateWanFaReplySuccess(private val callback: ((
    success: Boolean,
    msg: String?
) -> Unit)?
) {
    /**
     * Always reports success with no message, whatever result or code arrived.
     */
    suspend operator fun invoke(result: Any?, code: Int, isAnalysisByCode: Boolean) {
        callback?.invoke(true, null)
    }
}
