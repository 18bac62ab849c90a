package com.daltalix.fhrinstruments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.LoginInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.lastClickTime
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.main.InitSDK
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.MyApplication
import com.daltalix.standin.ServerStandIn
import java.io.File
import com.daltalix.kmp.overseas.KmpApplicationInit
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A logged-in user with a pregnancy profile, the servers' stand-in answering from a data folder,
 * and the screens a test opens, closed again after it.
 */
abstract class SignedInScreens {

    @get:Rule
    val data = TemporaryFolder()

    protected lateinit var server: ServerStandIn

    private val opened = mutableListOf<ActivityController<*>>()

    /** The stand-in's answer (the `data` of the envelope) to [path]. */
    protected fun answer(path: String, json: String) {
        File(data.root, "$path.json").apply { parentFile?.mkdirs() }.writeText(json)
    }

    @Before
    fun signIn() {
        server = ServerStandIn(data.root).start(0)
        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        // Screens run endless animations (the home page's loading): frames run as the clock moves, as on a
        // device, rather than at once, over and over.
        ShadowChoreographer.setPaused(true)
        // A new process has had no tap yet. The app keeps its last tap's time in one global that outlives a test, while
        // Robolectric's clock (what the app reads as the time) starts again at 100 ms, so a tap of the last test could
        // make the first tap here look like a double tap.
        lastClickTime = SystemClock.uptimeMillis() - 1_000
        MMKVTools.init(context)
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
        // The launcher's first step: the router, the link handler and the KMP bridges.
        InitSDK.initLauncherPre(context as MyApplication)
        // The SDKs' start keeps the screens in ActivityManager, whose top one opens the native routes.
        context.registerActivityLifecycleCallbacks(context)
        // KMP's start: a device starts the manifest's providers with the process; Robolectric when asked for one.
        context.contentResolver.acquireContentProviderClient(context.packageName + ".resources.AndroidContextProvider")!!.close()
        KmpApplicationInit.kmpInit(context)
        AccountHelper.saveLoginInfo(LoginInfo(token = "token-1", refreshToken = "refresh-1", userInfo = UserInfo(id = "user-1")))
        AccountHelper.setPregnancyInfo(PregnancyInfo(id = "preg-1", userId = "user-1", status = 1, hospitalId = "hosp-1"))
    }

    @After
    fun close() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        GlobalContext.stopKoin()
        server.close()
    }

    protected fun <A : Activity> open(screen: Class<A>, intent: Intent? = null): A {
        val controller = if (intent == null) Robolectric.buildActivity(screen) else Robolectric.buildActivity(screen, intent)
        opened += controller
        return controller.setup().get()
    }

    /** The main screen, as the launcher opens it for a signed-in user. */
    protected fun main(): MainActivity = open(MainActivity::class.java).also {
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(it).nextStartedActivity != null) Unit
    }

    /** The next screen [from] started, checked to be [screen], then opened. */
    protected fun <A : Activity> next(from: Activity, screen: Class<A>): A {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull(intent)
        org.junit.Assert.assertEquals(screen.name, intent.component?.className)
        return open(screen, intent)
    }

    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Waits until [screen] has settled, as it has when a user taps it: the stand-in has had the
     * [requests] requests to [path] that the screen makes, the main looper has run all that is due,
     * and the window has been laid out since, with no list holding new data it has not laid out (from
     * a list's new data to the next layout pass its rows have no adapter position, and a tap on one
     * is dropped). An answer still on its way cannot reach the screen before the test's next step,
     * which runs on the main looper.
     */
    protected fun settle(screen: Activity, path: String, requests: Int) {
        fun listPending(view: View): Boolean = view.isShown && when (view) {
            is RecyclerView -> view.hasPendingAdapterUpdates()
            is ViewGroup -> (0 until view.childCount).any { listPending(view.getChildAt(it)) }
            else -> false
        }
        waitFor {
            server.requests(path).size >= requests && shadowOf(Looper.getMainLooper()).isIdle &&
                !screen.window.decorView.isLayoutRequested && !listPending(screen.window.decorView)
        }
    }

    protected fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun shows(activity: Activity, text: String): Boolean =
        shownTexts(activity.window.decorView).any { it.contains(text) }
}
