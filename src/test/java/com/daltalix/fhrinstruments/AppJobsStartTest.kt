package com.daltalix.fhrinstruments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.lastClickTime
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.account.ui.login.LoginActivity
import com.daltalix.account.ui.modify.ModifyUserDataActivity
import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementActivity
import com.daltalix.fhrinstruments.homehealth.newbaby.NewBabyChartActivity
import com.daltalix.fhrinstruments.main.setting.AccountAndSecurityActivity
import com.daltalix.fhrinstruments.main.setting.SetPasswordActivity
import com.daltalix.fhrinstruments.premature.home.PrematureHomeActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivity
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivityOrderDetailsListener
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivityShoppingListener
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.InitSDK
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.fhrinstruments.main.StartupUtil
import com.daltalix.fhrinstruments.main.angeldoctor.AngelDoctorActivity
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import com.daltalix.common.bean.DimensionVOList
import com.daltalix.common.bean.ScoreLabels
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.me.VipRefundReasonActivity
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
import com.daltalix.fhrinstruments.main.tools.fetusweight.FetusWeightManualRecordingActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.vaccinplan.VaccinPlanListActivity
import com.daltalix.fhrinstruments.refresh.counselingservice.ui.CounselingServiceReservationActivity
import com.daltalix.fhrinstruments.refresh.healthdata.HealthDataActivity
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ImprovePregnancyInfoActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.MyCouponActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.MyOrderActivity
import com.daltalix.kmp.overseas.KmpApplicationInit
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
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.account.ui.healthrecords.BabyListActivity
import com.daltalix.fhrinstruments.dialog.PolicyDialog
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.time.Duration

