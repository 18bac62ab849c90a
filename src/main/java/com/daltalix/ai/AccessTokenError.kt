/*
 * Shows the given error text to the user through toast and does nothing else with it.
 */
package com.daltalix.ai

import com.daltalix.common.utils.toast

private suspend fun accessTokenError(it: String) {
    toast(it)
}
