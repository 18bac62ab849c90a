/*
 * Completes the optional callback immediately with a null result.
 */
package com.daltalix.ai

internal fun checkUserPsychologyCallback(callback: ((String?) -> Unit)?) {
    callback?.invoke(null)
}
