/*
 * Runs the medication home route against served JSON. The first test serves the day record again
 * with a new status after the check-in tap, so the screen's next load shows the dose as taken. The
 * second test follows a prescription photo through upload, recognition and an edited batch save.
 * Clicks go through the OnClick semantics action rather than touch input. posted waits for a
 * path's last request and returns its body.
 */
package com.daltalix.kmp.mod_medicine

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.daltalix.kmp.KmpRouteTest
import java.time.LocalDate
import java.util.Base64
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Medication: the day's doses of the medication home (opened as the home's medication card
 * opens it), a dose checked in, and a plan made from a recognized prescription, against the
 * servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MedicationHomeTest : KmpRouteTest() {

    /**
     * Builds a one-dose day record for plan 11. Only status changes between the two served
     * replies: 0 before the check-in and 1 after it.
     */
    private fun dayRecord(status: Int) =
        """{"totalCount":1,"groups":[{"timeLabel":"08:00","items":[{"medicineName":"叶酸片","doseQuantity":1.0,"doseUnit":3,"doseUnitName":"片","planId":11,"planDoseTime":"08:00","status":$status}]}]}"""

    @Test
    fun theDaysDoseIsShownAndCheckedIn() {
        serve("mobile/v1/pharmacy/getUserMedicineDayRecord", dayRecord(0))
        open("route.MedicationHome")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("叶酸片")).fetchSemanticsNodes().isNotEmpty() }
        val query = posted("/mobile/v1/pharmacy/getUserMedicineDayRecord")
        // The day request is posted as JSON with the numeric user id and today's date in the ISO
        // form that LocalDate.now() prints.
        assertTrue(query, query.contains("\"userId\":1001") && query.contains(LocalDate.now().toString()))

        // Served before the tap, so the load after the check-in finds status 1.
        serve("mobile/v1/pharmacy/getUserMedicineDayRecord", dayRecord(1))
        // The check-in mark lies under the bottom bar on Robolectric's small screen: its click action.
        compose.onNodeWithContentDescription("未服用").performSemanticsAction(SemanticsActions.OnClick)

        // The check-in is saved through the sport-diet save path, naming the medicine and its plan
        // id 11.
        val dose = posted("/mobile/v1/sportDiet/saveSportDietData")
        assertTrue(dose, dose.contains("\"name\":\"叶酸片\"") && dose.contains("\"planId\":11"))
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("已服用")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Two plans recognized from a prescription photo: a time removed from the second plan leaves the first plan's times. */
    @Test
    fun aTimeRemovedFromTheSecondRecognizedPlanLeavesTheFirst() {
        // As in the report upload, the token's third part is a URL-safe Base64 policy.
        val policy = Base64.getUrlEncoder().encodeToString("""{"scope":"plan-bucket","deadline":2000000000}""".toByteArray())
        serve("mobile/v1/utils/getRestrictedQiNiuToken", """{"key":"plan/rx.jpg","token":"ak-1:sign-1:$policy","domain":"img.standin.test"}""")
        serve("mobile/v1/utils/transformationUrls", """["https://img.standin.test/plan/rx.jpg?e=1"]""")
        serve("mobile/v1/medicationRecognition/plan/recognize", """{"taskId":"task-1"}""")
        // Two recognized plans, each with two dose times; 08:00 is in both, so the save check can
        // tell which plan lost a time.
        serve(
            "mobile/v1/medicationRecognition/plan/result/task-1",
            """{"status":"SUCCESS","taskId":"task-1","medicationPlans":[
                {"medicineName":"叶酸片","doseQuantity":1.0,"doseUnitName":"片","frequency":2,"doseTimes":["08:00","12:00"],"startDate":"2026-03-01","endDate":"2026-03-31"},
                {"medicineName":"维生素D","doseQuantity":1.0,"doseUnitName":"粒","frequency":2,"doseTimes":["08:00","20:00"],"startDate":"2026-03-01","endDate":"2026-03-31"}]}"""
        )
        // The batch save answers a plain true.
        serve("mobile/v1/medicationPlan/batchSaveMedicationPlan", "true")
        open("route.MedicationHome")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("制定用药计划")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("制定用药计划").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("拍照识别处方")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("拍照识别处方").performSemanticsAction(SemanticsActions.OnClick)
        pickPhoto("rx.jpg")

        // The "用药计划2" heading shows once the second recognized plan is on screen.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("用药计划2")).fetchSemanticsNodes().isNotEmpty() }
        // The chips' remove marks in order: the first plan's 08:00 and 12:00, the second plan's 08:00 and 20:00.
        compose.onAllNodes(hasText(" ×"))[2].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        compose.onNodeWithText("保存").performSemanticsAction(SemanticsActions.OnClick)

        val saved = posted("/mobile/v1/medicationPlan/batchSaveMedicationPlan")
        // Index 2 was the second plan's 08:00, so the first plan keeps 08:00 and 12:00 and the
        // second keeps only 20:00.
        assertTrue(saved, saved.contains("\"doseTimes\":[\"08:00\",\"12:00\"]") && saved.contains("\"doseTimes\":[\"20:00\"]"))
    }
}
