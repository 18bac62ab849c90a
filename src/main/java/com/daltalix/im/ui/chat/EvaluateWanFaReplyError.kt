package com.daltalix.im.ui.chat

private class EvaluateWanFaReplyError(private val callback: ((
    success: Boolean,
    msg: String?
) -> Unit)?
) {
    /**
     * Always reports failure and passes msg through, which may be null.
     */
    suspend operator fun invoke(msg: String?, code: Int, isAnalysisByCode: Boolean) {
        callback?.invoke(false, msg)
    }
}
