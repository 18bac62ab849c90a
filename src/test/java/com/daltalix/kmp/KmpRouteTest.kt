package com.daltalix.kmp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.overseas.KMPMainActivity
import com.daltalix.kmp.overseas.KmpApplicationInit
import com.daltalix.kmp.overseas.di.createKVStore
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.HospitalProfile
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.HostProfileProvider
import com.daltalix.kmp.overseas.utils.PregnantProfile
import com.daltalix.kmp.overseas.utils.UserProfile
import com.daltalix.standin.ServerStandIn
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the KMP route tests share: the servers' stand-in serving the run's data, KMP set up as the
 * app's start does it (KmpApplicationInit.kmpInit) with the setting that points it at the stand-in
 * (netTypeValue 1), the signed-in user as the host app hands it over, and KMPMainActivity opened
 * on a route the way the native screens open it (KMPMainActivity.start).
 */
abstract class KmpRouteTest {

    @get:Rule
    val data = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    protected lateinit var server: ServerStandIn

    /**
     * The signed-in user's profiles, as the app's host provider hands them to KMP from its account
     * store (the app layer's provider is not in the build yet).
     */
    protected class SignedInHost : HostProfileProvider {
        var user: UserProfile? = UserProfile(id = "1001", nickname = "小雨")
        var pregnancy: PregnantProfile? = null
        var hospital: HospitalProfile? = null
        private var consentSigned: Boolean? = null

        override fun getUserInfo() = user
        override fun setUserInfo(userInfo: UserProfile?) { user = userInfo }
        override fun getPregnancyProfile() = pregnancy
        override fun setPregnancyProfile(profile: PregnantProfile?) { pregnancy = profile }
        override fun getHostpitalInfo() = hospital
        override fun setHospitalInfo(hospitalInfo: HospitalProfile?) { hospital = hospitalInfo }
        override fun getConsentSignState() = consentSigned
        override fun setConsentSignState(isSigned: Boolean) { consentSigned = isSigned }
        override fun getGroupId() = ""
    }

    protected val host = SignedInHost()

    private var screen: ActivityScenario<KMPMainActivity>? = null

    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The data of the gateway's answer to [path] (no leading slash). */
    protected fun serve(path: String, json: String) {
        File(data.root, "$path.json").apply { parentFile?.mkdirs() }.writeText(json)
    }

    @Before
    fun startKmp() {
        server = ServerStandIn(data.root).start(0)
        // A phone's screen rather than Robolectric's small default, so that the pages' lower parts show.
        RuntimeEnvironment.setQualifiers("w411dp-h914dp")
        // A device starts the manifest's providers with the process; Robolectric starts one when it is asked for.
        app.contentResolver.acquireContentProviderClient(app.packageName + ".resources.AndroidContextProvider")!!.close()
        KVStoreManager.init(app)
        createKVStore().apply {
            putInt(Constant.StorageKey.netTypeValue, 1)
            putBoolean("storage_key_is_agree_privacy_agreement", true)
        }
        Constant.resetCurrentNetTypeForTesting()
        KmpApplicationInit.kmpInit(app)
        HostProfileBridge.setProvider(host)
    }

    @After
    fun stopKmp() {
        screen?.close()
        HostProfileBridge.setProvider(null)
        GlobalContext.stopKoin()
        server.close()
    }

    /** Opens [route] from a native screen, as the app's screens call KMPMainActivity.start. */
    protected fun open(route: String) {
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        KMPMainActivity.start(caller, route)
        screen = ActivityScenario.launch(shadowOf(caller).nextStartedActivity)
    }

    /** Runs [block] on the open KMPMainActivity. */
    protected fun onScreen(block: (KMPMainActivity) -> Unit) {
        screen!!.onActivity(block)
    }

    /** Picks a new JPEG named [name] through the shown upload sheet's "照片上传", as the file picker hands it back; the file. */
    protected fun pickPhoto(name: String): File {
        val photo = File(app.cacheDir, name)
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("照片上传")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("照片上传").performClick()
        compose.waitForIdle()
        onScreen { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        return photo
    }

    /** The body of the last request to [path] (its path on the gateway), once there is one. */
    protected fun posted(path: String): String {
        compose.waitUntil(10_000) { server.requests(path).isNotEmpty() }
        return server.requests(path).last().body
    }
}
