/*
 * Opens the knowledge home with column counts, a category list and articles grouped by category,
 * then checks that all three show and that the article request sends sonFlag=true. The category c7
 * from the category list is the one the article answer is grouped under.
 */
package com.daltalix.kmp.mod_knowledge

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import com.daltalix.kmp.KmpRouteTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The knowledge home: the columns, their categories and the health-education articles the
 * gateway gives, on the route the knowledge tab shows.
 */
@RunWith(RobolectricTestRunner::class)
class KnowledgeHomeTest : KmpRouteTest() {

    @Test
    fun showsTheColumnsAndArticlesTheGatewayGives() {
        serve(
            "mobile/v1/columnContent/countOrgnationColumnContent",
            """[{"id":"1","code":"knowledge_health_education","columnName":"健康科普","count":2}]"""
        )
        serve("mobile/v1/columnContent/listExistColumnCategory", """[{"id":"c7","categoryName":"孕期营养"}]""")
        serve(
            "mobile/v1/content/getContentListByCategoryId",
            """[{"categoryId":"c7","categoryName":"叶酸专题","contentList":[{"id":"a1","name":"孕早期补充叶酸"}]}]"""
        )
        open("route.KnowledgeHome")

        // The article is awaited first; the column and category names are then expected to be
        // composed already, with no further wait.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("孕早期补充叶酸")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("健康科普").assertExists()
        compose.onNodeWithText("孕期营养").assertExists()
        compose.onNodeWithText("叶酸专题").assertExists()
        // last() reads the latest article request, so an earlier load cannot decide the check.
        val asked = server.requests("/mobile/v1/content/getContentListByCategoryId").last().query!!
        assertTrue(asked, asked.contains("sonFlag=true"))
    }
}
