package com.daltalix.fhrinstruments

import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Intent
import android.content.UriPermission
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.chaychan.library.BottomBarLayout
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.main.InitSDK
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.fhrinstruments.main.launch.LauncherActivity
import com.daltalix.kmp.overseas.KMPMainActivity
import com.daltalix.standin.ServerStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start under Robolectric, with the servers' stand-in: the application starts the SDKs
 * with the stored privacy consent; LauncherActivity's check of the APK signature refuses the
 * unsigned build (its message, and no way on); then, behind that check, the main screen as a
 * logged-in user with a stored pregnancy profile, each of its tabs in turn. A picture of each
 * screen shown goes to target/app-start/.
 *
 *     mvn -B test -Dtest=AppStartRun
 *
 * The stand-in's data folder is src/test/resources/app-start (answers by path, see the README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class, shadows = [AppStartRun.NoUriGrantsContentResolver::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {

    /**
     * Robolectric has no URI-grants service, and the statistics SDK reads the persisted grants on a
     * thread of its own at start; a device with none answers an empty list.
     */
    @Implements(ContentResolver::class)
    class NoUriGrantsContentResolver : ShadowContentResolver() {
        @Implementation
        fun getOutgoingPersistedUriPermissions(): List<UriPermission> = emptyList()
    }

    /**
     * Resolved against the working directory and created when the test class is instantiated.
     */
    private val shots = File("target/app-start").apply { mkdirs() }

    /**
     * Runs every task due on the main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the screen's requests (on their own threads) come back and be shown. */
    private fun settle() = repeat(20) {
        // Twenty rounds of 100 ms, about two seconds in all, with no check of whether the requests
        // are done.
        Thread.sleep(100)
        idle()
    }

    /** The activity's window, with the dialog it shows (if any) drawn over its middle. */
    private fun picture(activity: Activity, name: String, dialog: Dialog? = null) {
        idle()
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from failing on a window that has not been laid out
        // and is 0 wide or high.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.window?.decorView?.let { view ->
            canvas.save()
            // Centres the dialog: a 1080-wide picture and an 800-wide dialog give an x offset of
            // 140.
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // Writes "<name>.png" over any earlier picture of the same name.
        File(shots, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Walks the view tree depth first; buttons and edit fields are TextViews too, so their text is
     * included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val server = ServerStandIn(File("src/test/resources/app-start")).start(0)
        try {
            // The same application instance that the providers, consent and SDK start below all
            // use.
            val app = ApplicationProvider.getApplicationContext<MyApplication>()
            // A device starts the manifest's providers with the process; Robolectric starts one when it is asked for.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach { provider ->
                app.contentResolver.acquireContentProviderClient(provider.authority.substringBefore(';'))?.close()
            }
            // A phone with Bluetooth LE, as the device SDKs started below require.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            // The stand-in's entry (README: the servers' stand-in) and the stored privacy consent,
            // with which the application starts the SDKs, as at each start after the first.
            MMKVTools.encode("storage_key_nettype_value", 1)
            // The stored consent makes initApplicationSDk start the SDKs, as on every start after
            // the first.
            MMKVTools.encode("key_agree_user_agreement", true)
            InitSDK.initApplicationSDk(app)
            // Lets the SDK start's main-thread work run before the launcher is built.
            idle()

            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            idle()
            // The refusal is the latest dialog; null would mean the launcher accepted the build.
            val refusal = ShadowDialog.getLatestDialog()
            assertNotNull("the launcher accepted an unsigned build", refusal)
            assertTrue(refusal.isShowing)
            // The dialog must show the package-check message.
            assertTrue(texts(refusal.window!!.decorView).any { it.contains("安装包校验不通过") })
            picture(launcher, "0-launcher", refusal)
            // Nothing may be started while the refusal is up.
            assertNull("the launcher went on past its signature check", shadowOf(launcher).nextStartedActivity)

            // Behind the check: a logged-in user with a stored pregnancy profile (pregnant, week
            // 20), as the launcher leaves them after a token refresh.
            AccountHelper.saveLoginInfo(LoginInfo(token = "token-1", refreshToken = "refresh-1", userInfo = UserInfo(id = "user-1", nickname = "小雨")))
            // Saved after saveLoginInfo.
            AccountHelper.saveLoginData()
            // Status 0 with hospital hos-1, week 20 and day 3 is the stored pregnancy profile the
            // home page works from.
            AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", userId = "user-1", status = 0, hospitalId = "hos-1", week = 20, day = 3))
            AccountHelper.hasLogin.value = true
            // The "jump" extra of 0 opens the home tab.
            val main = Robolectric.buildActivity(MainActivity::class.java,
                Intent(app, MainActivity::class.java).putExtra("jump", 0)).setup().get()
            // Gives the home page's requests time to come back before the picture is taken.
            settle()
            picture(main, "1-home")
            assertFalse(main.isFinishing)
            // Tab fragments are tagged "main_fragment" plus their index; the home one must be
            // visible.
            assertTrue(main.supportFragmentManager.findFragmentByTag("main_fragment0")!!.isVisible)
            // The home page must have asked for its content for the stored hospital.
            assertTrue(server.requests("/mobile/v1/columnContent/getUserHomeInfoByHosIdV2").isNotEmpty())

            // The bottom bar's tabs: home, member, AI (opens the AI page), knowledge, mine.
            val bar = main.findViewById<BottomBarLayout>(R.id.bottomBarLayout)
            // Tabs 1, 3 and 4 each show a fragment of their own; tab 2 is checked separately
            // below.
            listOf("2-member" to 1, "3-knowledge" to 3, "4-mine" to 4).forEach { (name, tab) ->
                bar.getBottomItem(tab).performClick()
                settle()
                // The bar's current item follows each click.
                assertEquals(tab, bar.currentItem)
                assertTrue("tab $tab shows no page", main.supportFragmentManager.findFragmentByTag("main_fragment$tab")!!.isVisible)
                picture(main, name)
            }
            // The AI tab starts KMPMainActivity instead of showing a fragment.
            bar.getBottomItem(2).performClick()
            idle()
            assertEquals(KMPMainActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
            // The bar stays on tab 4, the last tab clicked before the AI tab.
            assertEquals(4, bar.currentItem)
        } finally {
            // Closed even when an assertion fails, so the server does not outlive the test.
            server.close()
        }
    }
}
