/*
 * Builds the umeng preset, with consent granted, no platform context and manual page mode.
 */
package com.daltalix.kmp.lib.eventtracking.config

object TrackingConfigs {
    fun umeng(appKey: String, channel: String, debug: Boolean): TrackingConfig =
        TrackingConfig(
            appKey = appKey,
            channel = channel,
            consentGranted = true,
            debug = debug,
            platformContext = null,
            pageModeManual = true,
        )
}
