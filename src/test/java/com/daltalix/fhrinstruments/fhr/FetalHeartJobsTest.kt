package com.daltalix.fhrinstruments.fhr

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.daltalix.common.base.BaseApplication
import com.daltalix.coreservice.BaseBluetoothService
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.common.bean.DictionaryByParentId
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.utils.Tools
import com.clj.fastble.data.BleDevice
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportFragment
import com.daltalix.fhrinstruments.fhr.activity.FhrEmergencyContactActivity
import com.daltalix.fhrinstruments.fhr.dialog.FhrBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fhr.dialog.FhrBluetoothItemClickListener
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrMonitorActivity
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartFileStorage
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.FhrMonitorXibeiEvaluationDialogUI
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartChartData
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartUpRequest
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementHistoryListActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementHistoryListFragment
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementRecordActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementService
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementModel
import com.daltalix.fhrinstruments.homehealth.fetalmovement.db.FetalMovementDatabase
import com.daltalix.fhrinstruments.main.me.mypage.MyDatasActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.premature.home.PrematureHomeActivity
import com.daltalix.fhrinstruments.premature.monitor.PrematureMonitorActivity
import com.daltalix.help.Mp3RecordTimeCreater
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.Gson
import java.io.File
import okio.Path.Companion.toPath
import java.time.Duration
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The fetal-heart jobs, each opened as the app reaches it: the
 * Home card's native route or a JumpUtils link, with the main screen as the host; the Doppler on
 * Robolectric's Bluetooth shadows where the screen scans.
 */
@RunWith(RobolectricTestRunner::class)
class FetalHeartJobsTest : FetalHeartScreens() {

    // The app keeps one Doppler link; it is released as leaving the monitor releases it, so each
    // case starts with none.
    @After
    fun releaseDopplerLink() {
        ADFetalHeart.getInstance(app).onDestroy()
    }

    private fun <A : Activity> fromLink(link: String, screen: Class<A>): A {
        val main = main()
        JumpUtils.jump(main, link)
        return next(main, screen)
    }

    // The monitor of an order whose BLE Doppler is bound: the phone's discovery finds it, the
    // monitor connects, and the heart rate the Doppler streams shows.
    @Test
    fun theBoundDopplersHeartRateShowsOnTheMonitor() {
        pregnant()
        val (monitor, _) = boundDopplerMonitor()
        waitFor { shows(monitor, "140") }
    }

    /** Opens the monitor of an order whose bound Doppler the discovery finds; returns it once connected, with the link. */
    private fun boundDopplerMonitor(): Pair<FhrMonitorActivity, DopplerLink> {
        val adapter = bluetoothOn()
        answer("/mobile/v1/pregnant/getPregnantInfo", """{"display":0}""")
        // The system runs the Doppler's service for whoever binds it.
        val bind = Intent(app, BaseBluetoothService::class.java)
        val service = Robolectric.buildService(BaseBluetoothService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, BaseBluetoothService::class.java), service.onBind(bind)
        )
        val home = fetalHeartHome("JPD100B-0001", bound = "JPD100B-0001")
        home.findViewById<View>(R.id.fhrAutCons).performClick()
        val monitor = next(home, FhrMonitorActivity::class.java)
        waitFor { adapter.isDiscovering }

