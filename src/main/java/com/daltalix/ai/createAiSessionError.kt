/*
 * Shows the error message through the common toast extension.
 */
package com.daltalix.ai

import com.daltalix.common.utils.toast

internal fun createAiSessionError(errorMsg: String) {
    errorMsg.toast();
}
