/*
 * Checks the pregnancy-week screen in two ways. In the first test, a served week list opens on the
 * week given by the route, and another week is then chosen from the tab bar. In the second, a tip
 * written in HTML keeps the spaces around a bold word. Each test serves the growth list first,
 * then opens the route, then waits on text that appears only after the answer arrives.
 */
package com.daltalix.kmp.mod_baby_growth

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltalix.kmp.KmpRouteTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The pregnancy weeks' changes: the weeks the server gives, opened on the home's week as the
 * home's baby-growth card opens them, and another week picked from the tab bar, against the
 * servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WeekChangeTest : KmpRouteTest() {

    /**
     * Builds one week's JSON for the growth list: an overview group whose content names the week,
     * and a second group holding [text], so each served week can be told apart by its tip.
     */
    private fun week(weeks: Int, text: String) =
        """{"weeks":$weeks,"growthHintList":[{"title":"概况","growthHintList":[{"type":1,"content":"孕${weeks}周概况"}]},{"title":"准妈妈本周概况","growthHintList":[{"type":1,"content":"$text"}]}]}"""

    @Test
    fun theHomesWeekOpensAndAnotherWeekIsPicked() {
        serve("mobile/v1/growth/getGrowthList", "[${week(12, "宝宝约有李子大小")},${week(13, "宝宝开始长出指纹")}]")
        // currentWeek=1 indexes the served list, so with weeks 12 and 13 served the screen opens
        // on week 13, the second entry.
        open("route.WeekChange?currentWeek=1&babyType=1&scrollPosition=1")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("宝宝开始长出指纹")).fetchSemanticsNodes().isNotEmpty() }
        // The whole request body must equal {"type":1}; any extra field fails this equality.
        assertEquals("{\"type\":1}", posted("/mobile/v1/growth/getGrowthList"))

        // Week 12's tip must not be composed at this point, which shows the screen did not open on
        // the first week.
        assertTrue(compose.onAllNodes(hasText("宝宝约有李子大小")).fetchSemanticsNodes().isEmpty())

        compose.onNodeWithText("孕12周").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("宝宝约有李子大小")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theSpacesAroundABoldWordOfATipStay() {
        serve("mobile/v1/growth/getGrowthList", "[${week(12, "宝宝约有李子大小")},${week(13, "<p>Tiny <b>hands</b> have formed</p>")}]")
        open("route.WeekChange?currentWeek=1&babyType=1&scrollPosition=1")

        // The match is by substring, but the words must keep single spaces between them, so text
        // that lost the spaces around the bold tag would not match.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Tiny hands have formed", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
