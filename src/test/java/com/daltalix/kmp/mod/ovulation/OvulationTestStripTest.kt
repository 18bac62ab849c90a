/*
 * Opens the strip home route against answers built around today's date. It checks that the listed
 * cycle's range is used to fetch records. It then opens a strip shown by its grade label, picks
 * another grade and saves, and checks the posted body. The cycle answer feeds the record query's
 * range, and the record answer supplies the strip whose id and test time must come back unchanged
 * in the save.
 */
package com.daltalix.kmp.mod.ovulation

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.daltalix.kmp.KmpRouteTest
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Ovulation test strips: the current cycle's strips from the server on the strip home (opened
 * as the home's tool entry opens it), and a strip's LH grade corrected and saved, against the
 * servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OvulationTestStripTest : KmpRouteTest() {

    @Test
    fun aStripOfTheCycleIsShownAndItsGradeSaved() {
        // The dates are relative to today, so the cycle always covers the current day: from 10
        // days ago to 17 days ahead, 28 days inclusive.
        val today = LocalDate.now()
        serve(
            "mobile/v1/ovulationTestStripRecord/listUserMenstrualCyclePeriod",
            """[{"cycleStartDate":"${today.minusDays(10)}","cycleEndDate":"${today.plusDays(17)}"}]"""
        )
        // One record from yesterday with result 2, which the home shows as 弱阳 LH20.
        serve(
            "mobile/v1/ovulationTestStripRecord/listRecordGroupByDate",
            """[{"recordDate":"${today.minusDays(1)}","relativeDay":"10","records":[{"id":"r1","result":2,"testTime":"${today.minusDays(1)} 08:30:00"}]}]"""
        )
        serve("mobile/v1/ovulationTestStripRecord/saveOrUpdate", "true")
        open("route.OvulationTestStripHome")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("弱阳 LH20")).fetchSemanticsNodes().isNotEmpty() }
        // The record request uses the start date of the cycle from the first answer.
        val range = server.requests("/mobile/v1/ovulationTestStripRecord/listRecordGroupByDate").first().query!!
        assertTrue(range, range.contains("cycleStartDate=${today.minusDays(10)}"))

        // Scrolls the strip into view before tapping it to open its editor.
        compose.onNodeWithText("弱阳 LH20").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("阳 LH45")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("阳 LH45").performClick()
        compose.onNodeWithText("保存").performClick()

        val body = posted("/mobile/v1/ovulationTestStripRecord/saveOrUpdate")
        // Picking 阳 LH45 saves result 5 on the same record id.
        assertTrue(body, body.contains("\"id\":\"r1\"") && body.contains("\"result\":5"))
        assertTrue(body, body.contains("\"testTime\":\"${today.minusDays(1)} 08:30:00\""))
    }
}
