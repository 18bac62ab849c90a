/*
 * Reports that no history exists by giving false to the optional callback.
 */
package com.daltalix.ai

private fun checkHasHistoryDataEmpty(
    callback: ((Boolean) -> Unit)?,
    errMsg: String,
    code: Int,
    hasCache: Boolean
) {
    callback?.invoke(false)
}
