/*
 * Checks two analytics paths. In the first, TrackHelper events pass through the KMP event tracking
 * into a tracker that UmengPlatformBridge's factory builds. In the second, stored statistics
 * records are uploaded when a screen pauses. The first test puts SdkCalls in the factory slot
 * before tracking starts after consent, so every call to the SDK lands in [sent]. The second
 * stores one record, pauses a screen, and expects the record in the upload request and gone from
 * the store afterwards.
 */
package com.daltalix.fhrinstruments.statistics

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.login.LoginActivity
import com.daltalix.common.helper.track.TrackingInit
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.kmp.lib.eventtracking.config.TrackingConfig
import com.daltalix.kmp.lib.eventtracking.contract.DeliveryResult
import com.daltalix.kmp.lib.eventtracking.contract.EventTracker
import com.daltalix.kmp.lib.eventtracking.vendor.umeng.UmengPlatformBridge
import com.daltalix.kmp.lib.eventtracking.vendor.umeng.UmengVendor
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Usage analytics: the app's events go through TrackHelper to the KMP
 * EventTracking and on to the analytics SDK; the records the screens keep in the local statistics
 * store go up to the server when a screen pauses.
 */
@RunWith(RobolectricTestRunner::class)
class UsageAnalyticsTest : SignedInScreens() {

    /** What the analytics SDK is handed, in the place of the SDK itself (the vendor's own factory slot). */
    private val sent = CopyOnWriteArrayList<String>()

    /**
     * Records only events, as "name params", and page starts, as "page name". Every other call
     * does nothing, so [sent] holds just these two kinds.
     */
    private inner class SdkCalls : EventTracker {
        // Takes UmengVendor's meta, so the tracking layer treats this tracker as that vendor.
        override val meta = UmengVendor.meta
        override fun initialize(config: TrackingConfig) {}
        override fun onEvent(vendorEventName: String, params: Map<String, String>): DeliveryResult {
            sent += "$vendorEventName $params"
            return DeliveryResult.DELIVERED
        }
        override fun onPageStart(pageName: String) { sent += "page $pageName" }
        override fun onPageEnd(pageName: String) {}
        override fun shutdown() {}
    }

    @Test
    fun theLoginPagesForgotPasswordTapReachesTheAnalyticsSdk() {
        // The factory has to be set before startAfterConsent, which builds the tracker from it.
        UmengPlatformBridge.trackerFactory = { SdkCalls() }
        // As InitSDK starts it once the user has agreed to the privacy policy.
        TrackingInit.startAfterConsent(ApplicationProvider.getApplicationContext<MyApplication>(), "tencentMyApp", false)
        // Logged out, so LoginActivity is the screen shown rather than being skipped.
        AccountHelper.logout()

        open(LoginActivity::class.java).binding.forgetPassword.performClick()

        // Equality on the whole list checks the order, page start before the click, and that
        // nothing else was sent.
        assertEquals(listOf("page LoginActivity", "auth_click {action=forgot_password}"), sent)
    }

    @Test
    fun aStoredRecordGoesToTheServerWhenAScreenPausesAndLeavesTheStoreOnceTaken() {
        // Signed in, as the launcher marks it once the stored token has been refreshed.
        AccountHelper.hasLogin.value = true
        // The record is stored before the screen exists, so the first pause finds it.
        StatisticsDatabaseManager.insertStatisticsModel("""{"name":"refreshToken","mobile":"13800000000"}""")
        val screen = Robolectric.buildActivity(MyRecordListActivity::class.java).setup()
        try {
            // Runs the screen's posted start-up work before the pause.
            shadowOf(Looper.getMainLooper()).idle()
            screen.pause()
            waitFor { server.requests("/mobile/v1/error/saveErrorInfo").isNotEmpty() }
            // single() also fails if the record was uploaded twice.
            val body = server.requests("/mobile/v1/error/saveErrorInfo").single().body
            assertTrue(body, body.contains("refreshToken") && body.contains("13800000000"))
            // The record must be removed from the store once uploaded, so findStatisticsModel
            // gives null.
            waitFor { StatisticsDatabaseManager.findStatisticsModel() == null }
        } finally {
            // In finally, so the activity is stopped and destroyed even when an assertion fails.
            screen.stop().destroy()
        }
    }
}
