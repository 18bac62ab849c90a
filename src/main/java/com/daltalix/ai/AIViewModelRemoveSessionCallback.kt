/*
 * Passes a session-removal result of any type to the supplied callback unchanged.
 */
package com.daltalix.ai

private fun AIViewModel.removeSessionCallback(callback: (Any?) -> Unit, res: Any?) {
    callback.invoke(res)
}
