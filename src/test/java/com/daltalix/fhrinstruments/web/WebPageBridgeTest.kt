/*
 * Runs the same check on three web activities. Each activity is opened on the app's own full-path
 * page. Robolectric's shadow then reads the platform WebView inside the SDK's WebView to see which
 * JavaScript interfaces are registered. This is done before and after the page's WebViewClient
 * handles a link to another site.
 */
package com.daltalix.fhrinstruments.web

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.daltalix.common.utils.Constant
import com.daltalix.common.web.WebActivity
import com.daltalix.common.web.WebActivityAI
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.SignedInScreens
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web pages offer the app's JS bridge to the app's own H5 pages; a link followed to another
 * site loads without it.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageBridgeTest : SignedInScreens() {

    /**
     * A getter, so the path is built from Constant each time it is read rather than once when the
     * test is constructed.
     */
    private val ownPage get() = Constant.getFullPath("#/healthPlan")

    /**
     * Casts the SDK WebView's inner view to the platform WebView, whose shadow records loaded URLs
     * and registered interfaces.
     */
    private fun system(web: WebView) = shadowOf(web.view as android.webkit.WebView)

    /** Opens the app's own page in [screen], follows a link to another site, and checks the bridge before and after. */
    private fun followLinkAway(screen: Class<out android.app.Activity>, intent: Intent) {
        val page = open(screen, intent)
        val web = page.findViewById<WebView>(com.daltalix.common.R.id.webView)
        // Waits until the own page is the last URL loaded, so the bridge check below runs after
        // that load.
        waitFor { system(web).lastLoadedUrl == ownPage }
        assertNotNull(system(web).getJavascriptInterface("java"))

        // Calls the client directly with an outside URL, as a followed link would reach it.
        web.webViewClient.shouldOverrideUrlLoading(web, "https://example.org/article")
        // Both the "java" and the "android" interface names must be gone after the outside link.
        assertNull(system(web).getJavascriptInterface("java"))
        assertNull(system(web).getJavascriptInterface("android"))
    }

    @Test
    fun aiWebPageDropsTheBridgeForAnotherSite() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        followLinkAway(WebActivityAI::class.java, Intent(context, WebActivityAI::class.java).putExtra("url", ownPage))
    }

    @Test
    fun webActivityDropsTheBridgeForAnotherSite() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        followLinkAway(WebActivity::class.java, Intent(context, WebActivity::class.java).putExtra("url", ownPage))
    }

    @Test
    fun webPageDropsTheBridgeForAnotherSite() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        followLinkAway(WebViewActivity::class.java, Intent(context, WebViewActivity::class.java).putExtra("params", NavigateBean(ownPage)))
    }
}
