/*
 * Lists the health assessments the gateway serves and checks two things: a questionnaire not yet
 * begun gets a record created, and tapping a finished one asks the native side to open its report.
 * NativePages is attached before each test and detached after it. The native pages the screen asks
 * for are collected in its opened list, where the assertions read them.
 */
package com.daltalix.kmp.mod_health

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
 * Health assessments from Mine's "health_evaluate" entry: the assessments the gateway lists, a
 * record made for the reproductive questionnaire not yet begun, and a finished assessment's report
 * opened on the native side.
 */
@RunWith(RobolectricTestRunner::class)
class HealthAssessmentTest : KmpRouteTest() {

    /**
     * Records the native page requests made while a test runs; it is attached only between the
     * setup and teardown below.
     */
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
    fun listsTheAssessmentsAndOpensAReport() {
        serve(
            "mobile/v1/questionnaireRecord/getHealthAssessmentList",
            """[{"assessmentName":"生育力评估","assessmentType":2,"questionnaireTemplateId":2070467143088935519,"status":1},
               {"assessmentName":"孕前生育力评估","assessmentType":2,"questionnaireTemplateId":2070467143088935519,"businessId":6,"status":3,"completedTime":"2024-03-02"}]"""
        )
        // The record endpoint answers with a bare number, the new record's id.
        serve("mobile/v1/questionnaireRecord/saveQuestionnaireRecord", "88")
        open("route.HealthAssessment")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("孕前生育力评估")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("生育力评估").assertExists()
        // The record is posted when the list loads, with no tap. The 19-digit template id must
        // appear whole in the body, which a value read as a double could not keep.
        val made = posted("/mobile/v1/questionnaireRecord/saveQuestionnaireRecord")
        assertTrue(made, made.contains("\"userId\":\"1001\""))
        assertTrue(made, made.contains("2070467143088935519"))

        compose.onNodeWithText("孕前生育力评估").performClick()
        // The report opens on the native side, so the test waits for a recorded page request
        // instead of Compose text.
        compose.waitUntil(5_000) { pages.opened.isNotEmpty() }
        val report = pages.opened.single()
        assertEquals("reproductive_health_report", report.page)
        // The report's id param is the finished assessment's businessId 6, passed as a string.
        assertEquals("6", report.params["id"])
    }

    /** Two finished assessments made on the same questionnaire, neither with a record id, are both listed. */
    @Test
    fun listsTwoAssessmentsOfTheSameQuestionnaire() {
        // Both rows must appear though they share template 31 and neither has a businessId, so
        // neither field can serve as a unique key for the list.
        serve(
            "mobile/v1/questionnaireRecord/getHealthAssessmentList",
            """[{"assessmentName":"孕早期评估","assessmentType":1,"questionnaireTemplateId":31,"status":3,"completedTime":"2024-01-05"},
               {"assessmentName":"孕中期评估","assessmentType":1,"questionnaireTemplateId":31,"status":3,"completedTime":"2024-04-05"}]"""
        )
        open("route.HealthAssessment")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("孕中期评估")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("孕早期评估").assertExists()
    }
}
