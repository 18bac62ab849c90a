/*
 * Starts the event-tracking runtime at most once per process after privacy consent, setting debug
 * and consent before calling start with a Umeng config built from the application context. Later
 * calls can only revoke consent or read diagnostics and the started flag.
 */
package com.daltalix.common.helper.track

import android.content.Context
import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.lib.eventtracking.config.TrackingConfig
import com.daltalix.kmp.lib.eventtracking.contract.TrackingVendor
import com.daltalix.kmp.lib.eventtracking.vendor.umeng.UmengVendor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 埋点运行时的启动入口：在用户同意隐私政策后调用 [startAfterConsent]，进程内只启动一次。
 * 启动顺序：
 * ① [EventTracking.setDebug]；
 * ② [EventTracking.setConsent]；
 * ③ [EventTracking.start]，使用 Umeng vendor 与 [APP_KEY]。
 */
object TrackingInit {

    /** Umeng 的 APP_KEY。 */
    const val APP_KEY = "YOUR_UMENG_APP_KEY"

    private val started = AtomicBoolean(false)

    /**
     * 同意隐私政策后调用；重复调用直接返回。
     */
    fun startAfterConsent(app: Context, channel: String, debug: Boolean) {
        // compareAndSet lets one caller through even under concurrent calls; the flag is set
        // before start runs, so if start throws, later calls still return here.
        if (!started.compareAndSet(false, true)) return
        EventTracking.debug = debug
        EventTracking.setConsent(true)
        EventTracking.start(
            vendor = UmengVendor as TrackingVendor,
            config = TrackingConfig(
                appKey = APP_KEY,
                channel = channel,
                consentGranted = true,
                debug = debug,
                platformContext = app.applicationContext,
            ),
        )
    }

    /** 用户撤回隐私同意时调用。 */
    fun onConsentRevoked() {
        // Leaves started as true, so a later startAfterConsent returns without starting again.
        EventTracking.setConsent(false)
    }

    /** 当前埋点运行时的诊断摘要。 */
    fun diagnosticsSummary(): String = EventTracking.diagnostics().summary()

    /**
     * Becomes true on the first startAfterConsent call and stays true after revocation.
     */
    val isStarted: Boolean get() = started.get()
}