/**
 * One short test per job whose screen is in the app layer's own folders, each
 * opened the way the app reaches it: a native button, a JumpUtils link or an LRouter path of the
 * IM cards. A logged-in user with a pregnancy profile; the servers' stand-in answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class AppJobsStartTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    @Before
    fun setUp() {
        server = ServerStandIn(data.root).start(0)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // Screens run endless animations (the home page's loading, the monitor's search): frames run as the
        // clock moves, as on a device, rather than at once, over and over.
        ShadowChoreographer.setPaused(true)
        // No tap yet, as in a new process (see SignedInScreens: the app's last tap time outlives a test, the clock doesn't).
        lastClickTime = SystemClock.uptimeMillis() - 1_000
        // The stand-in's entry.
        MMKVTools.init(app)
        MMKVTools.encode("storage_key_nettype_value", 1)
        // The app's start without its third-party SDKs (crash reports, statistics, the X5 web kernel:
        // they reach their makers' hosts, and the crash reporter ends the JVM on an uncaught exception):
        // the router and the KMP bridges for this test's application (Robolectric makes one a test in
        // one process, where the start runs once), the network clients, and KMP's Koin where no test
        // has it running.
        InitSDK.setIsAppclicationInitialized(false)
        InitSDK.initLauncherPre(app)
        StartupUtil.init(app)
        app.contentResolver.acquireContentProviderClient(app.packageName + ".resources.AndroidContextProvider")!!.close()
        KmpApplicationInit.kmpInit(app)
        AccountHelper.saveLoginInfo(LoginInfo(token = "token-1", refreshToken = "refresh-1", userInfo = UserInfo(id = "user-1")))
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", userId = "user-1", status = 1))
        AccountHelper.hasLogin.value = true
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        server.close()
    }

    /** The stand-in's answer (the `data` of the envelope) to [path]. */
    private fun answer(path: String, json: String) =
        File(data.root, "$path.json").apply { parentFile?.mkdirs() }.writeText(json)

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** Builds [host], runs [action] on it, and checks that it started [screen], which then opens. */
    private fun <A : Activity> opens(host: Class<A>, screen: Class<out Activity>, action: (A) -> Unit) {
        opened(host, screen, action)
    }

    /** As [opens], and hands back the opened screen. */
    private fun <A : Activity, S : Activity> opened(host: Class<A>, screen: Class<S>, action: (A) -> Unit): S {
        val activity = Robolectric.buildActivity(host).setup().get()
        action(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent? = shadowOf(activity).nextStartedActivity
        assertNotNull("${host.simpleName} started nothing", next)
        assertEquals(screen.name, next!!.component?.className)
        val opened = Robolectric.buildActivity(screen, next).setup().get()
        assertFalse("${screen.simpleName} finished at once", opened.isFinishing)
        return opened
    }

    // A. Start, account, profile

    // Behind the check (as a signed build goes on), a user who has not agreed is asked for consent;
    // declining the privacy policy ends the app.
    @Test
    fun launcherRefusesTheUnsignedBuild() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Its check runs after the first frame's layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(null, shadowOf(launcher).nextStartedActivity)

        launcher.refreshToken()
        waitFor { launcher.supportFragmentManager.findFragmentByTag("PolicyDialog") != null }
        (launcher.supportFragmentManager.findFragmentByTag("PolicyDialog") as PolicyDialog).binding.btnCancel.performClick()
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    // The guide and the pregnancy profile open behind the launcher, which refuses here; they are
    // opened as it would open them.
    @Test
    fun guide() {
        assertFalse(Robolectric.buildActivity(GuideActivity::class.java).setup().get().isFinishing)
    }

    // The guide's skip opens the login route; there "forgot password" opens the password route with
    // its jumperType, which the route's injector puts into the screen's field.
    @Test
    fun loginRouteFromGuide() {
        val login = opened(GuideActivity::class.java, LoginActivity::class.java) { it.binding.tvJumper.performClick() }
        login.findViewById<TextView>(com.daltalix.account.R.id.phone).text = "13800000000"
        login.findViewById<View>(com.daltalix.account.R.id.forget_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).nextStartedActivity
        assertEquals(SetPasswordActivity::class.java.name, next.component?.className)
        val reset = Robolectric.buildActivity(SetPasswordActivity::class.java, next).create().get()
        assertEquals(1, reset.jumperType)
        assertEquals("13800000000", reset.binding.edPhone.text.toString())
    }

    @Test
    fun improvePregnancyInfo() {
        assertFalse(Robolectric.buildActivity(ImprovePregnancyInfoActivity::class.java).setup().get().isFinishing)
    }

    // With no baby chosen yet the chart opens the baby list; the baby picked there shows its records.
    @Test
    fun babiesFromLink() {
        answer("mobile/v1/newborn/listByParams", """[{"id":"baby-1","name":"豆豆","dateBirth":"2026-12-05 08:00:00"}]""")
        answer("mobile/v1/monitor/getMonitorBabyHeightWeightListVO", """{"list":[{"heightWeightVO":{"headCircumference":36.5,
            "headCircumferenceLevel":3,"height":52.0,"heightLevel":3,"weight":3.6,"weightLevel":3},"monitorDate":"1733875200000",
            "monitorId":"m-1","pregnantId":"baby-1","userId":"user-1","birthDay":10,"birthDayShow":"10天"}]}""")
        answer("mobile/v1/monitor/getMonitorBabyGraph", "[]")
        val chart = opened(MainActivity::class.java, NewBabyChartActivity::class.java) { JumpUtils.jump(it, "AngelDoctor://babyManager") }
        val babies = Robolectric.buildActivity(BabyListActivity::class.java, shadowOf(chart).nextStartedActivity).setup().get()
        val list = babies.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        waitFor { runCatching { chart.newBabyDatahistoryFragment!!.mAdapter.data.singleOrNull()?.monitorId == "m-1" }.getOrDefault(false) }
        assertTrue(server.requests("/mobile/v1/monitor/getMonitorBabyHeightWeightListVO").last().body.contains("baby-1"))
    }

    @Test
    fun hospitalSelectorFromMall() =
        opens(ShoppingMallActivity::class.java, SelectorHospitalActivity::class.java) {
            it.findViewById<View>(R.id.tvHospitalName).performClick()
        }

    // B. Fetal heart

    @Test
    fun recordsFromFetalHeartHome() =
        opens(FhrHomeActivity::class.java, FetalheartRateReportActivity::class.java) {
            it.findViewById<android.view.View>(R.id.fhrRecordCons).performClick()
        }

    @Test
    fun fetalHeartServiceFromFetalHeartHome() =
        opens(FhrHomeActivity::class.java, ShoppingMallActivity::class.java) {
            FhrHomeActivityShoppingListener(it).goToHomeFetalDialog()
        }

    // D. Further health tools

    @Test
    fun fetusWeightFromLink() =
        opens(MainActivity::class.java, FetusWeightActivity::class.java) { JumpUtils.jump(it, "AngelDoctor://FetusWeight") }

    // A measure typed with its unit is refused with a message; nothing is saved.
    @Test
    fun aMeasureTypedWithItsUnitIsRefused() {
        val record = Robolectric.buildActivity(FetusWeightManualRecordingActivity::class.java).setup().get()
        listOf(R.id.ediText1 to "91mm", R.id.ediText2 to "33", R.id.ediText3 to "32", R.id.ediText4 to "7")
            .forEach { (id, text) -> record.findViewById<EditText>(id).setText(text) }
        record.findViewById<View>(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast())
        assertFalse(record.isFinishing)
    }

    // The plan loads the babies to switch between.
    @Test
    fun vaccinePlanFromImCard() {
        answer("mobile/v1/newborn/listByParams", """[{"id":"baby-1","name":"宝宝"},{"id":"baby-2","name":"二宝"}]""")
        val plan = opened(MainActivity::class.java, VaccinPlanListActivity::class.java) {
            LRouter.build("/im/VaccinPlanListActivity").withString("babyId", "baby-1").withString("babyName", "宝宝").navigation(it)
        }
        waitFor { plan.mViewModel.babyList.value?.map { it.name } == listOf("宝宝", "二宝") }
        assertTrue(server.requests("/mobile/v1/newborn/listByParams").first().query!!.contains("userId=user-1"))
    }

    // A vaccine the server gives no recommended date is listed like the others.
    @Test
    fun aVaccineWithoutARecommendedDateIsListed() {
        answer("mobile/v1/babyVaccineRecord/getBabyVaccineRecordList", """[{"id":"r-1","vaccineName":"乙肝疫苗","recommendedTimeName":"出生"}]""")
        val plan = opened(MainActivity::class.java, VaccinPlanListActivity::class.java) {
            LRouter.build("/im/VaccinPlanListActivity").withString("babyId", "baby-1").withString("babyName", "宝宝").navigation(it)
        }
        waitFor { plan.mAdapter.data.map { it.vaccineName } == listOf("乙肝疫苗") }
    }

    // After the user switches to another baby, the vaccines she adds are that baby's.
    @Test
    fun vaccinesAreAddedForTheBabySwitchedTo() {
        answer("mobile/v1/newborn/listByParams", """[{"id":"baby-1","name":"宝宝"},{"id":"baby-2","name":"二宝"}]""")
        answer("mobile/v1/babyVaccineRecord/getIndexVaccineJumpInfo", """{"skipType":4}""")
        val plan = opened(MainActivity::class.java, VaccinPlanListActivity::class.java) {
            LRouter.build("/im/VaccinPlanListActivity").withString("babyId", "baby-1").withString("babyName", "宝宝").navigation(it)
        }
        waitFor { plan.mPopAdapter.data.size == 2 }
        plan.mPopAdapter.getOnItemClickListener()!!.onItemClick(plan.mPopAdapter, plan.window.decorView, 1)
        waitFor { plan.currentBabyId == "baby-2" }
        plan.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals("baby-2", shadowOf(plan).nextStartedActivity.getStringExtra("babyId"))
    }

    // H. Commerce and services

    // An appraisal sends the comment typed under a reason, though the comment field still has the
    // focus when the user taps submit.
    @Test
    fun h_appraisalSendsTheCommentTypedUnderAReason() {
        val dimensions = arrayListOf(
            DimensionVOList(id = "d-1", name = "总体评价"),
            DimensionVOList(id = "d-2", name = "不满意的地方", scoreLabels = arrayListOf(ScoreLabels(id = "l-1", label = "上门迟到")))
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), VipRefundReasonActivity::class.java)
            .putExtra("orderId", "rec-1").putParcelableArrayListExtra("list", dimensions).putExtra("isRefund", false)
        val form = Robolectric.buildActivity(VipRefundReasonActivity::class.java, intent).setup().get()
        waitFor { form.findViewById<CheckBox>(R.id.imgCircle) != null }
        form.findViewById<CheckBox>(R.id.imgCircle).performClick()
        form.findViewById<EditText>(R.id.edi_comment).setText("护士迟到一小时")
        form.findViewById<View>(R.id.btn_save).performClick()
        waitFor { server.requests("/mobile/v1/evaluate/record/saveAppraise").isNotEmpty() }
        val body = server.requests("/mobile/v1/evaluate/record/saveAppraise").single().body
        assertTrue(body, body.contains("\"description\":\"护士迟到一小时\""))
    }

    // The order page (opened as the fetal-heart home's renewal opens it) asks for the phone
    // permission through XXPermissions; once it is granted, the app's callback dials.
    @Test
    fun orderDetailsDialsOnceThePhonePermissionIsGranted() {
        val order = opened(FhrHomeActivity::class.java, OrderDetailsActivity::class.java) {
            FhrHomeActivityOrderDetailsListener(it).goToHomeFetalDialog()
        }
        order.permissionCallPhone("4000000000")
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(order).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        shadowOf(order.application).grantPermissions(Manifest.permission.CALL_PHONE)
        order.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        val call = shadowOf(order).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:4000000000", call.dataString)
    }

    // I. Content

    @Test
    fun famousDoctorsFromLink() {
        answer("mobile/v1/aiDoctor/listAiDoctor", "[]")
        opens(MainActivity::class.java, AngelDoctorActivity::class.java) { JumpUtils.jump(it, "AngelDoctor://FamousDoctor") }
    }

    @Test
    fun sugarControlFromLink() {
        answer("mobile/v1/schemeConfig/getSchemeCountByParam", "\"1024\"")
        opens(MainActivity::class.java, SugarControlMainActivity::class.java) { JumpUtils.jump(it, "AngelDoctor://sugarControl") }
    }

    // K. Devices and misc

    // The card's record, as the server keeps it: the stand-in's empty answer (no record) ended the
    // screen's observer with a NullPointerException whenever it came in before the test ended.
    @Test
    fun nursingDetailFromImCard() {
        answer("mobile/v1/moveHomeServiceRecord/getMoveHomeServiceRecordDetailByParam",
            """{"id":"record-1","type":1,"status":1,"newFlag":2,"userName":"李丽","content":"{}"}""")
        opens(MainActivity::class.java, MyNursingDetailActivity::class.java) {
            LRouter.build("/my/nursing/detail").withString("id", "record-1").navigation(it)
        }
    }
}
