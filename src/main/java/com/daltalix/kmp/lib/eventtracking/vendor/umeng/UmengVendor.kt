/*
 * Describes the Umeng vendor to the tracking framework: name, SDK metadata, reserved param keys,
 * size limits, binding table and manual page start/end capability. Tracker creation and teardown
 * go through UmengCapability, so createTracker replaces any earlier tracker and onTerminate shuts
 * the current one down.
 */
package com.daltalix.kmp.lib.eventtracking.vendor.umeng

import com.daltalix.kmp.lib.eventtracking.binding.BindingTable
import com.daltalix.kmp.lib.eventtracking.config.TrackingConfig
import com.daltalix.kmp.lib.eventtracking.config.TrackingLimits
import com.daltalix.kmp.lib.eventtracking.config.TrackingVendorMeta
import com.daltalix.kmp.lib.eventtracking.contract.EventTracker
import com.daltalix.kmp.lib.eventtracking.contract.PageCapability
import com.daltalix.kmp.lib.eventtracking.contract.TrackingVendor

/**
 * 友盟 Vendor 原语实现。
 *
 * 设计要点：
 * - [createTracker]：优先经 [UmengPlatformBridge.trackerFactory] 创建，否则在 Android Context 上
 *   构造 [AndroidUmengEventTracker]；两者都不可用时返回 null。
 * - [onTerminate] 释放当前 tracker。
 * - [configure] 固定开启手动页面采集模式。
 */
object UmengVendor : TrackingVendor {
    override val name: String = "umeng"

    /** 友盟 SDK 内部保留字。 */
    val RESERVED_PARAM_KEYS: Set<String> = setOf("module", "action", "method", "element", "from")

    private val limits = TrackingLimits(
        maxEventNameLength = 128,
        maxParamCount = 100,
        maxParamKeyLength = 64,
        maxParamValueLength = 256,
    )

    /**
     * Built when the object initializes. RESERVED_PARAM_KEYS and limits must be declared above it
     * to be non-null here, while VENDOR_NAME and SDK_VERSION are const and inlined, so their place
     * below does not matter.
     */
    override val meta: TrackingVendorMeta = TrackingVendorMeta(
        name = VENDOR_NAME,
        version = SDK_VERSION,
        reservedParamKeys = RESERVED_PARAM_KEYS,
        limits = limits,
    )

    override fun isSupported(): Boolean = UmengCapability.isSupported

    override fun createTracker(platformContext: Any?): EventTracker? = UmengCapability.createTracker(platformContext)

    override fun bindings(): BindingTable = UmengBindings.table

    /**
     * copy keeps every other field and forces pageModeManual to true even if the caller set false;
     * AndroidUmengEventTracker.initialize maps true to PageMode.MANUAL.
     */
    override fun configure(config: TrackingConfig): TrackingConfig = config.copy(pageModeManual = true)

    override fun pageCapability(): PageCapability = PageCapability.MANUAL_START_END

    override fun onTerminate() {
        UmengCapability.releaseTracker()
    }

    const val VENDOR_NAME = "umeng"
    const val SDK_VERSION = "9.9.0"
}
