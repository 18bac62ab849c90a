package com.daltalix.fhrinstruments.refresh.healthdata

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import androidx.test.platform.app.InstrumentationRegistry
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.main.kmpbridge.navigate.KmpNativeHostRouteHandler
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The health data sources page, opened by its native route from the main screen, asks the
 * server for the stored authorization and, for Huawei Health, starts Huawei's OAuth consent page,
 * whose redirect's code it exchanges only with the state it sent.
 */
@RunWith(RobolectricTestRunner::class)
class HealthDataSourcesTest : SignedInScreens() {

    @Before
    fun trackScreens() {
        // KMP's requests go to the stand-in's entry, read at KMP's next request.
        MMKVTools.encode("storage_key_nettype_value", 1)
        com.daltalix.kmp.overseas.utils.Constant.resetCurrentNetTypeForTesting()
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The clickable element of [activity]'s Compose page that shows [text], or null while there is none. */
    private fun clickable(activity: Activity, text: String): SemanticsNode? =
        composeRoot(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }

    private fun tap(activity: Activity, text: String) {
        waitFor { clickable(activity, text) != null }
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun huaweiSourceStartsHuaweisConsent() {
        val main = main()
        assertTrue(KmpNativeHostRouteHandler().open(NativeHostRoute("health_data_sources", params = emptyMap())))
        val sources = next(main, HealthDataActivity::class.java)
        waitFor { server.requests("/mobile/v1/thirdPartyHealth/getSyncTypePage").isNotEmpty() }

        tap(sources, "华为运动健康")
        tap(sources, "去授权")
        // The consent page is Huawei's host: the started screen is checked, not opened.
        waitFor { shadowOf(sources).peekNextStartedActivity() != null }
        val consent = shadowOf(sources).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, consent.component?.className)
        val url = Uri.parse(consent.getParcelableExtra<NavigateBean>("params")!!.path)
        assertEquals("oauth-login.cloud.huawei.com", url.host)
        assertEquals("code", url.getQueryParameter("response_type"))
        assertTrue(url.getQueryParameter("scope")!!.contains("https://www.huawei.com/healthkit/step.read"))

        // The redirect comes back as the app's deep link. Huawei's token host is not served: an
        // exchange of the code shows as its refused CONNECT.
        fun redirect(state: String?) = InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(sources,
            Intent(Intent.ACTION_VIEW, Uri.parse("angeldoctor://health_data/authorized?code=code-1&state=$state")))
        fun exchanged() = server.requests.any { it.host.startsWith("oauth-login.cloud.huawei.com") }
        // The redirect of another consent page (a state this screen did not send) is not exchanged.
        redirect("state-of-another-consent")
        waitFor { sources.lifecycleScope.coroutineContext.job.children.none { it.isActive } }
        assertFalse(exchanged())
        // The redirect of the consent page this screen opened is.
        redirect(url.getQueryParameter("state"))
        waitFor { exchanged() }
    }
}
