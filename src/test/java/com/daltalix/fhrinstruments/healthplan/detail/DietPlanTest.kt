package com.daltalix.fhrinstruments.healthplan.detail

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.daltalix.common.utils.TextViewMoreUtils
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The diet plan link opens the plan's H5 page; the page's link to a plan's energy analysis opens
 * the native detail, which asks the server for that plan's analysis.
 */
@RunWith(RobolectricTestRunner::class)
class DietPlanTest : SignedInScreens() {

    /** A tap on a link of the page, as the web view hands it to the screen's client. */
    private fun tapLink(web: WebView, link: String) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, request))
    }

    @Test
    fun dietPlanPageOpensThePlansEnergyAnalysis() {
        val main = main()
        JumpUtils.jump(main, "AngelDoctor://DietPlan")
        val page = next(main, WebActivity::class.java)
        tapLink(page.findViewById(com.daltalix.common.R.id.webView), "AngelDoctor://energySource?diningSchemeId=ds-7")

        next(page, DietPlanDetailActivity::class.java)
        waitFor { server.requests("/mobile/v1/diningScheme/getDiningSchemeEnergyAnalysis").isNotEmpty() }
        val query = server.requests("/mobile/v1/diningScheme/getDiningSchemeEnergyAnalysis")[0].query!!
        assertTrue(query, query.contains("diningSchemeId=ds-7"))
    }

    /** The materials row folds its long text; a recycled row bound again before that ran shows its new text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRowBoundTwiceFoldsItsNewerText() {
        val screen = open(Activity::class.java)
        val row = TextView(screen)
        screen.setContentView(row, ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        TextViewMoreUtils.showMore(row, "oil ".repeat(100), 2, "全文", 2) {}
        TextViewMoreUtils.showMore(row, "milk ".repeat(100), 2, "全文", 2) {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val shown = row.text.toString()
        assertTrue(shown, shown.startsWith("milk") && shown.endsWith("…全文"))
    }
}
