/*
 * Drives AgentDoctorHomeActivity under Robolectric against ServerStandIn, which answers from JSON
 * and event-stream files written into a temporary folder. setUp writes the default answers and
 * then sets up storage and the network client. Each test opens the screen and waits until its
 * conversation id is conv-1. It then sends a question through the input and send button and polls
 * the chat list's shown text for the streamed answer. Last, the recorded requests show what the
 * screen sent; tearDown closes the screen before the server.
 */
package com.daltalix.ai.agent

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.standin.ServerStandIn
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The doctor agent's chat against the servers' stand-in: the screen gets an AI token and opens a
 * conversation, a typed question is posted once the answer stream is open, and the streamed answer
 * shows in the chat list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DoctorAgentChatTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    private var screen: ActivityController<AgentDoctorHomeActivity>? = null

    private fun write(name: String, text: String) {
        File(data.root, name).apply { parentFile?.mkdirs() }.writeText(text)
    }

    @Before
    fun setUp() {
        // Each file's path is the API path the screen calls with .json added; the requests
        // asserted below are looked up by the same path without it.
        write("/api/user/getAccessToken.json", """{"tokenName":"satoken","tokenValue":"ai-token-1"}""")
        write("/api/mobile/doctorAgent/createConversation.json", """{"conversationId":"conv-1"}""")
        write("/api/mobile/doctorAgent/chat.json", """{"askId":"ask-1","answerId":"answer-1"}""")
        // Each line of the stream is one event, and the screen is expected to join the contents in
        // order. These two events make 孕中期每天需要钙1000毫克。, and [DONE] ends the stream.
        write(
            "/api/mobile/ai/sse.sse",
            """
            {"role":"assistant","content":"孕中期每天"}
            {"role":"assistant","content":"需要钙1000毫克。"}
            [DONE]
            """.trimIndent()
        )
        // The answers are written before the server starts. The refresh test rewrites files after
        // that and expects the new answers on the next request to those paths.
        server = ServerStandIn(data.root).start(0)
        MMKVTools.init(ApplicationProvider.getApplicationContext())
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
        // The app reads the stored session at start, on the main thread.
        AccountHelper.userId
    }

    @After
    fun tearDown() {
        // Closed, so that its window's layout listeners do not run on in later tests.
        screen?.pause()?.stop()?.destroy()
        server.close()
    }

    /**
     * Polls for up to 10 seconds. Each round runs the main looper's pending tasks so that posted
     * callbacks reach the views, then sleeps 20 ms so background network threads can progress. The
     * condition is checked once more at the end, so a timeout fails the test with the message
     * timed out instead of returning quietly.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Collects, depth first in child order, the text of every TextView that is visible together
     * with all its ancestors. Buttons count because they extend TextView, and a hidden subtree
     * contributes nothing.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun questionGetsTheStreamedAnswer() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AgentDoctorHomeActivity::class.java)
            .putExtra("status", "0")
            .putExtra("deliveryTime", "")
        // setup() runs the screen through create, start, resume and visible, so it is laid out
        // before its conversation is awaited; the controller is kept so tearDown can close it.
        screen = Robolectric.buildActivity(AgentDoctorHomeActivity::class.java, intent).setup()
        val activity = screen!!.get()
        waitFor { activity.currentConversationId == "conv-1" }

        activity.binding.etInput.setText("孕中期每天要补多少钙？")
        activity.binding.btnSend.performClick()

        waitFor { shownTexts(activity.binding.rvChat).any { it.contains("孕中期每天需要钙1000毫克。") } }
        // single() also checks that the stream was opened exactly once, and that its query names
        // the conversation returned by createConversation.
        val sse = server.requests("/api/mobile/ai/sse").single()
        assertTrue(sse.query!!.contains("conversationId=conv-1"))
        // Exactly one question was posted, and its body holds both the typed text and the
        // conversation id.
        val ask = server.requests("/api/mobile/doctorAgent/chat").single()
        assertTrue(ask.body.contains("孕中期每天要补多少钙？"))
        assertTrue(ask.body.contains("conv-1"))
        // The input is emptied once the question is sent.
        assertEquals("", activity.binding.etInput.text.toString())
    }

    /** Opens the screen as the app does and waits for its conversation. */
    private fun open(): AgentDoctorHomeActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AgentDoctorHomeActivity::class.java)
            .putExtra("status", "0")
            .putExtra("deliveryTime", "")
        screen = Robolectric.buildActivity(AgentDoctorHomeActivity::class.java, intent).setup()
        val activity = screen!!.get()
        waitFor { activity.currentConversationId == "conv-1" }
        return activity
    }

    private fun ask(activity: AgentDoctorHomeActivity, question: String, answer: String) {
        activity.binding.etInput.setText(question)
        activity.binding.btnSend.performClick()
        waitFor { shownTexts(activity.binding.rvChat).any { it.contains(answer) } }
    }

    @Test
    fun anEventWithoutTextAddsNothingToTheAnswer() {
        // Replaces the stream from setUp before the screen opens: here the first event has a role
        // but no content field.
        write(
            "/api/mobile/ai/sse.sse",
            """
            {"role":"assistant"}
            {"role":"assistant","content":"孕中期每天需要钙1000毫克。"}
            [DONE]
            """.trimIndent()
        )
        val activity = open()

        // ask only needs some shown text to contain the answer. The check after it uses
        // List.contains, which needs a TextView whose whole text equals the answer, so anything
        // added for the content-less event would fail there.
        ask(activity, "孕中期每天要补多少钙？", "孕中期每天需要钙1000毫克。")

        // The answer's text is the streamed text alone.
        assertTrue(shownTexts(activity.binding.rvChat).contains("孕中期每天需要钙1000毫克。"))
    }

    @Test
    fun aRefreshedTokenKeepsTheConversation() {
        val activity = open()
        // Rewritten after the screen has its conversation, giving a second token and a second
        // conversation id, so any new createConversation call would surface as conv-2 in the chat
        // request.
        write("/api/user/getAccessToken.json", """{"tokenName":"satoken","tokenValue":"ai-token-2"}""")
        write("/api/mobile/doctorAgent/createConversation.json", """{"conversationId":"conv-2"}""")

        // The AI host has refused the old token: the app asks for a new one.
        LiveEventBus.get<Boolean>("liveevent_key_ai_token_refresh").post(true)
        // The screen keeps the token with a Bearer prefix before the value from getAccessToken.
        waitFor { activity.token == "Bearer ai-token-2" }
        ask(activity, "孕中期每天要补多少钙？", "孕中期每天需要钙1000毫克。")

        // Only the createConversation call made when the screen opened is recorded, and the
        // question still goes to conv-1.
        assertEquals(1, server.requests("/api/mobile/doctorAgent/createConversation").size)
        assertTrue(server.requests("/api/mobile/doctorAgent/chat").single().body.contains("conv-1"))
    }
}
