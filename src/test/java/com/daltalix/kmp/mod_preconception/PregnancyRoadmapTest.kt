/*
 * Walks the pregnancy roadmap from its overview to one node's detail. The overview and the node
 * detail are both served before the route opens. The node name is scrolled to and clicked, and the
 * detail's task title shows that the detail page loaded. The detail query must name the node,
 * journey and stage ids from the overview answer: 41, 7 and 31.
 */
package com.daltalix.kmp.mod_preconception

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
 * The pregnancy roadmap (native "pregnancy_roadmap"): the journey's stages and tasks the
 * gateway gives, and a task opened on its detail page with the node's own tasks.
 */
@RunWith(RobolectricTestRunner::class)
class PregnancyRoadmapTest : KmpRouteTest() {

    @Test
    fun opensATaskOfTheJourney() {
        serve(
            "mobile/v1/reproductionJourney/overview",
            """{"journeyId":7,"currentStageNum":1,"totalStageNum":3,"stages":[
               {"stageId":31,"stageName":"孕前准备","stageNo":1,"status":2,"nodes":[{"nodeId":41,"nodeName":"孕前体检","status":2}]}]}"""
        )
        serve(
            "mobile/v1/reproductionJourney/nodeDetail",
            """{"journeyId":7,"nodeId":41,"nodeName":"孕前体检","stageId":31,"stageName":"孕前准备","nodeStatus":2,
               "tasks":[{"taskKey":"k1","title":"完成血常规检查","status":2}],"completedTaskCount":0,"totalTaskCount":1}"""
        )
        open("route.PregnancyRoadmap")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("孕前体检")).fetchSemanticsNodes().isNotEmpty() }
        // The node sits in a scrolling list, so it is brought into view before the click.
        compose.onNodeWithText("孕前体检").performScrollTo().performClick()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("完成血常规检查")).fetchSemanticsNodes().isNotEmpty() }
        val asked = server.requests("/mobile/v1/reproductionJourney/nodeDetail").first().query!!
        assertTrue(asked, asked.contains("nodeId=41") && asked.contains("journeyId=7") && asked.contains("stageId=31"))
    }
}
