package com.daltalix.fhrinstruments.homehealth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.aleyn.router.LRouter
import com.contrarywind.view.WheelView
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureManagementActivity
import com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureManualRecordingActivity
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.kmpbridge.navigate.KmpNativeHostRouteHandler
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.overseas.config.appModule
import com.daltalix.kmp.overseas.config.initKMP
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.setKmpContext
import com.daltalix.standin.ServerStandIn
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home health records of notes/jobs.md area C whose screens are native, opened from the Home
 * card (the KMP home page sends the card's native route) with a logged-in user, against the
 * servers' stand-in: what a manual record posts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HomeHealthJobsTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    @Before
    fun setUp() {
        server = ServerStandIn(data.root).start(0)
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        MMKVTools.init(app)
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
        LRouter.init(app)
        // What the start (InitSDK, KmpApplicationInit) sets up before the main screen opens.
        app.registerActivityLifecycleCallbacks(app)
        setKmpContext(app)
        KVStoreManager.init(app)
        app.contentResolver.acquireContentProviderClient(app.packageName + ".resources.AndroidContextProvider")!!.close()
        initKMP.initHostData()
        if (GlobalContext.getOrNull() != null) GlobalContext.stopKoin()
        GlobalContext.startKoin { androidContext(app); modules(appModule) }
        AccountHelper.saveLoginInfo(LoginInfo(token = "token-1", refreshToken = "refresh-1", userInfo = UserInfo(id = "user-1")))
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", userId = "user-1", status = 1, frontHeight = "160", frontWeight = "52"))
    }

    @After
    fun tearDown() {
        server.close()
        GlobalContext.stopKoin()
    }

    /** Lets the main looper and the requests on other threads run until [done] or 10 s. */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(50)
        }
    }

    /** The Home card [page] sent from the main screen; returns the screen it opened, started. */
    private fun <A : Activity> fromHomeCard(page: String, screen: Class<A>): A {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(KmpNativeHostRouteHandler().open(NativeHostRoute(page, params = emptyMap())))
        return next(main, screen)
    }

    private fun <A : Activity> next(from: Activity, screen: Class<A>): A {
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent? = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun posted(path: String) = waitFor { server.requests(path).isNotEmpty() }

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
        assertTrue(posted("/mobile/v1/monitor/saveOrUpdateMonitorData"))
        val body = server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData")[0].body
        assertTrue(body, body.contains("\"temperature\":37.2"))
        val recordTime = Regex("\"recordTime\":(\\d+)").find(body)!!.groupValues[1].toLong()
        val picked = Calendar.getInstance().apply { timeInMillis = recordTime }
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 10, picked.get(Calendar.YEAR))
    }
}
