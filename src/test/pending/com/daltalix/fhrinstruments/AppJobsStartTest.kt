package com.daltalix.fhrinstruments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportActivity
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivity
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivityShoppingListener
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.angeldoctor.AngelDoctorActivity
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import com.daltalix.fhrinstruments.main.kmpbridge.navigate.KmpNativeHostRouteHandler
import com.daltalix.fhrinstruments.main.launch.GuideActivity
import com.daltalix.fhrinstruments.main.launch.LauncherActivity
import com.daltalix.fhrinstruments.main.mainpage.beiyun.GoodPregnancyCalendarActivity
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.SugarControlMainActivity
import com.daltalix.fhrinstruments.main.me.MyComplaintActivity
import com.daltalix.fhrinstruments.main.me.mypage.MyContractActivity
import com.daltalix.fhrinstruments.main.me.mypage.MyNursingDetailActivity
import com.daltalix.fhrinstruments.main.me.mypage.collect.MyNewCollectionActivity
import com.daltalix.fhrinstruments.main.setting.SettingActivity
import com.daltalix.fhrinstruments.main.tools.fetusweight.FetusWeightActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.vaccinplan.VaccinPlanListActivity
import com.daltalix.fhrinstruments.refresh.counselingservice.ui.CounselingServiceReservationActivity
import com.daltalix.fhrinstruments.refresh.healthdata.HealthDataActivity
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ImprovePregnancyInfoActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.MyCouponActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.MyOrderActivity
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.standin.ServerStandIn
import com.aleyn.router.LRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * DRAFT (not compiled yet: the app layer is not in build.sources). One short test per job of
 * notes/jobs.md areas A, B, C, D, E, H, I, K whose screen is in the app layer's own folders, each
 * opened the way the app reaches it: a Mine/Home card of the KMP pages through the native route
 * handler (the page sends `NativeHostRoute`), a native button, a JumpUtils link or an LRouter path
 * of the IM cards. A logged-in user with a pregnancy profile; the servers' stand-in answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppJobsStartTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    @Before
    fun setUp() {
        server = ServerStandIn(data.root).start(0)
        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        MMKVTools.init(context)
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
        LRouter.init(context)
        AccountHelper.saveLoginInfo(LoginInfo(token = "token-1", refreshToken = "refresh-1", userInfo = UserInfo(id = "user-1")))
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", userId = "user-1", status = 1))
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** Builds [host], runs [action] on it, and checks that it started [screen], which then opens. */
    private fun <A : Activity> opens(host: Class<A>, screen: Class<out Activity>, action: (A) -> Unit) {
        val activity = Robolectric.buildActivity(host).setup().get()
        action(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent? = shadowOf(activity).nextStartedActivity
        assertNotNull("${host.simpleName} started nothing", next)
        assertEquals(screen.name, next!!.component?.className)
        val opened = Robolectric.buildActivity(screen, next).setup().get()
        assertFalse("${screen.simpleName} finished at once", opened.isFinishing)
    }

    /** A KMP page's native route, sent from the main screen (its Home, Knowledge and Mine tabs). */
    private fun route(page: String, vararg params: Pair<String, String>): (MainActivity) -> Unit =
        { KmpNativeHostRouteHandler().open(NativeHostRoute(page, params = mapOf(*params))) }

    private fun mineEntry(target: String) = route("mine_entry", "target" to target)

    // A. Start, account, profile

    @Test
    fun a1_launcherRefusesTheUnsignedBuild() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)
    }

    // A2 and A6 open behind the launcher, which refuses here; they are opened as it would open them.
    @Test
    fun a2_guide() {
        assertFalse(Robolectric.buildActivity(GuideActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun a6_improvePregnancyInfo() {
        assertFalse(Robolectric.buildActivity(ImprovePregnancyInfoActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun a12_settingsFromMine() = opens(MainActivity::class.java, SettingActivity::class.java, mineEntry("settings"))

    // B. Fetal heart

    @Test
    fun b1_fetalHeartFromHomeCard() =
        opens(MainActivity::class.java, FhrHomeActivity::class.java, route("fetal_heart_detail"))

    @Test
    fun b4_recordsFromFetalHeartHome() =
        opens(FhrHomeActivity::class.java, FetalheartRateReportActivity::class.java) {
            it.findViewById<android.view.View>(R.id.fhrRecordCons).performClick()
        }

    @Test
    fun b5_fetalHeartServiceFromFetalHeartHome() =
        opens(FhrHomeActivity::class.java, ShoppingMallActivity::class.java) {
            FhrHomeActivityShoppingListener(it).goToHomeFetalDialog()
        }

    // C. Home health records

    @Test
    fun c13_goodPregnancyCalendarFromHomeCard() =
        opens(MainActivity::class.java, GoodPregnancyCalendarActivity::class.java, route("good_pregnancy_calendar"))

    // D. Further health tools

    @Test
    fun d5_healthDataSourcesFromHomeCard() =
        opens(MainActivity::class.java, HealthDataActivity::class.java, route("health_data_sources"))

    @Test
    fun d6_fetusWeightFromLink() =
        opens(MainActivity::class.java, FetusWeightActivity::class.java) { JumpUtils.jump(it, "AngelDoctor://FetusWeight") }

    @Test
    fun d8_vaccinePlanFromImCard() =
        opens(MainActivity::class.java, VaccinPlanListActivity::class.java) {
            LRouter.build("/im/VaccinPlanListActivity").withString("babyId", "baby-1").withString("babyName", "宝宝").navigation(it)
        }

    // H. Commerce and services

    @Test
    fun h1_mallFromMine() = opens(MainActivity::class.java, ShoppingMallActivity::class.java, mineEntry("mall"))

    @Test
    fun h4_ordersFromMine() = opens(MainActivity::class.java, MyOrderActivity::class.java, mineEntry("order_record"))

    @Test
    fun h5_couponsFromMine() = opens(MainActivity::class.java, MyCouponActivity::class.java, mineEntry("coupon"))

    @Test
    fun h7_contractsFromMine() = opens(MainActivity::class.java, MyContractActivity::class.java, mineEntry("contract"))

    @Test
    fun h8_counselingReservationFromCard() =
        opens(MainActivity::class.java, CounselingServiceReservationActivity::class.java, route("appointment_counseling_service"))

    // I. Content

    @Test
    fun i4_famousDoctorsFromLink() =
        opens(MainActivity::class.java, AngelDoctorActivity::class.java) { JumpUtils.jump(it, "AngelDoctor://FamousDoctor") }

    @Test
    fun i7_sugarControlFromLink() =
        opens(MainActivity::class.java, SugarControlMainActivity::class.java) { JumpUtils.jump(it, "AngelDoctor://sugarControl") }

    @Test
    fun i8_collectionsFromMine() =
        opens(MainActivity::class.java, MyNewCollectionActivity::class.java, mineEntry("my_collection"))

    // K. Devices and misc

    @Test
    fun k3_complaintsFromMine() = opens(MainActivity::class.java, MyComplaintActivity::class.java, mineEntry("suggestion"))

    @Test
    fun k4_nursingDetailFromImCard() =
        opens(MainActivity::class.java, MyNursingDetailActivity::class.java) {
            LRouter.build("/my/nursing/detail").withString("id", "record-1").navigation(it)
        }
}
