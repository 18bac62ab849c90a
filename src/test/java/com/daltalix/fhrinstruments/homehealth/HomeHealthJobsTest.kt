/*
 * Drives the app's home health screens end to end under Robolectric, on top of the signed-in setup
 * that SignedInScreens provides. Most tests send a Home card route through
 * KmpNativeHostRouteHandler from the main screen and take the activity it starts. They then tap
 * views or feed touch events, scan results or device frames. Each test checks what the server was
 * asked or what the page shows. Canned replies are set with answer before a screen opens, because
 * the pages request data as they start, and results are read back from server.requests once
 * waitFor sees them. The @Before step runs before each test: it enables the BLE feature,
 * initialises the meters' BLE library and fills in the mother's height and weight.
 */
package com.daltalix.fhrinstruments.homehealth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.contrarywind.view.WheelView
import com.tencent.smtt.sdk.WebView
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.helper.BlueUnit
import com.daltalix.common.service.BluetoothLeService
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.homehealth.bloodoxygen.BloodoxygenHomeActivity
import com.daltalix.fhrinstruments.homehealth.bloodpressure.activity.BloodPressureContainerActivity
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarHomeActivity
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.DyBloodSugarFragment
import com.daltalix.fhrinstruments.homehealth.jaundice.JaundiceRecordActivity
import com.daltalix.fhrinstruments.homehealth.jaundice.JaundiceWebActivity
import com.daltalix.fhrinstruments.homehealth.jaundice.service.BLEBluetoothService
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorDetailActivity
import com.daltalix.fhrinstruments.homehealth.medication.MedicationCustomActivity
import com.daltalix.fhrinstruments.homehealth.monitor.MonitorMode
import com.daltalix.fhrinstruments.homehealth.weight.activity.WeightHomeActivity
import com.daltalix.fhrinstruments.homehealth.dialog.MedicationCanlerDietNewDialog
import com.daltalix.fhrinstruments.homehealth.dietexercise.AddDietActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietExerciseActivity
import com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureManagementActivity
import com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureManualRecordingActivity
import com.daltalix.fhrinstruments.main.kmpbridge.navigate.KmpNativeHostRouteHandler
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * The home health records whose screens are native, opened from the Home
 * card (the KMP home page sends the card's native route) with a logged-in user, against the
 * servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeHealthJobsTest : SignedInScreens() {

    /**
     * The start's own step (InitSDK) that the device pages need beyond the base's: the BLE library of
     * the meters.
     */
    @Before
    fun startSteps() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // Robolectric reports no BLE feature unless it is set, and the device pages check for it
        // before they touch Bluetooth.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Initialised here because the test application does not run that start step, and the
        // meter pages use the library's singleton.
        com.brirolor.blelib.BleManager.init(app)
        // Height and weight filled in, as the diet pages ask before they add a meal.
        AccountHelper.setPregnancyInfo(AccountHelper.pregnancyInfo!!.copy(frontHeight = "160", frontWeight = "52"))
    }

    /** The Home card [page] sent from the main screen; returns the screen it opened, started. */
    private fun <A : Activity> fromHomeCard(page: String, screen: Class<A>, params: Map<String, String> = emptyMap()): A {
        val main = main()
        // The handler returns false for a route it cannot open, so a true result means it started
        // a screen from main.
        assertTrue(KmpNativeHostRouteHandler().open(NativeHostRoute(page, params = params)))
        // next takes the activity that main started and builds it, so the caller gets a live
        // screen.
        return next(main, screen)
    }

    @Test
    fun temperatureManualRecordPostsTheValueAtThePickedDate() {
        // The value the manual page starts from comes from this stored key, and the body check
        // below expects it back as 37.2.
        MMKVTools.encode("temperature_value", 37.2f)
        val home = fromHomeCard("temperature_detail", TemperatureManagementActivity::class.java)
        home.findViewById<View>(R.id.manual_recording).performClick()
        val manual = next(home, TemperatureManualRecordingActivity::class.java)
        // The measuring time's picker: the year wheel turned back to its first year (ten years ago).
        manual.findViewById<View>(R.id.ll_measuring_time).performClick()
        // Lets the picker dialog be built and shown before its wheel is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val year = manual.findViewById<WheelView>(com.bigkoo.pickerview.R.id.year)
        val t = SystemClock.uptimeMillis()
        // The DOWN event at y=10 followed by an UP at y=100000 drags the year wheel far past its
        // start, so it stops on its first item.
        year.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        year.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 100_000f, 0))
        // The picker's finish button applies the turned wheel to the measuring time; only after
        // that does the save read the picked date.
        manual.findViewById<View>(com.daltalix.common.R.id.tvFinish).performClick()
        manual.findViewById<View>(R.id.add_ress).performClick()
        // The save is asynchronous, so the request is awaited before its body is read.
        waitFor { server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").isNotEmpty() }
        val body = server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData")[0].body
        assertTrue(body, body.contains("\"temperature\":37.2"))
        // recordTime is sent as epoch milliseconds, so it is parsed back into a Calendar to read
        // its year.
        val recordTime = Regex("\"recordTime\":(\\d+)").find(body)!!.groupValues[1].toLong()
        val picked = Calendar.getInstance().apply { timeInMillis = recordTime }
        // The picker's range therefore has to start ten years back. If the year span changes, this
        // expectation changes with it.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 10, picked.get(Calendar.YEAR))
    }

    @Test
    fun temperatureManualRecordSavesWhenNoBandCarriesTheHeaderReference() {
        // The single band returned spans 36.0 to 37.3, and the save has to go through with this
        // configuration loaded.
        answer("/mobile/v1/monitor/selectHistoryConfigData", """[{"name":"正常","valueList":"1","minValue":"36.0","maxValue":"37.3","description":"体温正常"}]""")
        MMKVTools.encode("temperature_value", 36.5f)
        val home = fromHomeCard("temperature_detail", TemperatureManagementActivity::class.java)
        home.findViewById<View>(R.id.manual_recording).performClick()
        val manual = next(home, TemperatureManualRecordingActivity::class.java)
        // Waits for the one config request to come back and be handled, so the save below runs
        // with the band list in place.
        settle(manual, "/mobile/v1/monitor/selectHistoryConfigData", 1)
        manual.findViewById<View>(R.id.add_ress).performClick()
        waitFor { server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").isNotEmpty() }
        // 36.5 falls inside the returned band, and the value is posted as it was stored.
        assertTrue(server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData")[0].body.contains("\"temperature\":36.5"))
    }

    @Test
    fun customMedicationWithAQuantityThatIsNoNumberIsAskedAgain() {
        // Cleared so the page finds no dictionary, whatever an earlier test loaded into the shared
        // static.
        BaseApplication.dictionaryList = null
        val custom = open(MedicationCustomActivity::class.java)
        custom.findViewById<EditText>(R.id.ed_medicat_name).setText("叶酸片")
        // The quantity "2片" is not a plain number, so saving it should be refused.
        custom.findViewById<EditText>(R.id.ed_medicat_num).setText("2片")
        custom.findViewById<View>(R.id.tv_saves).performClick()
        // Runs the click's posted work. If the page had accepted the entry it would be finishing
        // by now.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(custom.isFinishing)
    }

    @Test
    fun dietPageLoadsTheDayPickedOnItsCalendar() {
        val diet = fromHomeCard("diet_sport_detail", DietExerciseActivity::class.java)
        val today = Calendar.getInstance()
        // The first load is for today, sent in the yyyy-MM-dd form that ymd builds.
        waitFor { server.requests("/mobile/v1/sportDiet/getSportDietListByNew").any { it.body.contains(ymd(today)) } }

        diet.findViewById<View>(R.id.llTimeContent).performClick()
        // Gives the calendar dialog time to be added and attached before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val dialog = diet.supportFragmentManager.findFragmentByTag("medicationCanlerDialog") as MedicationCanlerDietNewDialog
        // A month back, the cell of its 1st (six rows of seven days, Sunday first).
        val pager = dialog.binding.calendarView.monthViewPager
        // The cell coordinates below come from the pager's size, so it has to be laid out first.
        waitFor { pager.width > 0 }
        // The pager holds the month shown between the months on either side.
        val shown = { (0 until pager.childCount).map { pager.getChildAt(it) }.sortedBy { it.left }[1] }
        val thisMonth = shown()
        dialog.binding.llLeft.performClick()
        // The middle child is compared by identity, so the wait ends only once a different month
        // view has moved into the centre.
        waitFor { shown() !== thisMonth }
        val month = shown()
        // The day is set to 1 before a month is subtracted, so a day such as the 31st cannot be
        // clamped or rolled into another month.
        val first = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        // DAY_OF_WEEK is 1 for Sunday, so a 1st that falls on Sunday gives column 0 and one on
        // Saturday gives column 6.
        val cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        // The x coordinate is the centre of that column: with cell 3 and a width of 700, (3 + 0.5)
        // × 700 / 7 = 350.
        val x = (cell + 0.5f) * month.width / 7f
        // The 1st always falls in the first of the six rows, so y is half a row's height.
        val y = 0.5f * month.height / 6f
        val t = SystemClock.uptimeMillis()
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))

        // Picking the day loads that day's list, which is seen as a request carrying its
        // yyyy-MM-dd date.
        waitFor { server.requests("/mobile/v1/sportDiet/getSportDietListByNew").any { it.body.contains(ymd(first)) } }
        // The header shows year.month.day with no zero padding, and with 1 for the day because the
        // 1st was picked.
        assertEquals(
            "${first.get(Calendar.YEAR)}.${first.get(Calendar.MONTH) + 1}.1",
            diet.findViewById<TextView>(R.id.tv_TimeContent).text.toString()
        )
    }

    @Test
    fun addingABreakfastListsTheFoodCategoriesOfTheDictionary() {
        answer(
            "/mobile/v1/dictionary/getDictionaryByParentId",
            """[{"id":"1373093850922487808","name":"食物分类","children":[
                {"id":"c1","name":"谷薯杂豆","value":"11"},{"id":"c2","name":"蔬菜菌藻","value":"12"}]}]"""
        )
        val diet = fromHomeCard("diet_sport_detail", DietExerciseActivity::class.java)
        // The dictionary is loaded while the diet page starts, and the add page builds its
        // categories from the static list.
        waitFor { BaseApplication.dictionaryList != null }
        diet.findViewById<View>(R.id.breakfastLL).performClick()
        val add = next(diet, AddDietActivity::class.java)
        waitFor { shows(add, "蔬菜菌藻") }
        assertTrue(shows(add, "谷薯杂豆"))
        // The food query uses the first child's value, 11, as its category.
        assertTrue(server.requests("/mobile/v1/definitionCommon/getDefinitionCommonByParam").any { it.body.contains("\"category\":11") })
    }

    @Test
    fun addingABreakfastOpensWhenTheDictionaryHasNoFoodCategories() {
        BaseApplication.dictionaryList = null
        // An empty list leaves dictionaryList non-null but without the food category group.
        answer("/mobile/v1/dictionary/getDictionaryByParentId", "[]")
        val diet = fromHomeCard("diet_sport_detail", DietExerciseActivity::class.java)
        waitFor { BaseApplication.dictionaryList != null }
        diet.findViewById<View>(R.id.breakfastLL).performClick()
        val add = next(diet, AddDietActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // The add page still opens and lays out its food list when there are no categories to
        // show.
        assertTrue(add.findViewById<View>(R.id.recyclerViewFood).isShown)
    }

    @Test
    fun jaundiceRecordInMicromolesIsSavedWithThatUnit() {
        // The stored value is keyed by the newborn id appended to the key, so it has to match the
        // "baby-1" extra below.
        MMKVTools.encode("jaundice_valuebaby-1", 5.0f)
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val record = open(
            JaundiceRecordActivity::class.java,
            Intent(app, JaundiceRecordActivity::class.java).putExtra("newbornId", "baby-1").putExtra("intUnits", 1)
        )
        shadowOf(Looper.getMainLooper()).idle()
        record.findViewById<View>(R.id.add_ress).performClick()
        waitFor { server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").isNotEmpty() }
        val body = server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData")[0].body
        // The stored 5.0 is expected to arrive as 85.5, which is 17.1 times the stored value, and
        // the unit check below confirms which unit it was converted to.
        assertTrue(body, body.contains("\"jaundice\":85.5"))
        assertTrue(body, body.contains("\"unit\":\"\u03bcmol/L\""))
    }

    @Test
    fun bloodPressurePageShowsTheLastReading() {
        answer("/mobile/v1/monitor/getPressureHomePageData", """{"monitorId":"m-1","highBloodPressure":118,"lowBloodPressure":76,"heartRate":72,"monitorResults":"血压正常"}""")
        val page = fromHomeCard("blood_pressure_detail", BloodPressureContainerActivity::class.java)
        // The two pressures are shown joined as high/low.
        waitFor { shows(page, "118/76") }
        assertTrue(shows(page, "血压正常"))
        // The home-data request is told which record type it is for by businessId. Blood pressure
        // uses 2 here.
        assertTrue(server.requests("/mobile/v1/monitor/getPressureHomePageData")[0].body.contains("\"businessId\":2"))
    }

    // The page finds the bound meter, connects through the BLE service and listens to its GATT
    // broadcasts; closing the page lets go of both.
    @Test
    fun bloodPressurePageLetsGoOfTheMeterWhenClosed() {
        // The bound meter is given by name and MAC, and the scan below reports a device with both.
        answer("/mobile/v1/equipmentUser/getEquipmentUserByParam", """{"list":[{"id":"eu-1","bluetoothName":"JPD-HA120","mac":"C4:7F:0E:00:00:04","type":4}]}""")
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // The page checks these runtime permissions before it scans or connects.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
        )
        // Enabled so the page's check of the adapter passes and its scan starts.
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.also { shadowOf(it).setEnabled(true) }
        val bind = Intent(app, BluetoothLeService::class.java)
        // Robolectric does not run a bound service by itself, so the real service is created here
        // and its binder is handed to bindService calls for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(
            bind.component, Robolectric.buildService(BluetoothLeService::class.java, bind).create().get().onBind(bind)
        )
        val main = main()
        assertTrue(KmpNativeHostRouteHandler().open(NativeHostRoute("blood_pressure_detail")))
        // The page is taken as a started intent and built below with setup, which keeps the
        // controller needed to tear it down later.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(BloodPressureContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val scanner = adapter.bluetoothLeScanner
        // The scan has to be running before a result can be delivered to it.
        waitFor { shadowOf(scanner).scanCallbacks.isNotEmpty() }
        val meter = adapter.getRemoteDevice("C4:7F:0E:00:00:04")
        // The page may match on the device name, so the shadowed device is given the bound meter's
        // name.
        Shadow.extract<ShadowBluetoothDevice>(meter).setName("JPD-HA120")
        // The callbacks are copied first, so handling a result that stops the scan cannot change
        // the collection while it is walked.
        shadowOf(scanner).scanCallbacks.toList()
            .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(meter, null, -50, System.nanoTime())) }
        val receiver = page.get().getBroadCastReceiver()
        // The connection is recognised by being declared inside BlueUnit, as the page binds
        // through that helper.
        waitFor { shadowOf(app).boundServiceConnections.any { it.javaClass.enclosingClass == BlueUnit::class.java } }
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === receiver })

        // Closing the page is driven down through its lifecycle, which is where it has to
        // unregister and unbind.
        page.pause().stop().destroy()
        assertFalse(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === receiver })
        assertFalse(shadowOf(app).boundServiceConnections.any { it.javaClass.enclosingClass == BlueUnit::class.java })
    }

    // The watch's report whose one reading it drops (systolic under 50) saves nothing, and the
    // report that follows is still read: its newest reading is saved.
    @Test
    fun bloodPressureReportAfterOneWithNoReadingIsSaved() {
        // The page is opened only so its data handling is alive. The frames below reach it through
        // the library's singleton.
        fromHomeCard("blood_pressure_detail", BloodPressureContainerActivity::class.java)
        // Each frame is 13 header bytes plus 8 bytes per reading. Reading i puts its high value at
        // byte 19+8i and its low value at byte 20+8i; with two readings the frame is 29 bytes and
        // byte 2 holds 25.
        fun report(vararg readings: Pair<Int, Int>) = ByteArray(13 + 8 * readings.size).also { f ->
            f[0] = 0xE0.toByte(); f[2] = (f.size - 4).toByte(); f[4] = 3; f[6] = 1; f[11] = readings.size.toByte()
            readings.forEachIndexed { i, (high, low) -> f[19 + 8 * i] = high.toByte(); f[20 + 8 * i] = low.toByte() }
            // Byte 3 is the low byte of the sum of every other byte, so it is computed after all
            // the other bytes are set.
            f[3] = f.filterIndexed { i, _ -> i != 3 }.sumOf { it.toInt() }.toByte()
        }
        val watch = com.brirolor.blelib.bledata.NotifyWriteUtils.getInstance()
        // The only reading in this report is dropped, so the report saves nothing.
        watch.onChange("81EEA002-E735-49EC-8A11-7E32CAE1E14E", report(40 to 30))
        // The later of the two readings, 118/76, is the one expected in the saved record.
        watch.onChange("81EEA002-E735-49EC-8A11-7E32CAE1E14E", report(120 to 80, 118 to 76))
        waitFor { server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").isNotEmpty() }
        // single() also proves the first report added no save of its own.
        val body = server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").single().body
        assertTrue(body, body.contains("\"highBloodPressure\":118") && body.contains("\"lowBloodPressure\":76"))
    }

    @Test
    fun bloodSugarPageShowsTheLastReading() {
        answer("/mobile/v1/monitor/getSugarHomePageData", """{"monitorId":"m-2","monitorResults":"餐后血糖偏高","typeRemark":"早餐后2小时"}""")
        // The taskName parameter is handed through the route to the page.
        val page = fromHomeCard("blood_sugar_detail", BloodSugarHomeActivity::class.java, mapOf("taskName" to "早餐后2小时"))
        waitFor { shows(page, "餐后血糖偏高") }
        assertTrue(shows(page, "早餐后2小时"))
        // Blood sugar uses businessId 5 on its home-data request.
        assertTrue(server.requests("/mobile/v1/monitor/getSugarHomePageData")[0].body.contains("\"businessId\":5"))
    }

    @Test
    fun continuousGlucoseTabOffersTheAccountLinkWhenNotAuthorized() {
        // An answer of false makes the continuous-glucose tab show its account-linking page.
        answer("/mobile/v1/sisensing/isAuthorization", "false")
        val page = fromHomeCard("blood_sugar_detail", BloodSugarHomeActivity::class.java)
        page.findViewById<View>(R.id.btnTab2).performClick()
        waitFor { server.requests("/mobile/v1/sisensing/isAuthorization").isNotEmpty() }
        val web = page.supportFragmentManager.fragments.first { it is DyBloodSugarFragment }
            .requireView().findViewById<WebView>(R.id.webView)
        // The tab's web view is sent to the account route. Its URL is awaited because the load is
        // asynchronous.
        waitFor { web.url?.contains("#/dynamicBloodSugarAccount") == true }
    }

    @Test
    fun weightPageShowsTheLastWeighing() {
        answer("/mobile/v1/monitor/getWeightHomePageData", """{"weight":58.5,"bmi":22.1,"monitorResults":"体重增长适宜","distanceTarget":"距目标2kg","pregnancyTimes":1}""")
        val page = fromHomeCard("weight_detail", WeightHomeActivity::class.java)
        waitFor { shows(page, "体重增长适宜") }
        // BMI is shown with the label and the number joined, with no space.
        assertTrue(shows(page, "BMI22.1"))
        // Weight uses businessId 4.
        assertTrue(server.requests("/mobile/v1/monitor/getWeightHomePageData")[0].body.contains("\"businessId\":4"))
    }

    @Test
    fun weightPageShowsAWeighingWhoseBodyFatScaleMonitorIsEmpty() {
        // An empty string for bodyFatScaleMonitor still has to let the page show the reading.
        answer("/mobile/v1/monitor/getWeightHomePageData", """{"weight":58.5,"bmi":22.1,"monitorResults":"体重增长适宜","bodyFatScaleMonitor":"","pregnancyTimes":1}""")
        val page = fromHomeCard("weight_detail", WeightHomeActivity::class.java)
        waitFor { shows(page, "体重增长适宜") }
    }

    @Test
    fun weightDetailShowsAReadingWithoutARecordTime() {
        // recordTime is an empty string, and the detail still has to render the weight.
        answer("/mobile/v1/monitor/getWeightHomePageData", """{"weight":58.5,"bmi":22.1,"monitorResults":"体重增长适宜","color":"#6ACDA2","recordTime":""}""")
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // The detail screen is opened directly from the intent that the Weight mode builds for
        // monitor "m-4".
        val detail = open(MonitorDetailActivity::class.java, MonitorMode.Weight("m-4").createIntent(app))
        waitFor { shows(detail, "58.5") }
    }

    @Test
    fun bloodOxygenPageShowsTheLastReading() {
        // Blood oxygen reads the same home-data path as blood pressure, told apart by businessId
        // 17 below.
        answer("/mobile/v1/monitor/getPressureHomePageData", """{"monitorId":"m-3","oxygen":97,"monitorResults":"血氧正常","description":"保持规律作息"}""")
        val page = fromHomeCard("blood_oxygen_detail", BloodoxygenHomeActivity::class.java)
        waitFor { shows(page, "血氧正常") }
        assertTrue(shows(page, "保持规律作息"))
        assertTrue(server.requests("/mobile/v1/monitor/getPressureHomePageData")[0].body.contains("\"businessId\":17"))
    }

    @Test
    fun jaundicePageShowsTheBabyAndLoadsItsRecords() {
        answer("/mobile/v1/newborn/listByParams", """[{"id":"baby-1","name":"小米粒","sex":2,"pregnantId":"preg-1","weightG":3200}]""")
        // The meter's service, bound by the page as the system binds it on a device.
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val meter = Intent(app, BLEBluetoothService::class.java)
        // Binding is wired in the same way as the blood pressure meter, so the page's bindService
        // gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            meter.component, Robolectric.buildService(BLEBluetoothService::class.java, meter).create().get().onBind(meter)
        )
        val page = fromHomeCard("jaundice_detail", JaundiceWebActivity::class.java)
        waitFor { shows(page, "小米粒") }
        // The weight in grams is shown with a g suffix.
        assertTrue(shows(page, "3200g"))
        // The records request is tied to the newborn that was listed, by the newbornId in its
        // body.
        waitFor { server.requests("/mobile/v1/monitor/getJaundiceHomePage").any { it.body.contains("\"newbornId\":\"baby-1\"") } }
    }

    /**
     * Formats a date as zero-padded yyyy-MM-dd; Calendar months start at 0, so January becomes
     * "01".
     */
    private fun ymd(c: Calendar) = "%04d-%02d-%02d".format(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
}
