package com.daltalix.kmp.lib.eventtracking.config

/**
 * 初始化配置。
 */
data class TrackingConfig(
    val appKey: String,
    val channel: String = "",
    val consentGranted: Boolean = true,
    val debug: Boolean = false,
    val platformContext: Any? = null,
    /** true=manual · false=auto */
    val pageModeManual: Boolean = true,
)
