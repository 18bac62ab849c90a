/*
 * Caps the lengths and counts of event names and parameters, and DEFAULT holds the constructor
 * defaults.
 */
package com.daltalix.kmp.lib.eventtracking.config

/** Vendor 长度上限 */
data class TrackingLimits(
    val maxEventNameLength: Int = 128,
    val maxParamCount: Int = 100,
    val maxParamKeyLength: Int = 64,
    val maxParamValueLength: Int = 256,
) {
    companion object {
        val DEFAULT = TrackingLimits()
    }
}
