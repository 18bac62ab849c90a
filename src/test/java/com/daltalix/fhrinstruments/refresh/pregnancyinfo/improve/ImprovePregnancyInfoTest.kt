package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.contrarywind.view.WheelView
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.main.InitSDK
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.fhrinstruments.main.StartupUtil
import com.daltalix.standin.ServerStandIn
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The pregnancy profile of a user whose record says one baby (opened behind the launcher, as
 * it opens it): the form shows 单胎, the count picker's 完成 keeps it, and once the hospital is
 * chosen the profile is saved with that count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class, qualifiers = "w411dp-h914dp")
class ImprovePregnancyInfoTest {

    @get:Rule
    val data = TemporaryFolder()

    /**
     * An empty rule, because Robolectric builds the activity and the rule only finds the Compose
     * content that activity sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ServerStandIn

    @Before
    fun signIn() {
        server = ServerStandIn(data.root).start(0)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        MMKVTools.init(app)
        // The net type value is written before InitSDK and StartupUtil run below, so they read it
        // during start-up.
        MMKVTools.encode("storage_key_nettype_value", 1)
        // The flag is cleared just before initLauncherPre, so the launcher's early set-up runs
        // again in this test.
        InitSDK.setIsAppclicationInitialized(false)
        InitSDK.initLauncherPre(app)
        StartupUtil.init(app)
        AccountHelper.saveLoginInfo(LoginInfo(token = "token-1", refreshToken = "refresh-1", userInfo = UserInfo(id = "user-1")))
        // This record says status 1 with a count of 1, which makes the form show 单胎. The second
        // test replaces it before the screen opens.
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", userId = "user-1", status = 1, pregnancyTimes = 1,
            lastMenstrualFirst = "2026-08-01 00:00:00", dueDate = "2027-05-08"))
    }

    @After
    fun stop() = server.close()

    /** Lets the main looper and the frames run as the clock moves until [condition] holds. */
    private fun waitFor(condition: () -> Boolean) {
        // A wall-clock limit of 10 seconds. Each pass lets Compose go idle and then moves the
        // looper's clock 20 ms, so delayed posts also run.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Checked once more after the loop, so a deadline that passes fails with "timed out"
        // instead of falling through.
        assertTrue("timed out", condition())
    }

    @Test
    fun profileIsSavedWithTheCountPicked() {
        // setup() runs create, start and resume, so the form's Compose nodes exist before the
        // first lookup.
        val screen = Robolectric.buildActivity(ImprovePregnancyInfoActivity::class.java).setup().get()
        compose.onNodeWithText("怀孕").performClick()
        // Tapping 单胎 opens the count picker. tvFinish is that picker's 完成, pressed with the wheel
        // untouched so the stored count stays.
        compose.onNodeWithText("单胎").performClick()
        screen.findViewById<View>(com.daltalix.common.R.id.tvFinish).performClick()
        // As the hospital selector hands back the one picked.
        LiveEventBus.get<HospitalInfo>("hospital").post(HospitalInfo(id = "hosp-1", name = "市妇幼保健院"))
        // Bus posts arrive on the main looper, so this waits until the posted hospital name is
        // drawn before the form is submitted.
        waitFor { compose.onAllNodesWithText("市妇幼保健院").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("完成").performClick()

        waitFor { server.requests("/mobile/v1/pregnant/saveOrUpdatePregnant").isNotEmpty() }
        // single() also fails if the save was posted more than once.
        val saved = server.requests("/mobile/v1/pregnant/saveOrUpdatePregnant").single().body
        assertTrue(saved, saved.contains("\"pregnancyTimes\":1"))
    }

    @Test
    fun aCyclePickedOverTheStoredOneStaysOnTheForm() {
        // A record of a user preparing for pregnancy, with a 30-day cycle; she picks 35 days.
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", userId = "user-1", status = 4,
            lastMenstrualFirst = "2026-08-01 00:00:00", menstrualPeriod = 5, menstrualCycle = 30))
        val screen = Robolectric.buildActivity(ImprovePregnancyInfoActivity::class.java).setup().get()
        compose.onNodeWithText("备孕").performClick()
        // Tapping the stored 30天 opens the cycle picker.
        compose.onNodeWithText("30天").performClick()
        // The wheel's first item is 15 days, so index 35 - 15 = 20 selects 35 days.
        screen.findViewById<WheelView>(com.bigkoo.pickerview.R.id.options1).setCurrentItem(35 - 15)
        screen.findViewById<View>(com.daltalix.common.R.id.tvFinish).performClick()

        // The form shows 35天 after 完成 only if the picked cycle replaced the stored 30.
        waitFor { compose.onAllNodesWithText("35天").fetchSemanticsNodes().isNotEmpty() }
    }
}
