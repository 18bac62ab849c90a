/*
 * Opens the manual blood-sugar record with a latest reading and a task name, saves it, and checks
 * the posted reading, its period and the detail the save leads to. The period choices come from
 * getSugarTypes, and the task name selects one of them. The save answer's monitorId then selects
 * which detail is fetched.
 */
package com.daltalix.kmp.mod_blood_sugar

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.daltalix.kmp.KmpRouteTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Blood sugar by hand: the manual record opened as the native blood-sugar screen opens it
 * (the latest reading and the task's name), against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BloodSugarManualTest : KmpRouteTest() {

    @Test
    fun manualRecordPostsTheReadingWithTheTasksPeriodAndOpensItsDetail() {
        serve(
            "mobile/v1/monitor/getSugarTypes",
            """[{"name":"空腹","valueList":"1","configStatus":1,"checked":true},{"name":"早餐后","valueList":"2","configStatus":1},{"name":"午餐后","valueList":"4","configStatus":0}]"""
        )
        serve("mobile/v1/monitor/saveOrUpdateMonitorData", """{"id":"s1","monitorData":{"monitorId":"s1","data":{"sugarId":"170"}}}""")
        serve("mobile/v1/monitor/getSugarHomePageData", """{"monitorId":"s1","value":"6.8","unit":"mmol/L","monitorResults":"偏高","typeRemark":"早餐后"}""")
        // latestValue=6.84 is posted as 6.8, with one decimal; taskName 早餐后测量 selects the 早餐后
        // period even though 空腹 is the one served as checked.
        open("route.BloodSugarManualRecord?latestValue=6.84&taskName=早餐后测量")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("早餐后")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("保存").performScrollTo().performClick()

        val body = posted("/mobile/v1/monitor/saveOrUpdateMonitorData")
        assertTrue(body, body.contains("\"value\":\"6.8\""))
        // type 2 is the valueList of the 早餐后 entry served above, so the period's code is taken
        // from the server's list.
        assertTrue(body, body.contains("\"type\":2"))
        assertTrue(body, body.contains("\"typeRemark\":\"早餐后\""))

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("偏高")).fetchSemanticsNodes().isNotEmpty() }
        // The detail is asked for with s1, the monitorId from the save answer.
        assertTrue(posted("/mobile/v1/monitor/getSugarHomePageData").contains("\"s1\""))
    }
}
