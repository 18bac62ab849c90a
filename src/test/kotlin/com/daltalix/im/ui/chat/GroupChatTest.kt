package com.daltalix.im.ui.chat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.im.IMConfig
import com.daltalix.im.ui.chat.fragment.ChatRoomFragment
import com.daltalix.standin.ServerStandIn
import io.rong.imlib.model.Conversation
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A group chat through the IM stand-in: IM signs in with the account the server hands out, the
 * group's chat room opens on its service-group page, and a text typed and sent there shows in the
 * message list as sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GroupChatTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    private fun answer(path: String, json: String) {
        File(data.root, "$path.json").apply { parentFile?.mkdirs() }.writeText(json)
    }

    @Before
    fun setUp() {
        answer("/im/v1/account/addRongImAccount", """{"token":"user-1","user":{"id":"user-1"}}""")
        answer("/im/v1/session/getGroupMembers", """{"userId":"user-1","groupName":"孕期服务群","status":1}""")
        server = ServerStandIn(data.root).start(0)
        MMKVTools.init(ApplicationProvider.getApplicationContext())
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun textSentInTheGroupShowsInTheList() {
        IMConfig.init(BaseApplication.instance)
        IMConfig.connect()
        waitFor { IMConfig.rongImConnectSuccess.value == true }

        val intent = Intent(ApplicationProvider.getApplicationContext(), ChatRoomActivity::class.java)
            .putExtra("targetId", "group-1")
            .putExtra("ConversationType", Conversation.ConversationType.GROUP.getName())
        val activity = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()
        waitFor { activity.binding.topTitle.text == "孕期服务群" }
        waitFor { activity.supportFragmentManager.fragments.any { it is ChatRoomFragment && it.isResumed } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()

        val panel = fragment.binding.inputPanel.binding
        panel.etInput.setText("今天胎动很多")
        panel.tvSend.performClick()

        val list = fragment.binding.recyclerView
        waitFor { shownTexts(list).contains("今天胎动很多") }
        // Sent: the failed mark of the item is not shown.
        assertFalse(shownTexts(list).contains("!"))
        assertEquals("", panel.etInput.text.toString())
        assertTrue(server.requests("/im/v1/session/getGroupMembers").all { it.query!!.contains("groupId=group-1") })
    }
}
