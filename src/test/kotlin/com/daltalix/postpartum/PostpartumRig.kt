package com.daltalix.postpartum

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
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
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.standin.ServerStandIn
import java.io.Closeable
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * Where the postpartum device tests begin: a signed-in user with a pregnancy record, the servers'
 * stand-in serving [dataDir] with the user's one bound LPA1 device, Bluetooth and location on, the
 * postpartum service running as the system runs it (started, and bound to whoever binds it), and
 * the device on Robolectric's Bluetooth shadows.
 */
class PostpartumRig(private val dataDir: File) : Closeable {

    /**
     * Must match the mac in the bound-device record written in init.
     */
    val address = "C4:7F:0E:11:22:33"
    val server: ServerStandIn
    val device: LpDeviceOnShadows
    val service: PostPartumService
    private val running: ServiceController<PostPartumService>
    /**
     * Every activity the rig built, closed newest first by close().
     */
    private val screens = mutableListOf<ActivityController<*>>()

    init {
        write("/mobile/v1/equipmentUser/getEquipmentUserByParam.json",
            """{"list":[{"id":"eu-1","bluetoothName":"LPA1-0001","mac":"$address","type":8,"deleteFlag":1}],"total":1}""")
        server = ServerStandIn(dataDir).start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKVTools.init(app)
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", status = 1))
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        device = LpDeviceOnShadows(adapter, address, "LPA1-0001")
        val intent = Intent(app, PostPartumService::class.java)
        // Runs onCreate and onStartCommand with no flags and start id 1.
        running = Robolectric.buildService(PostPartumService::class.java, intent).create().startCommand(0, 1)
        service = running.get()
        // Makes bindService for this intent return this instance's binder, so every screen binds
        // to the one service the tests inspect.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PostPartumService::class.java), service.onBind(intent)
        )
    }

    /** Puts a file the stand-in serves under [path]. */
    fun write(path: String, text: String) {
        // Parent folders are made as needed, and an existing file is overwritten.
        File(dataDir, path).apply { parentFile?.mkdirs() }.writeText(text)
    }

    /** Runs the main looper until [condition] holds; [clock] advances its clock at each turn too. */
    fun waitFor(clock: Boolean = false, condition: () -> Boolean) {
        // Polls for up to 20 s. With clock set, each turn advances the main looper 100 ms so that
        // delayed posts such as countdowns run; otherwise it runs only tasks already due. The 20
        // ms sleep lets the device worker and the server threads progress.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            if (clock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) else shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** Connects the bound device through the connect page, as the app does before a session. */
    fun connect() {
        // Kept in screens so close() tears it down.
        val connect = Robolectric.buildActivity(PostPartumBleConnectActivity::class.java).setup().also { screens += it }
        // Each step waits for the app's side before the device acts: the scan before advertising,
        // and the connection before accept, whose last() throws with no GATT.
        waitFor { device.isScanned() }
        device.advertise()
        waitFor { device.isCalled() }
        device.accept()
        // Done only once the service reports connected and the connect page has closed itself.
        waitFor { service.currentConnectStatus.value == DeviceStatus.CONNECTED && connect.get().isFinishing }
    }

    /** Opens the screen that [start] starts from another screen, as the app starts it. */
    fun <T : Activity> open(type: Class<T>, start: (Activity) -> Unit): T {
        // A blank host whose started intent is captured, so the target screen gets exactly the
        // extras that start put in it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        start(host)
        return Robolectric.buildActivity(type, shadowOf(host).nextStartedActivity).setup().also { screens += it }.get()
    }

    override fun close() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        running.destroy()
        device.close()
        server.close()
    }
}
