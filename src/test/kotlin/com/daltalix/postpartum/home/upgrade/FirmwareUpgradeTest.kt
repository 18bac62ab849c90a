package com.daltalix.postpartum.home.upgrade

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.devicelib.SignedInApplication
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.postpartum.LpDeviceOnShadows
import com.daltalix.postpartum.PostPartumBleConnectActivity
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.standin.ServerStandIn
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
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

/**
 * The postpartum device's firmware upgrade, with the device played on Robolectric's Bluetooth
 * shadows: once the bound device is connected, the upgrade page downloads the firmware image the
 * server names, puts the device into download mode for its main board and sends it the image by
 * YModem; the device receives the image whole and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApplication::class)
class FirmwareUpgradeTest {

    @get:Rule
    val data = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ServerStandIn
    private lateinit var device: LpDeviceOnShadows
    private lateinit var adapter: BluetoothAdapter
    private val screens = mutableListOf<ActivityController<*>>()
    private var running: ServiceController<PostPartumService>? = null

    private val address = "C4:7F:0E:11:22:33"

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
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        device = LpDeviceOnShadows(adapter, address, "LPA1-0001")
        val intent = Intent(app, PostPartumService::class.java)
        running = Robolectric.buildService(PostPartumService::class.java, intent).create().startCommand(0, 1)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PostPartumService::class.java), running!!.get().onBind(intent)
        )
    }

    @After
    fun tearDown() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        running?.destroy()
        device.close()
        server.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun firmwareIsSentToTheDevice() {
        // The bound device connected through the connect page, as the app does before an upgrade.
        val connect = Robolectric.buildActivity(PostPartumBleConnectActivity::class.java).setup().also { screens += it }
        waitFor { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        device.advertise()
        waitFor { device.isCalled() }
        device.accept()
        waitFor { running!!.get().currentConnectStatus.value == DeviceStatus.CONNECTED && connect.get().isFinishing }

        val image = ByteArray(1500) { (it * 7 + 3).toByte() }
        val firmwareUrl = BaseApplication.instance.netHost.trimEnd('/') + "/files/firmware/LPA1_V1.1.0.bin"
        File(data.root, URL(firmwareUrl).path).apply { parentFile?.mkdirs() }.writeBytes(image)
        val host = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        UpdateFirmwareActivity.start(host, FirmwareUpdateBean(firmwareUrl = firmwareUrl, versionCode = "V1.1.0", guideText = "修复已知问题"))
        val upgrade = Robolectric.buildActivity(UpdateFirmwareActivity::class.java, shadowOf(host).nextStartedActivity).setup().also { screens += it }
        compose.onNodeWithText("V1.1.0").assertExists()
        compose.onNodeWithText("下载并安装升级包").performClick()

        waitFor { device.image != null }
        assertArrayEquals(image, device.image)
        assertTrue(device.requests.any { (code, data) -> code == 0x07 && data.contentEquals(byteArrayOf(0x01)) })
        waitFor { upgrade.get().isFinishing }
        assertTrue(server.requests(URL(firmwareUrl).path).isNotEmpty())
    }
}
