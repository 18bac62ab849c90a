package com.daltalix.kmp.lib.eventtracking.config

/** Vendor 自声明元数据。 */
data class TrackingVendorMeta(
    val name: String,
    val version: String = "",
    val reservedParamKeys: Set<String> = emptySet(),
    val limits: TrackingLimits = TrackingLimits.DEFAULT,
)
