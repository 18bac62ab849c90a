/*
 * Launches MyDeviceListActivity for one device type through ActivityScenario and checks its
 * Compose list against the equipment list that ServerStandIn answers from a file in a temporary
 * folder. setUp writes that answer, sets up storage and the network client, and stores a pregnancy
 * record. The test waits for the first device's name, checks which records are shown, and then
 * checks that every list request named the device type.
 */
package com.daltalix.devicelib

import com.daltalix.fhrinstruments.main.MyApplication
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.standin.ServerStandIn
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * My devices against the servers' stand-in: the list of the postpartum devices bound to the user
 * shows each bound device with its Bluetooth name and MAC address; a record the server marks
 * deleted is not shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class MyDeviceListTest {

    @get:Rule
    val data = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ServerStandIn

    @Before
    fun setUp() {
        // Two records of type 8 that differ only in deleteFlag. eu-1, with 1, is expected to be
        // listed with its MAC; eu-2, with 0, is expected to be absent. total counts both.
        File(data.root, "/mobile/v1/equipmentUser/getEquipmentUserByParam.json").apply { parentFile?.mkdirs() }.writeText(
            """{"list":[
                {"id":"eu-1","bluetoothName":"PF-Rehab-01","mac":"C4:7F:0E:11:22:33","type":8,"deleteFlag":1},
                {"id":"eu-2","bluetoothName":"PF-Rehab-02","mac":"C4:7F:0E:44:55:66","type":8,"deleteFlag":0}
            ],"total":2}"""
        )
        server = ServerStandIn(data.root).start(0)
        MMKVTools.init(ApplicationProvider.getApplicationContext())
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
        // A user whose pregnancy record is filled in; otherwise the screen asks for it first.
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", status = 1))
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun boundDevicesAreListed() {
        val type = DevicesTypes.POSTPARTUMREHABILITATIONINSTRUMENT8.deviceType
        val intent = Intent(ApplicationProvider.getApplicationContext(), MyDeviceListActivity::class.java)
            .putExtra("type", type)
        // use closes the scenario, and with it the activity, before the request check runs.
        ActivityScenario.launch<MyDeviceListActivity>(intent).use {
            // fetchSemanticsNodes on an empty match returns an empty list instead of failing, so
            // it can be polled for up to 10 000 ms while the list request is answered.
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasText("PF-Rehab-01")).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("C4:7F:0E:11:22:33").assertExists()
            compose.onNodeWithText("PF-Rehab-02").assertDoesNotExist()
            // The add-device entry is shown alongside the bound device.
            compose.onNodeWithText("添加设备").assertExists()
        }
        // all is also true when no request was recorded; it is the list showing the server's
        // device that shows a request was made.
        assertTrue(server.requests("/mobile/v1/equipmentUser/getEquipmentUserByParam").all { it.query!!.contains("type=$type") })
    }
}
