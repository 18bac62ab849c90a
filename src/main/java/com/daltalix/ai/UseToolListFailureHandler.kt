package com.daltalix.ai

/**
 * No error details are taken, so nothing about the cause is available.
 */
internal fun onUseToolListFailure() {
    // Failures are ignored
}
