package com.daltalix.im.ui.message

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.lastClickTime
import com.daltalix.im.IMConfig
import com.daltalix.im.R
import com.daltalix.im.ui.chat.ChatRoomActivity
import com.daltalix.standin.ServerStandIn
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The message list through the IM stand-in: the user's care group, as the server lists it, shows
 * with the latest message of its conversation, and tapping it opens the group's chat room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MessageListTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    private var screen: ActivityController<MessageListActivity>? = null

    /**
     * Maps a request path onto a file under the folder root, e.g. "/im/v1/session/getGroup"
     * becomes root/im/v1/session/getGroup.json, creating the missing directories first.
     */
    private fun answer(path: String, json: String) {
        File(data.root, "$path.json").apply { parentFile?.mkdirs() }.writeText(json)
    }

    @Before
    fun setUp() {
        answer("/im/v1/account/addRongImAccount", """{"token":"user-1","user":{"id":"user-1"}}""")
        answer("/im/v1/session/getGroup", """{"list":[{"groupId":"group-1","groupName":"孕期服务群","sessionType":1,"status":1}],"total":1}""")
        server = ServerStandIn(data.root).start(0)
        // No tap yet, as in a new process (see SignedInScreens: the app's last tap time outlives a test, the clock doesn't).
        lastClickTime = SystemClock.uptimeMillis() - 1_000
        MMKVTools.init(ApplicationProvider.getApplicationContext())
        // The net type is set before init so that netHost is read under DEV when RetrofitClient is
        // set up.
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
    }

    @After
    fun tearDown() {
        // Safe calls leave the screen alone when a test failed before building it.
        screen?.pause()?.stop()?.destroy()
        server.close()
    }

    /**
     * Polls for up to 10 s of wall time, draining the main looper each round so results posted to
     * the main thread can run; the final assert checks once more, so a condition met just at the
     * deadline still passes.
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
     * Depth first; a hidden view drops its whole subtree, so a hidden ancestor keeps its TextViews
     * out of the result.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun groupShowsItsLatestMessageAndOpens() {
        IMConfig.init(BaseApplication.instance)
        IMConfig.connect()
        waitFor { IMConfig.rongImConnectSuccess.value == true }
        val text = TextMessage.obtain("明天几点产检？")
        // Sent before the list opens, so the conversation already has this as its latest message.
        IMCenter.getInstance().sendMessage(Message.obtain("group-1", Conversation.ConversationType.GROUP, text), null, null, null)

        // A bare host only records the intent start sends; that intent then builds the real list
        // screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MessageListActivity.start(host, "")
        screen = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = screen!!.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { shownTexts(list).containsAll(listOf("孕期服务群", "明天几点产检？")) }

        // The list's direct child whose shown texts include the group name; first throws if no row
        // matches.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { shownTexts(it).contains("孕期服务群") }
        row.performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, chat.component?.className)
        assertEquals("group-1", chat.getStringExtra("targetId"))
        assertEquals(Conversation.ConversationType.GROUP.getName(), chat.getStringExtra("ConversationType"))
        assertTrue(server.requests("/im/v1/session/getGroup").isNotEmpty())
    }
}
