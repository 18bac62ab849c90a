/*
 * Sends tracking events and page start/end calls to the Umeng Android SDK through an application
 * context. initialize must run first: it pre-initializes the SDK, reports the consent result,
 * starts the SDK only when consent is granted, and sets page collection mode and debug logging
 * from the config. After shutdown sets the released flag, event calls return DROPPED and page
 * calls do nothing. SDK exceptions are logged through the injected logger or the platform logger.
 */
package com.daltalix.kmp.lib.eventtracking.vendor.umeng

import android.content.Context
import com.daltalix.kmp.lib.eventtracking.config.TrackingConfig
import com.daltalix.kmp.lib.eventtracking.config.TrackingVendorMeta
import com.daltalix.kmp.lib.eventtracking.contract.DeliveryResult
import com.daltalix.kmp.lib.eventtracking.contract.EventTracker
import com.daltalix.kmp.lib.eventtracking.log.PlatformTrackingLogger
import com.daltalix.kmp.lib.eventtracking.log.TrackingLogger
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

internal class AndroidUmengEventTracker(
    context: Context,
    private val logger: TrackingLogger? = null,
) : EventTracker {

    /**
     * Uses the application context when there is one, so the tracker does not keep an Activity
     * alive; falls back to the given context if applicationContext is null.
     */
    private val appContext: Context = context.applicationContext ?: context

    /**
     * One-way flag that only shutdown sets and nothing clears; volatile so a shutdown on one
     * thread stops calls on other threads.
     */
    @Volatile
    private var released: Boolean = false

    override val meta: TrackingVendorMeta = UmengVendor.meta

    /**
     * Resolved on every access: the injected logger if one was given, else Logcat.
     */
    private val log: TrackingLogger
        get() = logger ?: PlatformTrackingLogger

    override fun initialize(config: TrackingConfig) {
        UMConfigure.preInit(appContext, config.appKey, config.channel)

        // 友盟 init 期间会接管系统默认异常处理器；这里在 init 前快照系统默认 handler，
        // debug 模式下于 init 后将其恢复。init 前无默认 handler 时跳过恢复。
        val sysDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The consent result is reported on every initialize, but init only runs when consent is
        // true.
        UMConfigure.submitPolicyGrantResult(appContext, config.consentGranted)
        if (config.consentGranted) {
            UMConfigure.init(
                /* context = */ appContext,
                /* appkey = */ config.appKey,
                /* channel = */ config.channel,
                /* deviceType = */ UMConfigure.DEVICE_TYPE_PHONE,
                /* pushSecret = */ "",
            )
        }
        // This also runs when init was skipped for lack of consent; it then re-installs the same
        // handler captured before.
        if (config.debug) {
            if (sysDefaultHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(sysDefaultHandler)
                log.debug("[EventTracking/umeng] 已恢复系统默认异常处理器（友盟 U-APM 在 init 期间接管了它）: $sysDefaultHandler")
            } else {
                log.debug("[EventTracking/umeng] init 前系统无默认异常处理器，跳过恢复")
            }
        }

        // 按配置把页面采集方式透传给友盟原生 SDK。
        MobclickAgent.setPageCollectionMode(
            if (config.pageModeManual) MobclickAgent.PageMode.MANUAL else MobclickAgent.PageMode.AUTO,
        )
        if (config.debug) {
            MobclickAgent.setDebugMode(true)
            log.debug("[EventTracking/umeng] 初始化完成 channel=${config.channel} consent=${config.consentGranted}")
        }
    }

    /**
     * Empty params use the plain onEvent call. Any other map is copied into a HashMap for
     * onEventObject; for example, {"page" to "home"} goes through onEventObject. A throw logs the
     * event name and params, and getOrElse then returns RETRY_LATER from onEvent itself.
     */
    override fun onEvent(vendorEventName: String, params: Map<String, String>): DeliveryResult {
        if (released) return DeliveryResult.DROPPED
        runCatching {
            if (params.isEmpty()) {
                MobclickAgent.onEvent(appContext, vendorEventName)
            } else {
                MobclickAgent.onEventObject(appContext, vendorEventName, HashMap<String, Any>(params))
            }
        }
            .onFailure { log.error("[EventTracking/umeng] onEvent 失败 event=$vendorEventName params=$params", it) }
            .getOrElse { return DeliveryResult.RETRY_LATER }
        return DeliveryResult.DELIVERED
    }

    /**
     * After shutdown this returns silently; SDK failures are only logged, because the caller gets
     * no result.
     */
    override fun onPageStart(pageName: String) {
        if (released) return
        runCatching { MobclickAgent.onPageStart(pageName) }
            .onFailure { log.error("[EventTracking/umeng] onPageStart 失败 page=$pageName", it) }
    }

    override fun onPageEnd(pageName: String) {
        if (released) return
        runCatching { MobclickAgent.onPageEnd(pageName) }
            .onFailure { log.error("[EventTracking/umeng] onPageEnd 失败 page=$pageName", it) }
    }

    /**
     * Makes later event and page calls no-ops; it does not call into the SDK.
     */
    override fun shutdown() {
        released = true
    }
}
