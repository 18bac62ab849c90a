package com.daltalix.kmp.lib.eventtracking.contract

/**
 * Page tracking capability declared by a vendor adapter.
 */
enum class PageCapability {
    MANUAL_START_END,
    /**
     * Default for any vendor that does not override pageCapability().
     */
    UNAVAILABLE,
}
