/*
 * Opens Mine's health report list with two reports served. It checks that both titles show and
 * that the page query carries the user id, then taps the MDT report. It expects one native page
 * request named mdt_health_report with reportId r1. NativePages records those requests; it is
 * attached before each test and detached after, so opened holds only what this test's click
 * produced.
 */
package com.daltalix.kmp.mod_mine

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltalix.kmp.NativePages
import com.daltalix.kmp.KmpRouteTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My health reports from Mine's "health_report" entry: the user's reports the gateway pages
 * out, and an MDT report opened on its native page.
 */
@RunWith(RobolectricTestRunner::class)
class HealthReportTest : KmpRouteTest() {

    private val pages = NativePages()

    @Before
    fun openNativePagesHere() {
        pages.attach()
    }

    @After
    fun closeNativePages() {
        pages.detach()
    }

    @Test
    fun listsTheReportsAndOpensAnMdtReport() {
        serve(
            "mobile/v1/report/page",
            """{"pageNum":1,"pageSize":100,"total":2,"list":[
               {"reportId":"r1","reportType":"MDT","category":"MDT","title":"第二次多学科评估报告","reportDate":"2024-05-06"},
               {"reportId":"r2","reportType":"HOME_WEEKLY","category":"HOME","title":"居家健康周报","reportDate":"2024-04-28"}]}"""
        )
        open("route.MineHealthReport")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("第二次多学科评估报告")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("居家健康周报").assertExists()
        val asked = server.requests("/mobile/v1/report/page").first().query!!
        assertTrue(asked, asked.contains("userId=1001"))

        compose.onNodeWithText("第二次多学科评估报告").performClick()
        // Waits up to five seconds for a page. single() then also fails the test if the click
        // opened more than one page.
        compose.waitUntil(5_000) { pages.opened.isNotEmpty() }
        val report = pages.opened.single()
        assertEquals("mdt_health_report", report.page)
        assertEquals("r1", report.params["reportId"])
    }
}
