package com.daltalix.kmp.ai

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.daltalix.kmp.KmpRouteTest
import com.daltalix.kmp.ai.bean.uistate.RecommendCardBean
import com.daltalix.kmp.ai.mapper.CardFields
import com.daltalix.kmp.ai.mapper.CardType
import com.daltalix.kmp.ai.mapper.toRecommendCardV2
import com.daltalix.kmp.ai.repository.AgentTokenStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The AI assistant's home (the bottom bar's AI tab, "AiHome" links) against the AI host's
 * stand-in: an AI token for the signed-in user, a conversation, the question posted once the
 * answer stream is open, and the streamed answer shown.
 */
@RunWith(RobolectricTestRunner::class)
class AiHomeTest : KmpRouteTest() {

    @Before
    fun startAnew() {
        // A new start of the app holds no AI token yet.
        AgentTokenStore.clear()
        serve("api/user/getAccessToken", """{"tokenName":"satoken","tokenValue":"ai-token-1"}""")
        serve("api/mobile/conversation/createConversation", """{"conversationId":"conv-1"}""")
        serve("api/mobile/ai/chat/v2", """{"answerId":"ans-1"}""")
        File(data.root, "api/mobile/ai/sse.sse").writeText(
            """
            {"role":"assistant","content":"孕中期每天"}
            {"role":"assistant","content":"散步30分钟为宜。"}
            [DONE]
            """.trimIndent()
        )
    }

    /** Waits for a request to [path], letting the main thread run the coroutines that lead to it. */
    private fun waitForRequest(path: String) {
        compose.waitUntil(10_000) { compose.waitForIdle(); server.requests(path).isNotEmpty() }
    }

    private fun waitForText(text: String) {
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** A question typed and sent is answered from the AI host's event stream. */
    @Test
    fun answersTheQuestionTyped() {
        open("route.AiHome")

        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        waitForRequest("/api/user/getAccessToken")
        compose.onNode(hasSetTextAction()).performTextInput("孕中期每天走多久合适？")
        compose.onNode(hasSetTextAction()).performImeAction()

        waitForText("散步30分钟为宜。")
        assertTrue(server.requests("/api/user/getAccessToken").first().query!!.contains("userId=1001"))
        val asked = posted("/api/mobile/ai/chat/v2")
        assertTrue(asked, asked.contains("\"question\":\"孕中期每天走多久合适？\""))
        assertTrue(asked, asked.contains("\"conversationId\":\"conv-1\""))
        assertTrue(server.requests("/api/mobile/ai/sse").single().query!!.contains("conversationId=conv-1"))
    }

    /**
     * A report photo handed over by the ask-expert link is checked as readable, then sent for
     * interpretation with the report's address, and the interpretation is shown.
     */
    @Test
    fun interpretsTheReportImagesHandedOver() {
        val image = "http://files.example/report-1.jpg"
        serve("api/mobile/ai/reportValid", """{"readable":1,"items":[{"imageUrl":"$image","readable":1}]}""")
        open("route.AiHome?reportInterpretImages=$image")

        waitForRequest("/api/mobile/ai/reportValid")
        val checked = server.requests("/api/mobile/ai/reportValid").single().body
        assertTrue(checked, checked.contains(image))
        // The photo's spinner stays until the check's answer is in.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
        compose.onNode(hasSetTextAction()).performImeAction()

        waitForText("散步30分钟为宜。")
        val asked = posted("/api/mobile/ai/chat/v2")
        assertTrue(asked, asked.contains("\"fileUrls\":[\"$image\"]"))
        assertTrue(asked, asked.contains("\"question\":\"报告解读\""))
        assertTrue(asked, asked.contains("\"bizType\":\"REPORT_ANALYSIS\""))
        assertEquals(1, server.requests("/api/mobile/ai/chat/v2").size)
    }

    /** A finished health report opened from the chat shows each detail's own summary under its name. */
    @Test
    fun healthReportShowsEachDetailsSummary() {
        open("""route.AiHealthReportSummary/{"riskLevel":"WARNING","summary":"整体平稳","details":[{"name":"血压","summary":"血压略高","analysis":"收缩压偏高","advice":"少盐饮食"}],"guidance":"按时产检"}""")

        waitForText("血压略高")
    }

    /** A counselor card of an agent's answer shows the card's icon, not the page it links to. */
    @Test
    fun counselorCardShowsItsIcon() {
        val icon = "http://files.example/counselor.png"
        val card = runBlocking {
            CardFields(CardType.COUNSELOR, cardId = "c1", toolIcon = icon, skipUrl = "http://h5.example/reserve")
                .toRecommendCardV2 { Result.success(emptyList()) }
        }
        assertEquals(icon, (card as RecommendCardBean.RecommendCounselorCardBean).imageUrl)
    }
}
