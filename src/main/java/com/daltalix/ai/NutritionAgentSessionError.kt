/*
 * Shows the nutrition session error text through toast and does nothing else with it.
 */
package com.daltalix.ai

import com.daltalix.common.utils.toast

private suspend fun nutritionAgentSessionError(it: String) {
    toast(it)
}
