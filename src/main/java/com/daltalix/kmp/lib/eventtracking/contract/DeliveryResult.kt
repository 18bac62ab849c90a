package com.daltalix.kmp.lib.eventtracking.contract

/**
 * Result of dispatching one tracking event to an underlying SDK.
 */
enum class DeliveryResult {
    /**
     * Result of a single onEvent call for one event.
     */
    DELIVERED,
    RETRY_LATER,
    DROPPED,
}
