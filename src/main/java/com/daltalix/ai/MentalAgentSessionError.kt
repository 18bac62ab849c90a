/*
 * Shows the mental session error text through toast and does nothing else with it.
 */
package com.daltalix.ai

import com.daltalix.common.utils.toast

private suspend fun mentalAgentSessionError(it: String) {
    toast(it)
}
