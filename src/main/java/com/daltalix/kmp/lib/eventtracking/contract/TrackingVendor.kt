/*
 * Per-vendor contract: it reports support, page capability and bindings, may rewrite the config,
 * and builds an EventTracker from an untyped platform context. By default it reports no page
 * tracking, returns the config unchanged and treats both lifecycle hooks as no-ops.
 */
package com.daltalix.kmp.lib.eventtracking.contract

import com.daltalix.kmp.lib.eventtracking.binding.BindingTable
import com.daltalix.kmp.lib.eventtracking.config.TrackingVendorMeta

/**
 * Implemented once per underlying analytics vendor.
 */
interface TrackingVendor {

    val name: String

    val meta: TrackingVendorMeta

    fun isSupported(): Boolean

    fun pageCapability(): PageCapability = PageCapability.UNAVAILABLE

    // Vendor-owned configuration hook; returns the config unchanged by default.
    fun configure(
        config: com.daltalix.kmp.lib.eventtracking.config.TrackingConfig,
    ): com.daltalix.kmp.lib.eventtracking.config.TrackingConfig = config

    fun bindings(): BindingTable

    fun createTracker(
        platformContext: Any?,
    ): EventTracker?

    fun onReady() = Unit

    fun onTerminate() = Unit
}
