package com.daltalix.fhrinstruments

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.fhrinstruments.main.launch.LauncherActivity
import com.daltalix.standin.ServerStandIn
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * DRAFT (not compiled yet). The app's start under Robolectric, with the servers' stand-in:
 * LauncherActivity, which refuses the unsigned build and ends; then, behind that check, the main
 * screen as a logged-in user with a stored pregnancy profile, each of its five tabs in turn. A
 * picture of each screen shown goes to target/app-start/.
 *
 *     mvn -B test -Dtest=AppStartRun
 *
 * The stand-in's data folder is src/test/resources/app-start (answers by path, see the README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {

    private val shots = File("target/app-start").apply { mkdirs() }

    private fun picture(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(shots, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        val server = ServerStandIn(File("src/test/resources/app-start")).start(0)
        try {
            val app = ApplicationProvider.getApplicationContext<MyApplication>()
            MMKVTools.init(app)
            // The stand-in's entry (README: the servers' stand-in) and the stored privacy consent.
            MMKVTools.encode("storage_key_nettype_value", 1)
            MMKVTools.encode("key_agree_user_agreement", true)

            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            picture(launcher, "0-launcher")
            assertTrue("the launcher accepted an unsigned build", launcher.isFinishing)

            AccountHelper.saveLoginInfo(LoginInfo(token = "token-1", refreshToken = "refresh-1", userInfo = UserInfo(id = "user-1")))
            AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", userId = "user-1", status = 1))
            val main = Robolectric.buildActivity(MainActivity::class.java,
                android.content.Intent(app, MainActivity::class.java).putExtra("jump", 0)).setup().get()
            picture(main, "1-home")
            assertFalse(main.isFinishing)
            // The bottom bar's tabs: home, member, AI (opens the AI page), knowledge, mine.
            listOf("2-member" to 1, "3-knowledge" to 3, "4-mine" to 4).forEach { (name, tab) ->
                main.findViewById<com.chaychan.library.BottomBarLayout>(R.id.bottomBarLayout).setCurrentItem(tab)
                picture(main, name)
            }
        } finally {
            server.close()
        }
    }
}
