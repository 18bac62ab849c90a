package com.daltalix.fhrinstruments.homehealth

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.contrarywind.view.WheelView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureManagementActivity
import com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureManualRecordingActivity
import com.daltalix.fhrinstruments.main.kmpbridge.navigate.KmpNativeHostRouteHandler
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home health records of notes/jobs.md area C whose screens are native, opened from the Home
 * card (the KMP home page sends the card's native route) with a logged-in user, against the
 * servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeHealthJobsTest : SignedInScreens() {

    /** The start's own step (InitSDK) that keeps the screens' stack, whose top the Home card's route opens from. */
    @Before
    fun trackScreens() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        app.registerActivityLifecycleCallbacks(app)
    }

    /** The Home card [page] sent from the main screen; returns the screen it opened, started. */
    private fun <A : Activity> fromHomeCard(page: String, screen: Class<A>, params: Map<String, String> = emptyMap()): A {
        val main = main()
        assertTrue(KmpNativeHostRouteHandler().open(NativeHostRoute(page, params = params)))
        return next(main, screen)
    }

    @Test
    fun c8_temperatureManualRecordPostsTheValueAtThePickedDate() {
        MMKVTools.encode("temperature_value", 37.2f)
        val home = fromHomeCard("temperature_detail", TemperatureManagementActivity::class.java)
        home.findViewById<View>(R.id.manual_recording).performClick()
        val manual = next(home, TemperatureManualRecordingActivity::class.java)
        // The measuring time's picker: the year wheel turned back to its first year (ten years ago).
        manual.findViewById<View>(R.id.ll_measuring_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val year = manual.findViewById<WheelView>(com.bigkoo.pickerview.R.id.year)
        val t = SystemClock.uptimeMillis()
        year.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        year.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 100_000f, 0))
        manual.findViewById<View>(com.daltalix.common.R.id.tvFinish).performClick()
        manual.findViewById<View>(R.id.add_ress).performClick()
        waitFor { server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").isNotEmpty() }
        val body = server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData")[0].body
        assertTrue(body, body.contains("\"temperature\":37.2"))
        val recordTime = Regex("\"recordTime\":(\\d+)").find(body)!!.groupValues[1].toLong()
        val picked = Calendar.getInstance().apply { timeInMillis = recordTime }
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 10, picked.get(Calendar.YEAR))
    }
}
