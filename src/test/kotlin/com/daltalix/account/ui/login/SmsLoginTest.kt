/*
 * Runs SMS log-in through LoginViewModel against a ServerStandIn that serves JSON files from a
 * temporary folder. setUp writes the token and user answers, starts the server, initialises MMKV
 * and points RetrofitClient at the DEV host, in that order, before any request. The test sends a
 * code, logs in with it, and waits until the pregnancy record from the follow-up user fetch is
 * set. The token, user id, login flag, name, week text and the stored refresh token are then
 * checked.
 */
package com.daltalix.account.ui.login

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.standin.ServerStandIn
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Log-in by SMS code through the login screen's view model against the servers' stand-in: the code
 * is sent, the code log-in answers with the token and user, the session is kept and read back
 * through AccountHelper and the stored copy, and the user's record is fetched after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SmsLoginTest {

    /**
     * JUnit makes a new folder for each test and deletes it after, so each test's answers start
     * empty.
     */
    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    /**
     * Writes the answer as the path plus .json under the folder, creating parent folders first.
     * The leading slash of the path is joined under the root.
     */
    private fun answer(path: String, json: String) {
        File(data.root, "$path.json").apply { parentFile?.mkdirs() }.writeText(json)
    }

    @Before
    fun setUp() {
        answer("/auth/oauth/token", """{"token":"token-1","refreshToken":"refresh-1","userInfo":{"id":"user-1","mobile":"13800000000"}}""")
        answer(
            "/mobile/v1/userInfo/getOUserAndPregnantAndHospital",
            """{"users":{"id":"user-1","mobile":"13800000000","chineseName":"王芳"},"pregnant":{"id":"preg-1","status":0,"week":12,"weekAndDay":3},"isVip":0}"""
        )
        // The server is built on the folder after the answers are written.
        server = ServerStandIn(data.root).start(0)
        MMKVTools.init(ApplicationProvider.getApplicationContext())
        // The in-house test entry: plain http, which the stand-in serves.
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        // What the app's startup does (StartupUtil.init) before any request.
        RetrofitClient.init(BaseApplication.instance.netHost)
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Polls for up to ten seconds, idling the main looper each round so work posted to the main
     * thread runs. It asserts the condition once more at the end, so a timeout fails with a
     * message.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun logInBySmsCodeKeepsTheSession() {
        val viewModel = LoginViewModel()

        viewModel.sendVerificationCode("13800000000")
        waitFor { viewModel.sendSmsSuccess.value == true }
        assertTrue(server.requests("/console/v1/mobileVerification/sendVerificationCode").single().query!!.contains("mobile=13800000000"))

        viewModel.codeLogin("13800000000", "123456")
        // The pregnancy id comes only from the user fetch that follows the token answer, so
        // waiting for it covers both requests.
        waitFor { AccountHelper.pregnancyInfo?.id == "preg-1" }

        val login = server.requests("/auth/oauth/token").single()
        assertTrue(login.query!!.contains("grant_type=sms_code"))
        assertTrue(login.query!!.contains("code=123456"))
        assertEquals("token-1", AccountHelper.getToken())
        assertEquals("user-1", AccountHelper.getUserId())
        assertEquals(true, AccountHelper.hasLogin.value)
        assertEquals("王芳", AccountHelper.userInfo.value?.chineseName)
        // The served week 12 and day 3 fill the two %d slots, giving 12周+3天.
        assertEquals("12周+3天", AccountHelper.pregnancyInfo?.getWeekString("%d周+%d天"))
        // The stored copy, which the next start reads.
        assertEquals("refresh-1", MMKVTools.decodeParcelable("key_login_info", LoginInfo::class.java)?.refreshToken)
    }
}
