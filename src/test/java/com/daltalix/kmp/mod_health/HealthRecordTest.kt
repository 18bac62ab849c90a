/*
 * Opens the health record, switches to its health-information tab to see the archive's pregnancy
 * counts, then edits the family history and checks the saved body. The archive endpoint is served
 * twice. The second answer is set before the history screen opens and differs from the first. That
 * lets the test see that the screen replaced its cached selection with the fresh answer before 高血压
 * is added.
 */
package com.daltalix.kmp.mod_health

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
 * The health record: the archive's pregnancy and family history from the server on the record
 * (opened as the mine page's entry opens it), and the family history edited and saved, against
 * the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HealthRecordTest : KmpRouteTest() {

    @Test
    fun familyHistoryOfTheArchiveIsShownAndSaved() {
        serve(
            "mobile/v1/healthArchive/getUserHealthArchive",
            """{"pregnantBO":{"id":"p9","status":1,"pregnancyNumber":2,"deliveriesNumber":1,"familyGeneticHistory":"糖尿病"}}"""
        )
        open("route.HealthRecord")

        // 健康信息 is the tab title, so its presence only means the tab row is composed.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("健康信息")).fetchSemanticsNodes().isNotEmpty() }
        // The tab is tapped once the archive has been asked for and the screen has settled: its answer arriving while the
        // pager turns to the tab could stop the turn half-way.
        compose.waitUntil(10_000) { server.requests("/mobile/v1/healthArchive/getUserHealthArchive").isNotEmpty() }
        compose.waitForIdle()
        compose.onNodeWithText("健康信息").performScrollTo().performClick()
        // The counts come from pregnancyNumber 2 and deliveriesNumber 1, joined as 孕2次; 产1次.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("孕2次; 产1次")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.requests("/mobile/v1/healthArchive/getUserHealthArchive").first().query!!.contains("userId=1001"))

        // The family-history screen shows the cached archive, then asks again and replaces the selection with the answer:
        // the answer differs here (其他 with its text), and 高血压 is tapped once the screen shows it.
        serve(
            "mobile/v1/healthArchive/getUserHealthArchive",
            """{"pregnantBO":{"id":"p9","status":1,"pregnancyNumber":2,"deliveriesNumber":1,"familyGeneticHistory":"糖尿病,其他:哮喘"}}"""
        )
        // Tapping the shown history value 糖尿病 opens the family-history screen.
        compose.onNodeWithText("糖尿病").performScrollTo().performClick()
        // 哮喘 exists only in the second answer, so seeing it proves the refetched selection is in
        // place before 高血压 is tapped.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("哮喘")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("高血压").performClick()
        // Confirming saves through the pregnant-info endpoint, not the archive endpoint read
        // above.
        compose.onNodeWithText("确认").performClick()

        val body = posted("/mobile/v1/pregnant/saveOrUpdatePregnantInfo")
        // The saved value keeps the served entries in order, including 其他 with its text, and
        // appends the newly picked 高血压, all joined by commas.
        assertTrue(body, body.contains("\"familyGeneticHistory\":\"糖尿病,其他:哮喘,高血压\""))
        // The archive's pregnancy id p9 and the user id are carried into the save.
        assertTrue(body, body.contains("\"id\":\"p9\"") && body.contains("\"userId\":\"1001\""))
    }
}
