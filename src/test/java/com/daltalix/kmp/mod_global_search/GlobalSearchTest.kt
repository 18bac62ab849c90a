/*
 * Types a word into the search box, submits it through the keyboard action, and checks the request
 * and the shown result. The tab list served first supplies the searchType that the search is sent
 * with.
 */
package com.daltalix.kmp.mod_global_search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.daltalix.kmp.KmpRouteTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Global search from the home page's search box: a word typed and searched is sent to the
 * gateway, and the results it gives are shown.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest : KmpRouteTest() {

    @Test
    fun searchesTheWordTypedAndShowsTheResults() {
        serve("mobile/v1/globalSearchLog/globalSearchTables", """[{"searchType":0,"title":"综合"}]""")
        serve("mobile/v1/globalSearchLog/globalSearch", """[{"searchType":1,"id":"t1","name":"胎心监护"}]""")
        open("route.GlobalSearch")

        // The box is found by its set-text action because it has no fixed label; the wait also
        // covers the screen's first composition.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("胎心")
        // The IME action is what submits the search after typing.
        compose.onNode(hasSetTextAction()).performImeAction()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("胎心监护", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // last() reads the latest search request, so a request made while the screen loads cannot
        // decide the check; type=0 is the searchType of the only served tab.
        val asked = server.requests("/mobile/v1/globalSearchLog/globalSearch").last().query!!
        assertTrue(asked, asked.contains("keyword=胎心"))
        assertTrue(asked, asked.contains("type=0"))
    }
}
