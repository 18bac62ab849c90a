/*
 * Runs block and logs any Exception it throws, then sends cancellations to cancel and all other
 * exceptions to error, after onError turns them into a message.
 */
package com.daltalix.common.base

import com.daltalix.common.utils.log.LogCommon
import java.util.concurrent.CancellationException

suspend fun BaseViewModel.launchBlock(
    block: suspend () -> Unit,
    cancel: (suspend (Exception) -> Unit)?,
    error: (suspend (String) -> Unit)?,
) {
    try {
        block()
    } catch (e: Exception) {
        LogCommon.e(">>>", "执行失败: ${e.message}")
        if (e is CancellationException) {
            cancel?.invoke(e)
        } else {
            error?.invoke(onError(e))
        }
    }
}
