/*
 * Edits the home's monitoring cards. The editor loads shown and hidden cards for the preset
 * pregnancy, a card's mark is tapped to hide or show it, and the save body is checked for the new
 * order. Marks carry no label, so markOf finds each one by its position relative to a card's
 * title. The second test checks that a hidden pinned card, once shown again, is saved first.
 */
package com.daltalix.kmp.mod_home

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltalix.kmp.KmpRouteTest
import com.daltalix.kmp.overseas.utils.PregnantProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home's monitoring cards: the shown and hidden cards from the server on the card editor
 * (opened as the home's monitoring section opens it), one card hidden and another shown, and the
 * new order saved, against the servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HealthManageEditTest : KmpRouteTest() {

    /** The hide or show mark at the top end of the card titled [title]. */
    private fun markOf(title: String): SemanticsNodeInteraction {
        // All bounds are in root coordinates, so the title and the marks can be compared directly.
        val text = compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot
        // The candidates are every clickable direct child of the scrollable grid.
        val marks = compose.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()))
        // Keeps nodes right of and above the title's top-left corner and picks the one with the
        // smallest upward plus rightward distance. For a title at left 20, top 100, a mark at left
        // 150, top 90 scores 10 + 130 = 140 and beats one at left 330, top 90 with 320. minBy
        // throws if no node qualifies.
        val index = marks.fetchSemanticsNodes().map { it.boundsInRoot }.withIndex()
            .filter { it.value.left > text.left && it.value.top < text.top }
            .minBy { text.top - it.value.top + it.value.left - text.left }.index
        return marks[index]
    }

    @Test
    fun aCardIsHiddenAnotherShownAndTheOrderSaved() {
        // hospitalId h7 and status 1 in this profile become the query's hospitalId and
        // pregnancyStatus.
        host.pregnancy = PregnantProfile(id = "p5", hospitalId = "h7", status = 1)
        serve(
            "mobile/v1/userMonitorCardConfig/getUserMonitorCardConfig",
            """{"displayedCard":[{"id":"c1","cardType":1,"cardName":"胎心监护"},{"id":"c2","cardType":2,"cardName":"血压"},{"id":"c5","cardType":5,"cardName":"体重"}],"hiddenCard":[{"id":"c3","cardType":3,"cardName":"血糖"}]}"""
        )
        open("route.HealthManageEdit")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("血糖")).fetchSemanticsNodes().isNotEmpty() }
        val query = server.requests("/mobile/v1/userMonitorCardConfig/getUserMonitorCardConfig").first().query!!
        assertTrue(query, query.contains("hospitalId=h7") && query.contains("pregnancyStatus=1") && query.contains("userId=1001"))

        // Hiding 血压 and then showing 血糖 should take c2 out and add c3 after the remaining shown
        // cards.
        markOf("血压").performClick()
        markOf("血糖").performClick()
        compose.onNodeWithText("保存").performClick()

        val body = posted("/mobile/v1/userMonitorCardConfig/saveUserMonitorCardConfig")
        // The ids in the body must be exactly c1, c5, c3 in that order, so the hidden c2 does not
        // appear and the newly shown c3 comes last.
        assertEquals(listOf("c1", "c5", "c3"), Regex("\"id\":\"(c\\d)\"").findAll(body).map { it.groupValues[1] }.toList())
        // sortId 2 only has to appear somewhere in the body; this does not fix which card holds
        // it.
        assertTrue(body, body.contains("\"sortId\":2") && body.contains("\"hospitalId\":\"h7\""))
    }

    @Test
    fun theHiddenPinnedCardIsShownAgain() {
        host.pregnancy = PregnantProfile(id = "p5", hospitalId = "h7", status = 1)
        serve(
            "mobile/v1/userMonitorCardConfig/getUserMonitorCardConfig",
            """{"displayedCard":[{"id":"c1","cardType":1,"cardName":"胎心监护"},{"id":"c2","cardType":2,"cardName":"血压"},{"id":"c5","cardType":5,"cardName":"体重"}],"hiddenCard":[{"id":"c16","cardType":16,"cardName":"生活健康"}]}"""
        )
        open("route.HealthManageEdit")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("生活健康")).fetchSemanticsNodes().isNotEmpty() }
        // The pinned card spans both columns, so its mark is the nearest one on its own row.
        val text = compose.onNodeWithText("生活健康").fetchSemanticsNode().boundsInRoot
        val marks = compose.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()))
        val index = marks.fetchSemanticsNodes().map { it.boundsInRoot }.withIndex()
            .filter { it.value.left > text.left && it.value.top < text.top }
            .minBy { text.top - it.value.top }.index
        marks[index].performClick()
        compose.onNodeWithText("保存").performClick()

        val body = posted("/mobile/v1/userMonitorCardConfig/saveUserMonitorCardConfig")
        // c16 must come before c1, c2 and c5, placing the pinned card first; the id pattern allows
        // more than one digit so c16 is caught.
        assertEquals(listOf("c16", "c1", "c2", "c5"), Regex("\"id\":\"(c\\d+)\"").findAll(body).map { it.groupValues[1] }.toList())
    }
}
