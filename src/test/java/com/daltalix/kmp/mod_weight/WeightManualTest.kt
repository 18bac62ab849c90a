/*
 * Saves a manual weight. The route is opened with latestWeight=62.4 and nothing is typed, so the
 * saved weight of 62.4 matches that route argument. The save answer carries the record id w1. The
 * weight home request that follows must name w1, and the served gain shows as 孕期增重 5.6kg.
 */
package com.daltalix.kmp.mod_weight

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
 * Weight by hand: the manual record opened as the native weight home opens it (with the latest
 * weight), against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WeightManualTest : KmpRouteTest() {

    @Test
    fun manualRecordPostsTheWeightAndOpensItsDetail() {
        serve("mobile/v1/monitor/saveOrUpdateMonitorData", """{"id":"w1","monitorData":{"monitorId":"w1"}}""")
        serve("mobile/v1/monitor/getWeightHomePageData", """{"weight":62.4,"bmi":23.1,"increasedWeight":"5.6","monitorResults":"增重适宜"}""")
        open("route.WeightManual?latestWeight=62.4")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("保存")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("保存").performScrollTo().performClick()

        val body = posted("/mobile/v1/monitor/saveOrUpdateMonitorData")
        assertTrue(body, body.contains("\"weight\":\"62.4\""))

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("孕期增重 5.6kg")).fetchSemanticsNodes().isNotEmpty() }
        // This is read after the gain text shows, so the home-data request has been made by then.
        assertTrue(posted("/mobile/v1/monitor/getWeightHomePageData").contains("\"w1\""))
    }
}
