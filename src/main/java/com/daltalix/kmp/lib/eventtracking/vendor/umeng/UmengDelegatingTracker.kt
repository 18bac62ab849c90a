/*
 * Adapts three plain function blocks into an EventTracker that shares UmengVendor's meta. It keeps
 * no state and needs no call order, so initialize and shutdown do nothing, and page calls still
 * reach the blocks after shutdown.
 */
package com.daltalix.kmp.lib.eventtracking.vendor.umeng

import com.daltalix.kmp.lib.eventtracking.config.TrackingConfig
import com.daltalix.kmp.lib.eventtracking.config.TrackingVendorMeta
import com.daltalix.kmp.lib.eventtracking.contract.DeliveryResult
import com.daltalix.kmp.lib.eventtracking.contract.EventTracker

/**
 * 友盟 Vendor 的 [EventTracker] 实现：把事件与页面开始/结束三件事委托给一组注入的 block。
 * block 抛出的异常会被吞掉；事件失败时返回 [DeliveryResult.RETRY_LATER]。
 */
internal class UmengDelegatingTracker(
    private val onEventBlock: (String, Map<String, String>) -> Unit,
    private val onPageStartBlock: (String) -> Unit,
    private val onPageEndBlock: (String) -> Unit,
) : EventTracker {

    override val meta: TrackingVendorMeta = UmengVendor.meta

    override fun initialize(config: TrackingConfig) {
        // 仅作路由目标，无需初始化。
    }

    /**
     * runCatching catches any Throwable, including Errors. For example, a block that throws
     * IllegalStateException yields RETRY_LATER and a normal return yields DELIVERED. DROPPED is
     * never returned.
     */
    override fun onEvent(vendorEventName: String, params: Map<String, String>): DeliveryResult =
        runCatching { onEventBlock(vendorEventName, params) }
            .fold(
                onSuccess = { DeliveryResult.DELIVERED },
                onFailure = { DeliveryResult.RETRY_LATER },
            )

    /**
     * Page failures vanish without logging and without any result reaching the caller.
     */
    override fun onPageStart(pageName: String) {
        runCatching { onPageStartBlock(pageName) }
    }

    override fun onPageEnd(pageName: String) {
        runCatching { onPageEndBlock(pageName) }
    }

    override fun shutdown() {
        // 无需清理。
    }
}
