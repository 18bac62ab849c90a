package com.daltalix.postpartum.home.upgrade

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.postpartum.PostpartumRig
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The postpartum device's firmware upgrade, with the device played on Robolectric's Bluetooth
 * shadows: once the bound device is connected, the upgrade page downloads the firmware image the
 * server names, puts the device into download mode for its main board and sends it the image by
 * YModem; the device receives the image whole and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class FirmwareUpgradeTest {

    @get:Rule
    val data = TemporaryFolder()

    /**
     * An empty rule: the rig builds the activity, and the rule only finds nodes on screens already
     * showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var rig: PostpartumRig

    @Before
    fun setUp() {
        rig = PostpartumRig(data.root)
    }

    @After
    fun tearDown() {
        rig.close()
    }

    @Test
    fun firmwareIsSentToTheDevice() {
        rig.connect()
        // Bytes vary with their position, so a misplaced or missing block shows in the comparison;
        // 1500 is a multiple of neither 128 nor 1024, so the device must cut padding.
        val image = ByteArray(1500) { (it * 7 + 3).toByte() }
        val firmwareUrl = BaseApplication.instance.netHost.trimEnd('/') + "/files/firmware/LPA1_V1.1.0.bin"
        File(data.root, URL(firmwareUrl).path).apply { parentFile?.mkdirs() }.writeBytes(image)

        val upgrade = rig.open(UpdateFirmwareActivity::class.java) {
            UpdateFirmwareActivity.start(it, FirmwareUpdateBean(firmwareUrl = firmwareUrl, versionCode = "V1.1.0", guideText = "修复已知问题"))
        }
        compose.onNodeWithText("V1.1.0").assertExists()
        compose.onNodeWithText("下载并安装升级包").performClick()

        // The image is set only when the closing header block arrives.
        rig.waitFor { rig.device.image != null }
        assertArrayEquals(image, rig.device.image)
        // Download mode (0x07) was requested with data 01.
        assertTrue(rig.device.requests.any { (code, data) -> code == 0x07 && data.contentEquals(byteArrayOf(0x01)) })
        rig.waitFor { upgrade.isFinishing }
        assertTrue(rig.server.requests(URL(firmwareUrl).path).isNotEmpty())
    }
}
