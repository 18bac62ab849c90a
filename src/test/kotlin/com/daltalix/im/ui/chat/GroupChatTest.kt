package com.daltalix.im.ui.chat

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.lastClickTime
import com.daltalix.im.IMConfig
import com.daltalix.im.R
import com.daltalix.im.message.CheckAntenatalMessage
import com.daltalix.im.message.FileMessage
import com.daltalix.im.message.SysNotifySpecialMessage
import com.daltalix.im.message.SystemMessage
import com.daltalix.im.ui.chat.fragment.ChatRoomFragment
import com.daltalix.im.ui.chat.fragment.RightsFragment
import com.daltalix.im.ui.chat.fragment.RightsViewModel
import com.daltalix.im.ui.groupdetail.GroupDetailActivity
import com.daltalix.im.ui.preview.ImPreviewFileActivity
import com.daltalix.standin.ServerStandIn
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Base64
import javax.imageio.ImageIO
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A group chat through the IM stand-in: IM signs in with the account the server hands out, the
 * group's chat room opens on its service-group page, and a text typed and sent there shows in the
 * message list as sent; the group's detail page, opened from the room's title bar, lists the care
 * team; the confirm button of an MDT reservation card in the room confirms it with the server; the
 * confirm button of an antenatal check card confirms it and the card then shows it confirmed; a
 * picture picked from the room's more panel is uploaded to the file storage and listed as sent; a
 * video picked by its file path is uploaded too; a
 * care team's reading card without text shows in the room; a file tapped there reaches its preview; the rights
 * page of a member keeps her products when the system recreates the room after the process died.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GroupChatTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: ServerStandIn

    private var screen: ActivityController<ChatRoomActivity>? = null

    private var detailScreen: ActivityController<GroupDetailActivity>? = null

    private fun answer(path: String, json: String) {
        File(data.root, "$path.json").apply { parentFile?.mkdirs() }.writeText(json)
    }

    @Before
    fun setUp() {
        answer("/im/v1/account/addRongImAccount", """{"token":"user-1","user":{"id":"user-1"}}""")
        answer(
            "/im/v1/session/getGroupMembers",
            """{"userId":"user-1","groupName":"孕期服务群","status":1,
                "familyMembers":[{"userId":"user-1","userName":"小雨","identity":1}],
                "mdtTeamMembers":[{"userId":"doc-1","userName":"王医生","doctorTypeName":"产科医生"},
                                  {"userId":"doc-2","userName":"刘营养师","doctorTypeName":"营养师"}]}"""
        )
        server = ServerStandIn(data.root).start(0)
        // No tap yet, as in a new process (see SignedInScreens: the app's last tap time outlives a test, the clock doesn't).
        lastClickTime = SystemClock.uptimeMillis() - 1_000
        // The picker's own last tap time outlives a test as well: none yet, so a tap from 600 ms on opens it.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        MMKVTools.init(ApplicationProvider.getApplicationContext())
        BaseApplication.BASE_NET_TYPE = Constant.NetType.DEV
        RetrofitClient.init(BaseApplication.instance.netHost)
    }

    @After
    fun tearDown() {
        // Closed, so that its window's layout listeners do not run on in later tests.
        detailScreen?.pause()?.stop()?.destroy()
        screen?.pause()?.stop()?.destroy()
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

    private fun openGroupChat(): ChatRoomActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChatRoomActivity::class.java)
            .putExtra("targetId", "group-1")
            .putExtra("ConversationType", Conversation.ConversationType.GROUP.getName())
        screen = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup()
        val activity = screen!!.get()
        waitFor { activity.binding.topTitle.text == "孕期服务群" }
        waitFor { activity.supportFragmentManager.fragments.any { it is ChatRoomFragment && it.isResumed } }
        return activity
    }

    private fun connectIM() {
        IMConfig.init(BaseApplication.instance)
        IMConfig.connect()
        waitFor { IMConfig.rongImConnectSuccess.value == true }
    }

    @Test
    fun textSentInTheGroupShowsInTheList() {
        connectIM()
        val activity = openGroupChat()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()

        val panel = fragment.binding.inputPanel.binding
        panel.etInput.setText("今天胎动很多")
        panel.tvSend.performClick()

        val list = fragment.binding.recyclerView
        // The conversation keeps the messages of the tests before (the IM stand-in holds them in memory): the
        // new one is the last item, scrolled to as a user would.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); shownTexts(list).contains("今天胎动很多") }
        // Sent: the failed mark of the item is not shown.
        assertFalse(shownTexts(list).contains("!"))
        assertEquals("", panel.etInput.text.toString())
        assertTrue(server.requests("/im/v1/session/getGroupMembers").all { it.query!!.contains("groupId=group-1") })
    }

    @Test
    fun groupDetailListsTheCareTeam() {
        connectIM()
        val chat = openGroupChat()
        chat.binding.ivRight.performClick()
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(GroupDetailActivity::class.java.name, intent.component?.className)
        detailScreen = Robolectric.buildActivity(GroupDetailActivity::class.java, intent).setup()
        val detail = detailScreen!!.get()
        waitFor { shownTexts(detail.binding.groupRecyclerView).containsAll(listOf("小雨", "线上多学科团队", "王医生", "刘营养师")) }
        assertEquals("群成员(3人)", detail.binding.tvGroupPeopleLabel.text.toString())
    }

    @Test
    fun mdtReservationCardIsConfirmed() {
        connectIM()
        // The care team's card, as IM keeps it in the group, waiting for the user's confirmation.
        val card = SysNotifySpecialMessage(
            """{"title":"多学科会诊预约","extra":"{\"type\":\"mdtReservationConfirm\",\"reservationId\":\"res-7\",\"reservationTime\":\"2026-03-02 09:30\",\"hospitalName\":\"妇幼保健院\"}"}""".toByteArray()
        )
        var stored: Message? = null
        IMCenter.getInstance().insertOutgoingMessage(
            Conversation.ConversationType.GROUP, "group-1", Message.SentStatus.SENT, card,
            object : RongIMClient.ResultCallback<Message>() {
                override fun onSuccess(message: Message?) { stored = message }
                override fun onError(code: RongIMClient.ErrorCode?) {}
            }
        )
        RongIMClient.getInstance().updateMessageExpansion(
            mapOf("confirm" to "5"), stored!!.uId,
            object : RongIMClient.OperationCallback() {
                override fun onSuccess() {}
                override fun onError(code: RongIMClient.ErrorCode?) {}
            }
        )

        val fragment = openGroupChat().supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        val list = fragment.binding.recyclerView
        waitFor { shownTexts(list).containsAll(listOf("多学科会诊预约", "妇幼保健院", "确认")) }
        findShown(list, "确认")!!.performClick()

        waitFor { server.requests("/mobile/v1/multiDisciplinary/confirmMdtReservation").isNotEmpty() }
        val confirm = server.requests("/mobile/v1/multiDisciplinary/confirmMdtReservation").single()
        assertEquals("POST", confirm.method)
        assertEquals("reservationId=res-7", confirm.query)
    }

    @Test
    fun antenatalCheckCardShowsConfirmedOnceConfirmed() {
        connectIM()
        // The care team's antenatal check card, as IM keeps it in the group, waiting for the
        // user's confirmation.
        val card = CheckAntenatalMessage(
            """{"title":"产检预约确认","content":"3月2日 09:30 产科门诊","businessData":"{\"id\":\"plan-3\"}"}""".toByteArray()
        )
        IMCenter.getInstance().insertOutgoingMessage(
            Conversation.ConversationType.GROUP, "group-1", Message.SentStatus.SENT, card,
            object : RongIMClient.ResultCallback<Message>() {
                override fun onSuccess(message: Message?) {}
                override fun onError(code: RongIMClient.ErrorCode?) {}
            }
        )

        val fragment = openGroupChat().supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        val list = fragment.binding.recyclerView
        waitFor { shownTexts(list).containsAll(listOf("产检预约确认", "确定")) }
        findShown(list, "确定")!!.performClick()

        waitFor { server.requests("/mobile/v1/vipReservation/saveOrUpdateReservation").isNotEmpty() }
        // The card is drawn again with the confirmation the room wrote into its expansion.
        waitFor { shownTexts(list).contains("已确定") }
    }

    @Test
    fun antenatalCheckCardWhoseTitleLacksItsColouredStatusShows() {
        connectIM()
        insertInGroup(CheckAntenatalMessage(
            """{"title":"产检预约确认","params":"{\"title_color\":[{\"status\":{\"color\":\"#FF4062\",\"content\":\"已取消\"}}]}"}""".toByteArray()
        ))

        val fragment = openGroupChat().supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        waitFor { shownTexts(fragment.binding.recyclerView).contains("产检预约确认") }
    }

    @Test
    fun pictureSentInTheGroupIsUploadedAndListed() {
        // The gateway's upload token for the storage: access key, signature and the encoded policy.
        val policy = Base64.getUrlEncoder().encodeToString("""{"scope":"chat-bucket","deadline":2000000000}""".toByteArray())
        answer("/mobile/v1/utils/getRestrictedQiNiuToken", """{"key":"im/group-1/belly.jpg","token":"ak-1:sign-1:$policy","domain":"img.standin.test"}""")
        answer("/mobile/v1/utils/transformationUrls", """["https://img.standin.test/im/group-1/belly.jpg?e=1&token=signed"]""")
        val photo = File(data.root, "belly.jpg")
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        connectIM()
        // The picker hands back the picture the user confirms there.
        val fragment = pickInTheRoom(openGroupChat(), LocalMedia().apply {
            path = photo.path
            realPath = photo.path
            mimeType = "image/jpeg"
            fileName = "belly.jpg"
            width = 64
            height = 48
        })

        waitFor { server.requests("/").any { it.method == "POST" } }
        val upload = server.requests("/").single { it.method == "POST" }
        assertEquals("up-z2.qiniup.com:443", upload.host)
        assertTrue(upload.body, upload.body.contains("key=im/group-1/belly.jpg") && upload.body.contains("file=${photo.length()}"))
        // The uploaded key's address is signed by the gateway (the list also asks it to sign the local picture's).
        waitFor { server.requests("/mobile/v1/utils/transformationUrls").any { it.body.contains("https://img.standin.test/im/group-1/belly.jpg") } }

        val signed = "https://img.standin.test/im/group-1/belly.jpg?e=1&token=signed"
        waitFor { storedImage()?.sentStatus == Message.SentStatus.SENT }
        assertEquals(signed, (storedImage()!!.content as ImageMessage).remoteUri.toString())
        val list = fragment.binding.recyclerView
        waitFor { shownImage(list)?.remoteUri?.toString() == signed }
    }

    @Test
    fun videoPickedByItsFilePathIsUploaded() {
        val policy = Base64.getUrlEncoder().encodeToString("""{"scope":"chat-bucket","deadline":2000000000}""".toByteArray())
        answer("/mobile/v1/utils/getRestrictedQiNiuToken", """{"key":"im/group-1/kick.mp4","token":"ak-1:sign-1:$policy","domain":"img.standin.test"}""")
        answer("/mobile/v1/utils/transformationUrls", """["https://img.standin.test/im/group-1/kick.mp4?e=1&token=signed"]""")
        val clip = File(data.root, "kick.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        connectIM()
        // The picker hands back a video by its plain file path.
        pickInTheRoom(openGroupChat(), LocalMedia().apply {
            path = clip.path
            realPath = clip.path
            mimeType = "video/mp4"
            fileName = "kick.mp4"
            width = 720
            height = 1280
        })

        waitFor { server.requests("/").any { it.method == "POST" } }
        val upload = server.requests("/").single { it.method == "POST" }
        assertTrue(upload.body, upload.body.contains("key=im/group-1/kick.mp4") && upload.body.contains("file=${clip.length()}"))
    }

    @Test
    fun interpretCardWithoutTextShowsInTheGroup() {
        connectIM()
        // The care team's reading of a monitoring, as IM keeps it in the group: its title and status, no text yet.
        insertInGroup(
            SystemMessage(
                """{"title":"胎心监护解读","extra":"{\"type\":\"interpret\",\"status\":{\"color\":\"#FF4062\",\"content\":\"待解读\"}}"}""".toByteArray()
            )
        )

        val fragment = openGroupChat().supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        waitFor { shownTexts(fragment.binding.recyclerView).contains("胎心监护解读") }
    }

    @Test
    fun fileTappedInTheGroupReachesItsPreview() {
        connectIM()
        insertInGroup(FileMessage().apply {
            fileName = "孕检报告.pdf"
            fileSuffix = "pdf"
            fileSize = "20480"
            fileUrl = "https://file.standin.test/im/group-1/report.pdf"
        })

        val chat = openGroupChat()
        val list = chat.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single().binding.recyclerView
        waitFor { shownTexts(list).contains("孕检报告.pdf") }
        generateSequence(findShown(list, "孕检报告.pdf")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(ImPreviewFileActivity::class.java.name, intent.component?.className)

        // Android hands the message to the preview in a parcel.
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val handed = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(Message::class.java.classLoader) }
        parcel.recycle()
        val file = handed.getParcelableExtra<Message>("message")!!.content as FileMessage
        assertEquals("孕检报告.pdf", file.fileName)
        assertEquals("pdf", file.fileSuffix)
        assertEquals("20480", file.fileSize)
    }

    @Test
    fun rightsPageKeepsItsProductsWhenTheSystemRecreatesTheRoom() {
        answer("/mobile/v1/vipInfo/getVipOrderCommodityInfoByUserId",
            """{"productList":[{"commodityName":"产检陪诊","quantity":2},{"commodityName":"营养咨询","quantity":1}],"rightsList":[]}""")
        AccountHelper.isVip = true
        try {
            connectIM()
            val chat = openGroupChat()
            waitFor { chat.supportFragmentManager.fragments.any { it is RightsFragment && it.view != null } }
            // The room settles: its delayed scroll to the newest message has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            // The process dies in the background: the system keeps only the room's saved state, in a parcel.
            val saved = Bundle()
            screen!!.pause().stop().saveInstanceState(saved).destroy()
            val parcel = Parcel.obtain()
            saved.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val kept = parcel.readBundle(RightsFragment::class.java.classLoader)
            parcel.recycle()
            screen = Robolectric.buildActivity(ChatRoomActivity::class.java, chat.intent)
            screen!!.setup(kept)
            val rights = screen!!.get().supportFragmentManager.fragments.filterIsInstance<RightsFragment>().single()
            assertEquals(2, ViewModelProvider(rights)[RightsViewModel::class.java].uiState.value.size)
        } finally {
            AccountHelper.isVip = false
        }
    }

    /** Picks [media] through the room's more panel, as the picker hands it back; the room's fragment. */
    private fun pickInTheRoom(activity: ChatRoomActivity, media: LocalMedia): ChatRoomFragment {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        // A moment after the room opens: the picker ignores a tap within 600 ms of the last one (at 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.inputPanel.binding.ivMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        findShown(fragment.binding.morePanel, "图片")!!.parent.let { it as View }.performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        return fragment
    }

    /** Keeps [content] in the group as IM does with a message sent there. */
    private fun insertInGroup(content: MessageContent) {
        IMCenter.getInstance().insertOutgoingMessage(
            Conversation.ConversationType.GROUP, "group-1", Message.SentStatus.SENT, content,
            object : RongIMClient.ResultCallback<Message>() {
                override fun onSuccess(message: Message?) {}
                override fun onError(code: RongIMClient.ErrorCode?) {}
            }
        )
    }

    /** The newest image message IM keeps in the group. */
    private fun storedImage(): Message? {
        var newest: Message? = null
        RongIMClient.getInstance().getHistoryMessages(
            Conversation.ConversationType.GROUP, "group-1", "RC:ImgMsg", -1, 1,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>?) { newest = messages?.firstOrNull() }
                override fun onError(code: RongIMClient.ErrorCode?) {}
            }
        )
        return newest
    }

    /** The picture of the image item shown in the list, as its item provider drew it. */
    private fun shownImage(view: View): ImageMessage? = when {
        !view.isShown -> null
        view is ImageView && view.id == R.id.rc_image -> view.getTag(R.id.rc_image) as? ImageMessage
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownImage(view.getChildAt(it)) }
        else -> null
    }

    private fun findShown(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findShown(view.getChildAt(it), text) }
        else -> null
    }
}
