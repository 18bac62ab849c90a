/*
 * Tests three agent screens through one ask helper. A bare host activity runs the agent's start
 * call, and the intent it fires builds the agent activity. The test then polls until the screen's
 * conversation id is conv-1, types into AiInputPanel, sends, and scrolls the chat list until the
 * streamed text shows. Replies are files in the temporary folder: .json for plain answers and .sse
 * for the event stream, and rewriting a file changes later answers. tearDown takes the screen down
 * before closing the server, and the last test checks the report row's controller alone, with no
 * screen.
 */
package com.daltalix.ai.agent

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.ai.R
import com.daltalix.ai.agent.exercise.ExerciseAgentActivity
import com.daltalix.ai.agent.mental.MentalSupportAgentActivity
import com.daltalix.ai.agent.nutrition.NutritionAgentActivity
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.chat.ThinkingReportController
import com.daltalix.ai.databinding.AiChatItemAnswerThinkingReportBinding
import com.daltalix.ai.widget.AiInputPanel
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.standin.ServerStandIn
import java.io.File
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The nutrition, exercise and mental-support agents against the servers' stand-in, each opened as
 * the app opens it from its agent card: the screen gets an AI token and opens a conversation, a
 * question typed into the input panel is posted to the agent once the answer stream is open, and
 * the streamed answer shows in the chat list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AgentChatsTest {

    /**
     * Root of the reply files. JUnit gives each test a new folder, so replies written by one test
     * never reach another.
     */
    @get:Rule
    val data = TemporaryFolder()

    /**
     * Started in setUp over the reply folder; its request log is what every assertion reads.
     */
    private lateinit var server: ServerStandIn

    /**
     * Kept so tearDown can take the agent screen down; it stays null in a test that opens none.
     */
    private var screen: ActivityController<out Activity>? = null

    /**
     * The names passed in start with "/", but java.io.File still resolves such a child under
     * data.root.
     */
    private fun write(name: String, text: String) {
        File(data.root, name).apply { parentFile?.mkdirs() }.writeText(text)
    }

    @Before
    fun setUp() {
        // The token reply and the stream are shared by all tests; each test adds its agent's
        // conversation reply.
        write("/api/user/getAccessToken.json", """{"tokenName":"satoken","tokenValue":"ai-token-1"}""")
        write(
            "/api/mobile/ai/sse.sse",
            """
            {"role":"assistant","content":"建议每天"}
            {"role":"assistant","content":"散步30分钟。"}
            [DONE]
            """.trimIndent()
        )
        server = ServerStandIn(data.root).start(0)
        // The order matters: storage first, then the DEV net type, and only then is
        // RetrofitClient.init given netHost, read after the type is set.
        MMKVTools.init(ApplicationProvider.getApplicationContext())
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
        // Read only for the side effect of the lookup; the value is discarded.
        AccountHelper.userId
    }

    @After
    fun tearDown() {
        // Walks the screen through pause, stop and destroy before the server closes.
        screen?.pause()?.stop()?.destroy()
        server.close()
    }

    /**
     * Polls for up to 10 s. Each round idles the main looper so posted work and callbacks run,
     * then sleeps 20 ms to give other threads time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The condition is checked once more, so a timeout fails here with "timed out".
        assertTrue("timed out", condition())
    }

    /**
     * Collects the text of every shown TextView under view, depth-first; hidden subtrees give
     * nothing, and EditText counts because it is a TextView.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Agent card data with only id, name and type set; the id is checked later as businessId in
     * the conversation request.
     */
    private fun agent(id: String, name: String, type: String) =
        MDTListData(id, "", null, name, "", questionList = emptyList(), type = type, typeName = null, subjectCategoryDesc = null, userCount = null)

    /** Opens the screen from the intent the app's start call sends from a screen, and asks [question] in it. */
    private fun <T : Activity> ask(type: Class<T>, start: (Activity) -> Unit, conversation: () -> String?, question: String) {
        // A plain set-up Activity hosts the start call, and its shadow hands back the intent the
        // call fired.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val intent = shadowOf(host).nextStartedActivity
        val controller = Robolectric.buildActivity(type, intent).setup()
        screen = controller
        val activity = controller.get()
        // The conversation id reaches conv-1 only after the served createConversation reply is
        // applied.
        waitFor { conversation() == "conv-1" }
        val panel = activity.findViewById<AiInputPanel>(R.id.aiInputPanel)
        panel.findViewById<EditText>(R.id.et_input).setText(question)
        panel.findViewById<View>(R.id.btn_send).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.rv_chat)
        // The answer is the list's last item, below the agent's head card: scrolled to as a user would.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); shownTexts(list).any { it.contains("建议每天散步30分钟。") } }
        // single() requires that the stream was opened exactly once, naming the conversation.
        assertTrue(server.requests("/api/mobile/ai/sse").single().query!!.contains("conversationId=conv-1"))
    }

    private fun assertAsked(path: String, question: String) {
        // single() fails if the agent's chat path got anything other than one request.
        val ask = server.requests(path).single()
        assertTrue(ask.body.contains(question))
        assertTrue(ask.body.contains("conv-1"))
    }

    @Test
    fun nutritionAgentAnswers() {
        write("/api/mobile/nutritionAgent/createConversation.json", """{"conversationId":"conv-1"}""")
        ask(
            NutritionAgentActivity::class.java,
            { NutritionAgentActivity.start(it, agent("4-1", "营养师小李", "4")) },
            { (screen?.get() as? NutritionAgentActivity)?.currentConversationId },
            "孕晚期可以吃螃蟹吗？"
        )
        // The card's id, 4-1, must reach the conversation request as businessId.
        assertTrue(server.requests("/api/mobile/nutritionAgent/createConversation").single().query!!.contains("businessId=4-1"))
        assertAsked("/api/mobile/nutritionAgent/chat", "孕晚期可以吃螃蟹吗？")
    }

    @Test
    fun exerciseAgentAnswers() {
        write("/api/mobile/sportAgent/createConversation.json", """{"conversationId":"conv-1"}""")
        ask(
            ExerciseAgentActivity::class.java,
            { ExerciseAgentActivity.start(it, agent("3-1", "运动教练", "3")) },
            { (screen?.get() as? ExerciseAgentActivity)?.currentConversationId },
            "孕中期每天走多久合适？"
        )
        // Same check as for nutrition, with the exercise card's id 3-1.
        assertTrue(server.requests("/api/mobile/sportAgent/createConversation").single().query!!.contains("businessId=3-1"))
        assertAsked("/api/mobile/sportAgent/chat", "孕中期每天走多久合适？")
    }

    @Test
    fun mentalSupportAgentAnswers() {
        write("/api/mobile/psychologyAgent/createConversation.json", """{"conversationId":"conv-1"}""")
        ask(
            MentalSupportAgentActivity::class.java,
            { MentalSupportAgentActivity.start(it, agent("2-1", "心理咨询师", "2")) },
            { (screen?.get() as? MentalSupportAgentActivity)?.currentConversationId },
            "最近总是睡不好怎么办？"
        )
        // Same check, with the mental-support card's id 2-1.
        assertTrue(server.requests("/api/mobile/psychologyAgent/createConversation").single().query!!.contains("businessId=2-1"))
        assertAsked("/api/mobile/psychologyAgent/chat", "最近总是睡不好怎么办？")
    }

    /**
     * The 2000dp tall screen lays out both answers' rows at once, so the older row is among the
     * list's children when it is looked up.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun nutritionAgentRegeneratesAnOlderAnswerInItsRow() {
        write("/api/mobile/nutritionAgent/createConversation.json", """{"conversationId":"conv-1"}""")
        // The first question's chat reply carries ask-1 and answer-1.
        write("/api/mobile/nutritionAgent/chat.json", """{"askId":"ask-1","answerId":"answer-1"}""")
        ask(
            NutritionAgentActivity::class.java,
            { NutritionAgentActivity.start(it, agent("4-1", "营养师小李", "4")) },
            { (screen?.get() as? NutritionAgentActivity)?.currentConversationId },
            "孕中期每天走多久合适？"
        )
        val activity = screen!!.get()
        val panel = activity.findViewById<AiInputPanel>(R.id.aiInputPanel)
        val list = activity.findViewById<RecyclerView>(R.id.rv_chat)
        // Rewritten before the second question, so that question gets new ids and its own streamed
        // text.
        write("/api/mobile/nutritionAgent/chat.json", """{"askId":"ask-2","answerId":"answer-2"}""")
        write("/api/mobile/ai/sse.sse", "{\"role\":\"assistant\",\"content\":\"可以适量吃苹果。\"}\n[DONE]")
        panel.findViewById<EditText>(R.id.et_input).setText("孕期可以吃苹果吗？")
        panel.findViewById<View>(R.id.btn_send).performClick()
        waitFor { shownTexts(list).any { it.contains("可以适量吃苹果。") } }

        // The first answer, above the newest one, is answered again.
        write("/api/mobile/nutritionAgent/chat.json", """{"askId":"ask-3","answerId":"answer-3"}""")
        // Both files are rewritten before the refresh tap, so the regenerated answer has its own
        // ids and text.
        write("/api/mobile/ai/sse.sse", "{\"role\":\"assistant\",\"content\":\"建议每天快走20分钟。\"}\n[DONE]")
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { row -> shownTexts(row).any { it.contains("建议每天散步30分钟。") } }
            .findViewById<View>(R.id.btnRefresh).performClick()

        // Three chat posts: the two questions plus the regeneration.
        waitFor { server.requests("/api/mobile/nutritionAgent/chat").size == 3 && shownTexts(list).any { it.contains("建议每天快走20分钟。") } }
        // The newer answer is still shown, so the regeneration changed only the older row.
        assertTrue(shownTexts(list).any { it.contains("可以适量吃苹果。") })
        // The regeneration posts the older question, not the newest one.
        assertTrue(server.requests("/api/mobile/nutritionAgent/chat").last().body.contains("孕中期每天走多久合适？"))
    }

    @Test
    fun finishedHealthReportShowsTheIconOfItsRiskLevel() {
        // The row is tested on its own: a binding inflated from a bare activity, with no chat
        // screen or server.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = AiChatItemAnswerThinkingReportBinding.inflate(LayoutInflater.from(host))
        val report = """{"overall_assessment":{"risk_level":"CRITICAL","summary":"血压偏高"}}"""
        // itemType 5 with isComplete true gives a finished report; play runs on MainScope.
        ThinkingReportController(row, SessionDetailResult(itemType = 5, content = report, isComplete = true)).play(MainScope())
        val critical = host.getDrawable(com.daltalix.common.R.mipmap.ic_ai_health_report_result_critical)!!
        // Compares constantState because the two drawables are separate instances loaded from the
        // same resource.
        assertSame(critical.constantState, row.aiHealthReportRiskLevelIcon.drawable.constantState)
    }
}
