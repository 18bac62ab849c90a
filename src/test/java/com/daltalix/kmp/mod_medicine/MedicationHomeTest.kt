/*
 * Drives the medication home through KmpRouteTest. The day record is served with the dose untaken,
 * the screen is opened, and the test waits until the medicine name shows; the record query must
 * then carry the user id and today's date. The record is served again as taken before the check-in
 * mark is clicked, so the reload after the saved dose finds status 1 and the mark's description
 * turns to 已服用.
 */
package com.daltalix.kmp.mod_medicine

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import com.daltalix.kmp.KmpRouteTest
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Medication: the day's doses of the medication home (opened as the home's medication card
 * opens it), and a dose checked in, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MedicationHomeTest : KmpRouteTest() {

    /**
     * Builds a one-dose day record where only status varies: 0 gives the 未服用 mark the test clicks,
     * and 1 gives the 已服用 mark it waits for.
     */
    private fun dayRecord(status: Int) =
        """{"totalCount":1,"groups":[{"timeLabel":"08:00","items":[{"medicineName":"叶酸片","doseQuantity":1.0,"doseUnit":3,"doseUnitName":"片","planId":11,"planDoseTime":"08:00","status":$status}]}]}"""

    @Test
    fun theDaysDoseIsShownAndCheckedIn() {
        serve("mobile/v1/pharmacy/getUserMedicineDayRecord", dayRecord(0))
        open("route.MedicationHome")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("叶酸片")).fetchSemanticsNodes().isNotEmpty() }
        val query = posted("/mobile/v1/pharmacy/getUserMedicineDayRecord")
        assertTrue(query, query.contains("\"userId\":1001") && query.contains(LocalDate.now().toString()))

        serve("mobile/v1/pharmacy/getUserMedicineDayRecord", dayRecord(1))
        // The check-in mark lies under the bottom bar on Robolectric's small screen: its click action.
        compose.onNodeWithContentDescription("未服用").performSemanticsAction(SemanticsActions.OnClick)

        val dose = posted("/mobile/v1/sportDiet/saveSportDietData")
        assertTrue(dose, dose.contains("\"name\":\"叶酸片\"") && dose.contains("\"planId\":11"))
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("已服用")).fetchSemanticsNodes().isNotEmpty() }
    }
}
