/*
 * Runs the twins monitor end to end on Robolectric. A pregnant user with Bluetooth on opens the
 * fetal-heart home for an eFM order, and TwinsProbe plays the device through its stages: the app
 * scans, the probe advertises, the app connects, the probe offers its services, the app enables
 * notifications, and the probe streams frames. Main-looper time is then advanced to let the record
 * report and pass its least time. After that the stop control and the end questions lead to the
 * saved record, whose body is checked for both babies.
 */
package com.daltalix.fhrinstruments.fhr

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import com.daltalix.fhrinstruments.fhr.bean.OrderList
import com.daltalix.fhrinstruments.fhr.monitor.twins.FhrTwinsActivity
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog

/**
 * The twins / new-generation monitor, opened from the fetal-heart home with
 * its two-probe device on Robolectric's Bluetooth shadows. In a class of its own: after another
 * screen test in the same process its Compose effects did not start here.
 */
@RunWith(RobolectricTestRunner::class)
class TwinsMonitorTest : FetalHeartScreens() {

    // The twins monitor of an order whose device is a two-probe one: the scan finds it and the
    // monitor connects; its own control starts the record, whose real-time report carries both
    // babies' rates; past the least time the same control stops it, and with the end questions
    // answered the record of both babies is saved (its sound goes to the upload host, which a run
    // does not reach).
    @Test
    fun theTwinsMonitorRecordsBothBabiesFromItsOwnControl() {
        pregnant()
        val adapter = bluetoothOn()
        // The compatible list holds "eFM", which is how the device name eFM-0001 used below
        // begins.
        answer("/mobile/v1/equipment/getCompatibleBluetoothList", """["eFM"]""")
        // The real-time switch is answered with the JSON string "1". The first real-time report is
        // checked later on the incrementalReporting path.
        answer("/mobile/v1/realTimeFetal/getRealTimeSwitch", "\"1\"")
        // The save call answers with a record id, so the screen's save request gets a successful
        // reply.
        answer("/mobile/v1/monitor/saveOrUpdateMonitorData", """{"id":"record-1"}""")
        val home = fetalHeartHome("eFM-0001")
        // The monitor is opened by calling the home's jumper directly, with an order whose
        // deviceId matches the name the probe advertises.
        home.jumperFhrDetails(OrderList(orderId = "order-1", orderType = 1, packageType = 1, deviceId = "eFM-0001", hospitalId = "hosp-1"))
        val monitor = next(home, FhrTwinsActivity::class.java)

        // The probe's name must match the order's deviceId, eFM-0001.
        val probe = TwinsProbe(adapter, "C4:7F:0E:00:00:03", "eFM-0001")
        // Each wait gates the next step. advertise() needs a registered scan callback, accept()
        // needs the GATT that the app's connect left on the device, and send() needs the
        // notifications that accept() made possible.
        waitFor { probe.isScanned() }
        probe.advertise()
        waitFor { probe.isCalled() }
        probe.accept()
        waitFor { probe.listened() }
        // The two rates differ, so the assertions can tell the first baby (138) from the second
        // (151). The wait ends once the second rate reaches lastData.
        probe.send(138, 151)
        waitFor { monitor.mViewModel.lastData.value?.fhr2 == 151 }

        click(monitor.window.decorView, "开始监测")
        // Six seconds of looper time pass after starting. The first report is expected to hold six
        // readings of each rate, as asserted below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        waitFor { server.requests("/mobile/v1/realTimeFetal/incrementalReporting").isNotEmpty() }
        val report = server.requests("/mobile/v1/realTimeFetal/incrementalReporting")[0].body
        // The first baby's rates travel in heartRateList, and monitorFetalNumber gives the number
        // of babies.
        assertTrue(report, report.contains("\"heartRateList\":[138,138,138,138,138,138]") && report.contains("\"monitorFetalNumber\":2"))
        // The second baby's rates are in moreFetalDatas, tagged fetalNumber 2.
        assertTrue(report, report.contains("\"moreFetalDatas\":[{\"fetalNumber\":2,\"heartRates\":[151,151,151,151,151,151]}]"))

        // Ten minutes of looper time carry the record past its least time, so the same control now
        // stops the record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        click(monitor.window.decorView, "结束监测")
        // The end questions come up as a dialog. The clicks below are searched inside that
        // dialog's window rather than the monitor's.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val questions = ShadowDialog.getLatestDialog().window!!.decorView
        // The answers are clicked in order, ending with the submit button.
        listOf("监护期内无胎动", "无胎动", "否", "提交").forEach { click(questions, it) }

        waitFor { server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").isNotEmpty() }
        val record = server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData")[0].body
        // The saved record must still name two babies and carry the second baby's rates.
        assertTrue(record, record.contains("\"monitorFetalNumber\":2") && record.contains("\"fetalNumber\":2,\"heartRates\":[151,151,151"))
    }

    /**
     * The two-probe monitor's side of the GATT link: its data service (notifying on FED6) and its
     * command service FFF0 (FFF2); it streams FHR frames (55 AA 03, both rates, TOCO, movements,
     * flags, power) in the 107-byte blocks the app reads.
     */
    private class TwinsProbe(private val adapter: BluetoothAdapter, private val address: String, private val name: String) {
        /**
         * Expands a 16-bit id onto the Bluetooth base UUID. uuid("2902") is the standard Client
         * Characteristic Configuration descriptor.
         */
        private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
        /**
         * Kept as a field because accept() attaches it, listened() reads its descriptor, and
         * send() notifies on it.
         */
        private val notify = BluetoothGattCharacteristic(uuid("fed6"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        /**
         * Set only in accept(); calling send() before accept() throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var gatt: BluetoothGatt
        private val device get() = adapter.getRemoteDevice(address)

        /**
         * A scan counts as started once the app has registered a callback with the shadow LE
         * scanner.
         */
        fun isScanned() = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty()

        fun advertise() {
            // The name is set on the shadow device as well as in the advertisement. The record
            // built next starts with the length name.length + 1, which counts the type byte; for
            // eFM-0001 that is 9.
            Shadow.extract<ShadowBluetoothDevice>(device).setName(name)
            // the advertised local name (AD type 0x09), which the scan's advertisement names the device by
            val record = ScanRecord.parseFromBytes(byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray())
            // Every registered callback gets the result. The callbacks are copied to a list first,
            // so a callback that stops the scan while handling the result does not change the
            // collection being iterated.
            shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList()
                .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, record, -50, System.nanoTime())) }
        }

        /**
         * connectGatt leaves a BluetoothGatt on the shadow device, so a non-empty list means the
         * app tried to connect.
         */
        fun isCalled() = Shadow.extract<ShadowBluetoothDevice>(device).bluetoothGatts.isNotEmpty()

        fun accept() {
            // The last GATT is taken, which belongs to the app's most recent connect.
            gatt = Shadow.extract<ShadowBluetoothDevice>(device).bluetoothGatts.last()
            // The descriptor is added before the characteristic goes into its service. The app's
            // write of the enable value to it is what listened() checks.
            notify.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
            val data = BluetoothGattService(UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            data.addCharacteristic(notify)
            val commands = BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            commands.addCharacteristic(BluetoothGattCharacteristic(uuid("fff2"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            // The services are made discoverable and the notification is allowed before
            // notifyConnection. Because of this order, the discovery the app runs after connecting
            // finds them.
            shadowOf(gatt).addDiscoverableService(data)
            shadowOf(gatt).addDiscoverableService(commands)
            shadowOf(gatt).allowCharacteristicNotification(notify)
            shadowOf(gatt).notifyConnection(address)
        }

        /** Whether the app has asked for its notifications. */
        fun listened() = notify.getDescriptor(uuid("2902")).value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true

        /** Ten FHR frames (both probes, TOCO and full power), then filler to the block's end. */
        fun send(fhr1: Int, fhr2: Int) {
            // The rates go in as bytes, so a rate above 127 becomes negative: 151 is stored as
            // -105 (151 − 256), which is the same bit pattern.
            val frame = byteArrayOf(0x55, 0xAA.toByte(), 0x03, fhr1.toByte(), fhr2.toByte(), 12, 0, 0, 0x74, 0)
            // Ten 10-byte frames make 100 bytes, and 7 filler bytes bring the block to 107.
            val block = (1..10).fold(ByteArray(0)) { b, _ -> b + frame } + ByteArray(7)
            // Delivered through the app's own GATT callback, using the overload that passes the
            // value in directly.
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify, block)
        }
    }
}
