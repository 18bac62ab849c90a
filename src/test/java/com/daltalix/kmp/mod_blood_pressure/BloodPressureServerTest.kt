/*
 * Drives the manual blood-pressure record and the history through their routes. The record test
 * presets the readings in the route and moves the measuring date back one year through the date
 * picker. It then saves and checks both the posted body and the detail fetched for the saved
 * record. The history test checks the first page request and opens a listed record. In both, the
 * monitorId from one answer is what the next request must carry.
 */
package com.daltalix.kmp.mod_blood_pressure

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import com.daltalix.kmp.KmpRouteTest
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Blood pressure by hand: the manual record, its detail and the history, opened through
 * KMPMainActivity on the routes the native blood-pressure screens give, against the servers'
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BloodPressureServerTest : KmpRouteTest() {

    @Test
    fun manualRecordPostsTheValuesEnteredAndOpensItsDetail() {
        serve("mobile/v1/monitor/saveOrUpdateMonitorData", """{"id":"9","monitorData":{"monitorId":"m1"}}""")
        serve(
            "mobile/v1/monitor/getPressureHomePageData",
            """{"monitorId":"m1","highBloodPressure":"128","lowBloodPressure":"84","heartRate":"76","monitorResults":"正常高值"}"""
        )
        // The three readings arrive in the route's query, so the form starts filled and only the
        // date is changed.
        open("route.BloodPressureManualRecord?highBloodPressure=128&lowBloodPressure=84&heartRate=76")

        // The measuring date through the date wheels: one year back.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("测量日期")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("测量日期").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("选择时间")).fetchSemanticsNodes().isNotEmpty() }
        // The year wheel is the scrollable node holding the current year; the index assumes its
        // items start at 1900, so for a current year Y the index Y - 1 - 1900 lands on Y - 1.
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("$year"))).performScrollToIndex(year - 1 - 1900)
        // Two nodes read 保存, the dialog's and the form's; hasAnyAncestor(isDialog()) picks the
        // dialog's, so the date is confirmed instead of the record being saved early.
        compose.onNode(hasText("保存") and hasAnyAncestor(isDialog())).performClick()
        // The form writes the date as the year followed by a dash, so waiting for last year plus a
        // dash confirms the picker's choice reached the form.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("${year - 1}-", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        // The form's own save button may lie below the visible area, hence the scroll before the
        // click.
        compose.onNodeWithText("保存").performScrollTo().performClick()
        val body = posted("/mobile/v1/monitor/saveOrUpdateMonitorData")
        assertTrue(body, body.contains("\"bpHigh\":128"))
        assertTrue(body, body.contains("\"bpLow\":84"))
        assertTrue(body, body.contains("\"heartRate\":76"))
        // beginTime is posted as a quoted millisecond string; reading it back through Calendar
        // checks the chosen year survived, regardless of month and day.
        val begin = Regex("\"beginTime\":\"(\\d+)\"").find(body)!!.groupValues[1].toLong()
        assertEquals(year - 1, Calendar.getInstance().apply { timeInMillis = begin }.get(Calendar.YEAR))

        // The saved record's detail, as the gateway gives it.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("正常高值")).fetchSemanticsNodes().isNotEmpty() }
        // The detail is asked for with m1, the monitorId inside the save answer's monitorData.
        assertTrue(posted("/mobile/v1/monitor/getPressureHomePageData").contains("\"m1\""))
    }

    @Test
    fun historyListsTheMonthsRecordsAndOpensOne() {
        serve(
            "mobile/v1/monitor/getPressureRecords",
            """{"list":[{"monitorId":"m7","dateStr":"12-03","timeStr":"08:30","highBloodPressure":118,"lowBloodPressure":76,"heartRate":70,"monitorResults":"正常"}]}"""
        )
        serve("mobile/v1/monitor/getPressureHomePageData", """{"monitorId":"m7","highBloodPressure":"118","lowBloodPressure":"76","monitorResults":"理想血压"}""")
        open("route.BloodPressureHistory")

        // The row joins the numeric high and low fields as 118/76 mmHg.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("118/76 mmHg", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The history asks for the first page, pageNum 1.
        assertTrue(posted("/mobile/v1/monitor/getPressureRecords").contains("\"pageNum\":1"))

        compose.onNodeWithText("118/76 mmHg", substring = true).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("理想血压")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(posted("/mobile/v1/monitor/getPressureHomePageData").contains("\"m7\""))
    }
}
