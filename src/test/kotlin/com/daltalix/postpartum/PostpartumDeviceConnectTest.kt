package com.daltalix.postpartum

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.standin.ServerStandIn
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * Connecting the bound postpartum device, on Robolectric's Bluetooth shadows: the connect screen
 * binds the postpartum service, which reads the user's bound devices from the server and scans;
 * the bound device's advertisement is answered with a GATT connection (its notify characteristic
 * enabled), the service reports it connected as the bound record, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class PostpartumDeviceConnectTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    /**
     * Nullable, like the service controller below, so tearDown skips whichever was never built.
     */
    private var screen: ActivityController<PostPartumBleConnectActivity>? = null

    private var running: ServiceController<PostPartumService>? = null

    /**
     * Must equal the mac in the server's device record and the address the scan result uses.
     */
    private val address = "C4:7F:0E:11:22:33"

    /**
     * Expands a 16-bit short UUID with the Bluetooth base UUID.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805F9B34FB")

    @Before
    fun setUp() {
        File(data.root, "/mobile/v1/equipmentUser/getEquipmentUserByParam.json").apply { parentFile?.mkdirs() }.writeText(
            """{"list":[{"id":"eu-1","bluetoothName":"LPA1-0001","mac":"$address","type":8,"deleteFlag":1}],"total":1}"""
        )
        server = ServerStandIn(data.root).start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKVTools.init(app)
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", status = 1))
        // Runtime Bluetooth and location permissions are granted so that permission checks on
        // scanning and connecting pass.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val bluetooth = app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        shadowOf(bluetooth.adapter).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // The service as the system runs it: started, and bound to whoever binds it.
        val intent = Intent(app, PostPartumService::class.java)
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with no flags and
        // start id 1.
        running = Robolectric.buildService(PostPartumService::class.java, intent).create().startCommand(0, 1)
        // Makes bindService for this intent return this instance's binder, so the screen binds to
        // the service started here and not to a new one.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PostPartumService::class.java), running!!.get().onBind(intent)
        )
    }

    @After
    fun tearDown() {
        // The screen is torn down first, then the service it bound, then the server.
        screen?.pause()?.stop()?.destroy()
        running?.destroy()
        server.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 s: each turn runs the main looper's due tasks, then sleeps 20 ms so
        // the server and Bluetooth threads progress; if the condition still fails, the assertion
        // fails with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun boundDeviceConnects() {
        screen = Robolectric.buildActivity(PostPartumBleConnectActivity::class.java).setup()
        val activity = screen!!.get()
        val app = ApplicationProvider.getApplicationContext<Context>()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // An advertisement sent before a scan callback is registered would reach no one.
        waitFor { scanner.scanCallbacks.isNotEmpty() }

        // The device advertises.
        val device = adapter.getRemoteDevice(address)
        val shadowDevice = Shadow.extract<ShadowBluetoothDevice>(device)
        // The name matches the bluetoothName in the server's record.
        shadowDevice.setName("LPA1-0001")
        val result = ScanResult(device, null, -50, System.nanoTime())
        // Copied first, so a callback that stops the scan while handling the result does not
        // change the list being walked.
        scanner.scanCallbacks.toList().forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }

        // The device accepts the connection and offers its service.
        waitFor { shadowDevice.bluetoothGatts.isNotEmpty() }
        // The newest connection the app opened.
        val gatt: BluetoothGatt = shadowDevice.bluetoothGatts.last()
        val service = BluetoothGattService(uuid("FF00"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val notify = BluetoothGattCharacteristic(uuid("FF01"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        service.addCharacteristic(BluetoothGattCharacteristic(uuid("FF02"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val shadowGatt = shadowOf(gatt)
        shadowGatt.addDiscoverableService(service)
        // Lets the app enable notifications on FF01.
        shadowGatt.allowCharacteristicNotification(notify)
        // Reported only after the service is discoverable, so the app finds FF00 when it discovers
        // services.
        shadowGatt.notifyConnection(address)

        // The service the screen bound, present only once binding has completed.
        val postPartum = activity.currentService!!
        waitFor { postPartum.currentConnectStatus.value == DeviceStatus.CONNECTED }
        // The connected device is the server's record, eu-1.
        assertEquals("eu-1", postPartum.deviceInfo.value?.id)
        waitFor { activity.isFinishing }
        assertTrue(server.requests("/mobile/v1/equipmentUser/getEquipmentUserByParam").isNotEmpty())
    }
}