        val doppler = adapter.getRemoteDevice("C4:7F:0E:00:00:02")
        Shadow.extract<ShadowBluetoothDevice>(doppler).setName("JPD100B-0001")
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, doppler))
        waitFor { Shadow.extract<ShadowBluetoothDevice>(doppler).bluetoothGatts.isNotEmpty() }
        val link = DopplerLink(Shadow.extract<ShadowBluetoothDevice>(doppler).bluetoothGatts.last())
        waitFor { link.listened() }
        // FHR frames: FE A0 0A, heart rate 140, toco 12, movements, version, flags, a spare byte, sum.
        repeat(40) { link.send(140, 12) }

        waitFor { shows(monitor, "已连接") }
        return monitor to link
    }

    // A Doppler that counts movements itself reports its total (three) while the monitor records;
    // a tap on the movement button right after is weighed against the last movement recorded, and
    // refused as within fifteen seconds of it.
    @Test
    fun aMovementTapAfterTheDopplersOwnCountIsWeighedAgainstTheLastMovement() {
        pregnant()
        // The find-heart guide seen before.
        MMKVTools.encode("FIND_HEART", 1)
        val (monitor, link) = boundDopplerMonitor()

        monitor.findViewById<View>(R.id.monitor_btn).performClick()
        waitFor { monitor.isStart() }
        link.movements(3)
        waitFor { shows(monitor, "3次") }

        monitor.findViewById<View>(R.id.auto_fetal_movement).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "十五秒记录一次胎动" }
    }

    // A recording whose retry timer is running when the Doppler's service stops: the timer,
    // queued before the stop, no longer runs in the stopped service.
    @Test
    fun aRetryTimerQueuedWhileRecordingDoesNotRunAfterTheServiceStops() {
        val service = Robolectric.buildService(BaseBluetoothService::class.java).create()
        service.get().recordStart(File(data.root, "record").path)
        service.get().msgToCallback(BaseBluetoothService.RETRY_TIME_OUT)
        service.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    // The recording clock started again while it runs (the Doppler service's start on a second
    // connect) goes on counting.
    @Test
    fun theRecordingClockStartedAgainKeepsCounting() {
        val clock = Mp3RecordTimeCreater()
        clock.initTimer()
        clock.initTimer()
        waitFor { clock.timeCount > 0 }
        clock.cancelTimer()
    }

    /** The Doppler's side of the GATT link: its FFF0 service, notifying on FFF1. */
    private class DopplerLink(private val gatt: BluetoothGatt) {
        private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
        private val notify = BluetoothGattCharacteristic(uuid("fff1"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)

        init {
            notify.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
            val service = BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(notify)
            service.addCharacteristic(BluetoothGattCharacteristic(uuid("fff2"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            shadowOf(gatt).addDiscoverableService(service)
            shadowOf(gatt).allowCharacteristicNotification(notify)
            shadowOf(gatt).notifyConnection(gatt.device.address)
        }

        /** Whether the app has asked for its notifications. */
        fun listened() = notify.getDescriptor(uuid("2902")).value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true

        fun send(fhr: Int, toco: Int) {
            val frame = byteArrayOf(0xFE.toByte(), 0xA0.toByte(), 0x0A, fhr.toByte(), toco.toByte(), 0, 0x08, 0x40, 0, 0)
            frame[9] = (3..8).sumOf { frame[it].toInt() and 0xFF }.toByte()
            notify.value = frame
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
        }

        /** A 300D report (FE A0 07) of the movements the Doppler has counted: key 3, the total. */
        fun movements(total: Int) {
            val frame = ByteArray(20)
            frame[0] = 0xFE.toByte(); frame[1] = 0xA0.toByte(); frame[2] = 0x07; frame[6] = 0x03; frame[8] = total.toByte()
            notify.value = frame
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
        }
    }

    // The monitor of a new order: the phone scans; the Doppler named as the order's device
    // advertises and is bound to the order, then its ownership is checked.
    @Test
    fun theOrdersDopplerIsBoundWhenFound() {
        pregnant()
        val adapter = bluetoothOn()
        answer("/mobile/v1/mEquipment/getEquipmentOwnership", "1")
        answer("/mobile/v1/pregnant/getPregnantInfo", """{"display":0}""")
        val home = fetalHeartHome()
        home.findViewById<View>(R.id.fhrAutCons).performClick()
        val monitor = next(home, FhrMonitorActivity::class.java)

        val scanner = adapter.bluetoothLeScanner
        waitFor { shadowOf(scanner).scanCallbacks.isNotEmpty() }
        val doppler = adapter.getRemoteDevice("C4:7F:0E:00:00:01")
        Shadow.extract<ShadowBluetoothDevice>(doppler).setName("JPD100S-0001")
        shadowOf(scanner).scanCallbacks.toList()
            .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(doppler, null, -50, System.nanoTime())) }

        waitFor { server.requests("/mobile/v1/equipmentUser/bindFetalEquipment").isNotEmpty() }
        val body = server.requests("/mobile/v1/equipmentUser/bindFetalEquipment")[0].body
        assertTrue(body, body.contains("\"bluetoothName\":\"JPD100S-0001\"") && body.contains("\"orderId\":\"order-1\""))
        assertTrue(monitor.supportFragmentManager.findFragmentByTag("fhrDeviceBindFragment") != null)
    }

    // Early in pregnancy the monitor opens for the Doppler the server has bound to the user.
    @Test
    fun earlyHeartOpensTheMonitorOfTheBoundDoppler() {
        pregnant()
        answer("/mobile/v1/equipmentUser/getEquipmentByOne", """{"bluetoothName":"JPD-100S-0009"}""")
        val early = fromLink("AngelDoctor://earlyheart", PrematureHomeActivity::class.java)
        early.binding.monitorHeart.performClick()

        waitFor { shadowOf(early).peekNextStartedActivity() != null }
        val monitor = shadowOf(early).nextStartedActivity
        assertEquals(PrematureMonitorActivity::class.java.name, monitor.component?.className)
        assertEquals("JPD-100S-0009", monitor.getStringExtra("deviceName"))
        assertTrue(server.requests("/mobile/v1/equipmentUser/getEquipmentByOne")[0].query.orEmpty().contains("type=9"))
    }

    // A session of the chosen length runs in the counting service; a tap on the page counts a
    // movement into the session's row of the local store.
    @Test
    fun aCountedMovementIsKeptInTheSessionsRow() {
        answer(
            "/mobile/v1/monitor/getFetalMovementConfig",
            """{"maxMonitorTime":60,"minMonitorTime":0,"fetalMovementTimes":[{"type":1,"time":30}]}"""
        )
        val counting = fromLink("AngelDoctor://shutaidong", FetalMovementActivity::class.java)
        waitFor { counting.mViewModel.fetalMovementConfigModel.value != null }
        counting.binding.tvStart.performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "数胎动30分钟")

        val started = shadowOf(app).nextStartedService
        assertEquals(FetalMovementService::class.java.name, started.component?.className)
        Robolectric.buildService(FetalMovementService::class.java, started).create().startCommand(0, 1)
        counting.binding.fetalMovement.performClick()

        val sessions = Room.databaseBuilder(app, FetalMovementDatabase::class.java, "fetalMovementData.db")
            .allowMainThreadQueries().build().fetalMovementModelDao()
        waitFor { sessions.queryByUser("user-1", 0).singleOrNull()?.actualFetalMovement == 1 }
        val session = sessions.queryByUser("user-1", 0).single()
        assertEquals(30, session.maxMonitorTime)
        assertEquals(1, session.value)
    }

    // A session that ended while the app was closed, still in the local store, is uploaded when the
    // main screen starts.
    @Test
    fun anEndedSessionIsUploadedWhenTheMainScreenStarts() {
        val sessions = Room.databaseBuilder(app, FetalMovementDatabase::class.java, "fetalMovementData.db")
            .allowMainThreadQueries().build().fetalMovementModelDao()
        val begin = System.currentTimeMillis() - 2 * 60 * 60 * 1000
        sessions.insertAll(FetalMovementModel(userId = "user-1", beginTime = begin, maxMonitorTime = 60, value = 3, actualFetalMovement = 5))

        main()

        waitFor { server.requests("/mobile/v1/monitor/saveFetalMovement").isNotEmpty() }
        val body = server.requests("/mobile/v1/monitor/saveFetalMovement").single().body
        assertTrue(body, body.contains("\"beginTime\":\"$begin\""))
    }

    // A twins record kept on the phone (its upload had not got through) is uploaded when the main
    // screen starts.
    @Test
    fun aKeptTwinsRecordIsUploadedWhenTheMainScreenStarts() {
        val begin = System.currentTimeMillis() - 60 * 60 * 1000
        val chart = File(data.root, "twins.chart").path
        FetalHeartFileStorage(chart.toPath()).appendDataList((0 until 120).map { FetalHeartChartData(index = it, fhr = 140) })
        FetalHeartLoacalData().saveLoaclData(begin, FetalHeartUpRequest(beginTime = begin, chartLocalPath = chart))

        main()

        waitFor { server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").isNotEmpty() }
        val body = server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").single().body
        assertTrue(body, body.contains("\"beginTime\":\"$begin\""))
    }

    // The history's next page, failed by the server, is the page asked for again when the user
    // taps the list's end to retry: no page of records is skipped.
    @Test
    fun aHistoryPageThatFailedIsAskedForAgain() {
        val path = "/mobile/v1/monitor/getFetalMovementListForApp"
        val days = (1..20).joinToString(",") { """{"recordDate":"2024-03-${"%02d".format(it)}","weekAndDay":"孕20周"}""" }
        answer(path, """{"list":[$days],"totalCount":40}""")
        val counting = fromLink("AngelDoctor://shutaidong", FetalMovementActivity::class.java)
        counting.binding.movementHistory.performClick()
        val history = next(counting, FetalMovementHistoryListActivity::class.java)
        settle(history, path, 1)

        val failure = File(data.root, path.removePrefix("/")).apply { writeText("""{"code":"500","msg":"系统繁忙","data":null}""") }
        val list = history.binding.recyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { history.commonAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        failure.delete()
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()

        waitFor { server.requests(path).size == 3 }
        val pages = server.requests(path).map { Regex("pageNum=(\\d+)").find(it.query.orEmpty())?.groupValues?.get(1) }
        assertEquals(listOf("1", "2", "2"), pages)
    }

    // Before monitoring the server asks for the pregnancy data: the form comes filled with the
    // server's contact, and the contact changed there is what the server gets.
    @Test
    fun emergencyContactChangedBeforeMonitoringReachesTheServer() {
        pregnant()
        BaseApplication.dictionaryList = Gson().fromJson(
            """[{"id":"1364495977460928512","children":[{"name":"丈夫","value":"1"}]}]""",
            Array<DictionaryByParentId>::class.java
        ).toList()
        answer(
            "/mobile/v1/pregnant/getPregnantInfo",
            """{"id":"preg-1","emergencyContact":"王强","contactMobile":"13900000000","relationship":1,"display":1}"""
        )
        val home = fetalHeartHome()
        home.findViewById<View>(R.id.fhrAutCons).performClick()
        waitFor { home.supportFragmentManager.findFragmentByTag("bottomDialog") != null }
        val guide = home.supportFragmentManager.findFragmentByTag("bottomDialog") as DialogFragment
        guide.dialog!!.findViewById<View>(com.daltalix.common.R.id.btnConfirm).performClick()

        val form = next(home, FhrEmergencyContactActivity::class.java)
        assertEquals("王强", form.findViewById<TextView>(R.id.ecNameEt).text.toString())
        assertEquals("丈夫", form.findViewById<TextView>(R.id.ecRelaTv).text.toString())
        form.findViewById<TextView>(R.id.ecPhoneEt).text = "13911112222"
        form.findViewById<CheckBox>(R.id.checkbox_agreement).isChecked = true
        form.findViewById<View>(R.id.goBuyTv).performClick()

        waitFor { server.requests("/mobile/v1/pregnant/modifyPregnantInfo").isNotEmpty() }
        val body = server.requests("/mobile/v1/pregnant/modifyPregnantInfo")[0].body
        assertTrue(body, body.contains("\"contactMobile\":\"13911112222\"") && body.contains("\"emergencyContact\":\"王强\""))
        assertTrue(body, body.contains("\"relationship\":1"))
    }

    // The record lists' start helpers open the data screen that holds them, on their own tab.
    @Test
    fun theRecordListsOpenOnTheirTabOfTheDataScreen() {
        val main = main()
        FetalheartRateReportFragment.start(main)
        FetalMovementHistoryListFragment.start(main)
        // The screen started last is the first one read back.
        listOf(7, 0).forEach { tab ->
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(MyDatasActivity::class.java.name, opened?.component?.className)
            assertEquals(tab, opened.getIntExtra("tab", -1))
        }
    }

    // A record deleted on the data screen's fetal-movement tab leaves the list once the server
    // has deleted it.
    @Test
    fun aMovementRecordDeletedOnTheDataScreenLeavesItsList() {
        answer(
            "/mobile/v1/monitor/getFetalMovementListForApp",
            """{"list":[{"recordDate":"2024-03-01","weekAndDay":"孕20周","dayRecordList":[{"id":"mv-1","beginTime":"08:00","endTime":"09:00","actualFetalMovement":5,"effectiveFetalMovement":3}]}],"totalCount":1}"""
        )
        val main = main()
        FetalMovementHistoryListFragment.start(main)
        val screen = next(main, MyDatasActivity::class.java)
        waitFor { screen.supportFragmentManager.fragments.filterIsInstance<FetalMovementHistoryListFragment>().singleOrNull()?.commonAdapter?.data?.size == 2 }
        val rows = screen.supportFragmentManager.fragments.filterIsInstance<FetalMovementHistoryListFragment>().single().commonAdapter
        rows.onDelete(rows.data[1])
        ShadowDialog.getLatestDialog().findViewById<View>(com.daltalix.common.R.id.positiveButton).performClick()

        waitFor { server.requests("/mobile/v1/monitor/delMonitorDataByMonitorId").isNotEmpty() }
        waitFor { rows.data.none { it.id == "mv-1" } }
    }

    // A line-in Doppler link stopped as a closing monitor stops it takes a later stop of the
    // recording, and does not start again until it is prepared again.
    @Test
    fun aStoppedLineInLinkStartsOnlyOnceItIsPreparedAgain() {
        val link = ADFetalHeart.getInstance(app)
        link.setMode(1)
        link.prepare()
        link.startWork()
        link.stopWork()
        link.stopRecording()
        assertFalse(link.startWork())
    }

    // A scanned device tapped in the device list is handed to the dialog's listener.
    @Test
    fun aTappedDeviceIsHandedToTheDeviceListsListener() {
        val device = BleDevice(bluetoothOn().getRemoteDevice("C4:7F:0E:00:00:04"))
        var chosen: BleDevice? = null
        val dialog = FhrBluetoothDeviceDialog().apply {
            setData(listOf(device))
            itemClickListener = object : FhrBluetoothItemClickListener {
                override fun itemClick(order: BleDevice, position: Int) { chosen = order }
            }
        }
        dialog.show(main().supportFragmentManager, "devices")
        waitFor { dialog.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0) != null }
        dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(device, chosen)
    }

    // The twins monitor's upload dialog hands on the fetal position picked with the config.
    @Test
    fun theUploadDialogHandsOnThePickedFetalPosition() {
        BaseApplication.dictionaryList = Gson().fromJson(
            """[{"id":"1930157163008729090","children":[{"name":"头位","value":"0"},{"name":"臀位","value":"1"}]}]""",
            Array<DictionaryByParentId>::class.java
        ).toList()
        var confirmed: MkServiceConfigVO? = null
        open(ComponentActivity::class.java).setContent {
            FhrMonitorXibeiEvaluationDialogUI(MkServiceConfigVO(), {}, {}) { vo, _ -> confirmed = vo }
        }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        click(dialog, "臀位")
        click(dialog, "开始分析")
        assertEquals(1, confirmed?.fPosition)
    }

    // The fetal-movement record screen opens on the current month.
    @Test
    fun theMovementRecordScreenOpensOnThisMonth() {
        val record = open(FetalMovementRecordActivity::class.java)
        waitFor { shows(record, Tools.getTimeMonth(Date())) }
    }
}
