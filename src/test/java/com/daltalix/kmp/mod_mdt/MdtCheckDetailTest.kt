/*
 * Opens the MDT check detail with a visit number and checks three things: it finds the plan whose
 * name matches, asks for that plan's detail with its obstetrics and reservation ids, and shows the
 * progress tip. The plan list is fetched exactly once and then the detail exactly once. The two
 * requests are chained through the matched entry.
 */
package com.daltalix.kmp.mod_mdt

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import com.daltalix.kmp.KmpRouteTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The MDT check detail opened from a reservation card with the visit's number
 * (native "mdt_check_detail" with name): the user's plans, the detail of the numbered visit
 * asked for and shown.
 */
@RunWith(RobolectricTestRunner::class)
class MdtCheckDetailTest : KmpRouteTest() {

    @Test
    fun showsTheDetailOfTheVisitNamed() {
        serve(
            "mobile/v1/multiDisciplinary/listPlanAndReservation",
            """[{"obstetricsId":11,"reservationId":21,"name":1,"status":3},
               {"obstetricsId":12,"reservationId":22,"name":2,"status":1},
               {"obstetricsId":13,"reservationId":23,"name":3,"status":1}]"""
        )
        serve(
            "mobile/v1/multiDisciplinary/getMdtAssessmentDetail",
            """{"obstetricsId":12,"reservationId":22,"roundName":2,"displayStatus":1,"displayStatusName":"待到院","progressTip":"请于5月8日到院完成评估"}"""
        )
        // name=2 is matched against the plans' name field, which picks obstetricsId 12 and
        // reservationId 22 rather than the list's first or last entry.
        open("route.MdtCheckDetail?name=2")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("请于5月8日到院完成评估")).fetchSemanticsNodes().isNotEmpty() }
        // 第3次, from the third plan, must still be shown alongside the chosen visit's detail.
        compose.onNodeWithText("第3次").assertExists()
        // single() fails if the plan list is asked for more than once.
        assertTrue(server.requests("/mobile/v1/multiDisciplinary/listPlanAndReservation").single().query!!.contains("userId=1001"))
        val asked = server.requests("/mobile/v1/multiDisciplinary/getMdtAssessmentDetail").single().query!!
        assertTrue(asked, asked.contains("obstetricsId=12") && asked.contains("reservationId=22"))
    }
}
