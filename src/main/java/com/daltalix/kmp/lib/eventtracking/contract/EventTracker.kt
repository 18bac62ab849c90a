/*
 * Per-platform tracker contract: it is initialized with a TrackingConfig, takes vendor-named
 * events with string params and returns a DeliveryResult for each, marks page start and end, and
 * shuts down.
 */
package com.daltalix.kmp.lib.eventtracking.contract

import com.daltalix.kmp.lib.eventtracking.config.TrackingVendorMeta

/**
 * Platform tracker instance.
 */
interface EventTracker {

    val meta: TrackingVendorMeta

    fun initialize(config: com.daltalix.kmp.lib.eventtracking.config.TrackingConfig)

    fun onEvent(
        vendorEventName: String,
        params: Map<String, String>,
    ): DeliveryResult

    fun onPageStart(
        pageName: String,
    )

    fun onPageEnd(
        pageName: String,
    )

    fun shutdown()
}
