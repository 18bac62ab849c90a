/*
 * Opens the checkup plan for a preset pregnancy, checks the rounds shown and the request's
 * pregnancy id, then marks a round done and checks the update body. The pregnancy id set on the
 * host is carried into both the list query and the update body.
 */
package com.daltalix.kmp.mod_health

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.daltalix.kmp.KmpRouteTest
import com.daltalix.kmp.overseas.utils.PregnantProfile
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The prenatal checkup plan: the plan's rounds from the server (opened as the native checkup
 * plan opens the list), and a round marked done, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CheckPlanListTest : KmpRouteTest() {

    @Test
    fun roundsOfThePlanAreShownAndOneMarkedDone() {
        // The pregnancy set on the host before opening is where pregnantId=p3 in both requests
        // comes from.
        host.pregnancy = PregnantProfile(id = "p3")
        serve(
            "mobile/v1/vipObstetricRound/getUserRoundList",
            """{"id":"plan1","nowPregnant":"12周","dueDate":"2027-06-20","name":1,"rounds":[{"id":"r1","hospitalRoundId":"h1","name":1,"beginWeek":11,"endWeek":13,"status":2,"focus":"NT检查"}]}"""
        )
        open("route.CheckPlanList")

        // The round's title is built from its name and week range: name 1 with weeks 11 and 13
        // gives 第1次产检:孕11-13周.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("第1次产检:孕11-13周")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.requests("/mobile/v1/vipObstetricRound/getUserRoundList").first().query!!.contains("pregnantId=p3"))

        compose.onNodeWithContentDescription("已完成检查").performClick()

        val body = posted("/mobile/v1/vipObstetricRound/updateNonVipRound")
        assertTrue(body, body.contains("\"roundId\":\"r1\"") && body.contains("\"hospitalRoundId\":\"h1\""))
        // Marking done sends status 4, replacing the served status 2, along with the round's own
        // id and its hospital round id.
        assertTrue(body, body.contains("\"pregnantId\":\"p3\"") && body.contains("\"status\":4"))
    }
}
