package com.daltalix.kmp.mod_blood_pressure

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.mod_blood_pressure.ui.detail.BloodPressureDetailScreen
import com.daltalix.kmp.mod_blood_pressure.ui.detail.BloodPressureDetailViewModel
import com.daltalix.kmp.mod_blood_pressure.ui.manual.BloodPressureManualScreen
import com.daltalix.kmp.mod_blood_pressure.ui.manual.BloodPressureManualViewModel
import com.daltalix.kmp.overseas.KmpApplicationInit
import com.daltalix.kmp.overseas.di.createKVStore
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.standin.ServerStandIn
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The blood-pressure pages against the servers' stand-in, with the setting that points the KMP
 * client at it (netTypeValue 1).
 */
@RunWith(RobolectricTestRunner::class)
class BloodPressureServerTest {

    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    @Before
    fun setUp() {
        File(data.root, "mobile/v1/monitor").mkdirs()
        File(data.root, "mobile/v1/monitor/getPressureHomePageData.json").writeText(
            """{"monitorId":"m1","highBloodPressure":"131","lowBloodPressure":"87","heartRate":"72","monitorResults":"正常高值"}"""
        )
        server = ServerStandIn(data.root).start(0)

        val app = ApplicationProvider.getApplicationContext<Application>()
        KVStoreManager.init(app)
        createKVStore().apply {
            putInt(Constant.StorageKey.netTypeValue, 1)
            putBoolean("storage_key_is_agree_privacy_agreement", true)
        }
        Constant.resetCurrentNetTypeForTesting()
        if (GlobalContext.getOrNull() == null) KmpApplicationInit.kmpInit(app)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun detailShowsTheRecordTheGatewayGives() {
        val viewModel = GlobalContext.get().get<BloodPressureDetailViewModel>()
        compose.setContent {
            BloodPressureDetailScreen(viewModel, "m1", shouldHideChatCell = true, requestSyncData = false)
        }

        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("131")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("87").assertExists()
        assertTrue(server.requests("/mobile/v1/monitor/getPressureHomePageData").single().body.contains("\"m1\""))
    }

    @Test
    fun manualRecordPostsTheValuesEntered() {
        val viewModel = GlobalContext.get().get<BloodPressureManualViewModel>()
        compose.setContent {
            BloodPressureManualScreen(viewModel, "128", "84", "76")
        }

        compose.onNodeWithText("保存").performClick()
        compose.waitUntil(10_000) {
            server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").isNotEmpty()
        }

        val body = server.requests("/mobile/v1/monitor/saveOrUpdateMonitorData").single().body
        assertTrue(body, body.contains("\"bpHigh\":128"))
        assertTrue(body, body.contains("\"bpLow\":84"))
        assertTrue(body, body.contains("\"heartRate\":76"))
    }
}
