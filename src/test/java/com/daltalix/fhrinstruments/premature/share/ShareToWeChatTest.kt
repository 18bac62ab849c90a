/*
 * A Robolectric shadow replaces sendReq on the WeChat SDK's API implementation class. Every
 * request the app hands to the SDK lands in a shared list and is reported as sent. The two tests
 * reach sharing through different screens and read the first recorded request: a web page sent to
 * a chat from the fetal-heart share page, and a mini program object for a topic. The list is
 * static, so each test clears it before it starts.
 */
package com.daltalix.fhrinstruments.premature.share

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.fetalheart.activity.FetalHeartShareActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import android.widget.TextView
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDetailsActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * A fetal-heart record's share page shares to WeChat through its share sheet: the request the
 * app hands the WeChat SDK (recorded where the SDK would pass it to the WeChat app) is the page's
 * link for a chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShareToWeChatTest.SentToWeChat::class])
class ShareToWeChatTest : SignedInScreens() {

    /** The served WeChat SDK's API object, whose requests are kept instead of handed to a WeChat app. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
    class SentToWeChat {
        /**
         * This is matched by name to the class's sendReq, so the app's calls stop here. Returning
         * true reports success to the caller.
         */
        @Implementation
        fun sendReq(req: BaseReq): Boolean {
            sent += req
            return true
        }

        companion object {
            /**
             * A thread-safe list is used because the SDK call may come from another thread while
             * the test polls the list.
             */
            val sent = CopyOnWriteArrayList<BaseReq>()
        }
    }

    @Test
    fun shareSheetSendsThePageLinkToAWeChatChat() {
        SentToWeChat.sent.clear()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // FetalHeartShareActivity acts only as a host here. The share page it starts is the one
        // the test drives.
        val host = open(
            FetalHeartShareActivity::class.java,
            Intent(context, FetalHeartShareActivity::class.java).putExtra("monitorId", "m-42").putExtra("filePath", "")
        )
        val share = next(host, ShareActivity::class.java)
        share.findViewById<View>(R.id.iv_share).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The share sheet is a dialog, so its entry is found in the latest dialog rather than
        // among the activity's views.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wetChatTv).performClick()

        waitFor { SentToWeChat.sent.isNotEmpty() }
        val req = SentToWeChat.sent[0] as SendMessageToWX.Req
        // WXSceneSession is the SDK's scene for sending to a single chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        // The cast fails the test if anything other than a web page object was sent. The link must
        // carry the record's monitorId.
        val link = (req.message.mediaObject as WXWebpageObject).webpageUrl
        assertTrue(link, link.contains("monitorId=m-42"))
    }

    // A topic is shared as the mini program's page once the question is answered with its 确定.
    @Test
    fun topicIsSharedAsTheMiniProgramAfterTheQuestion() {
        SentToWeChat.sent.clear()
        answer("/mobile/v1/conversation/getConversationById", """{"id":"topic-1","name":"孕期运动打卡"}""")
        val main = main()
        JumpUtils.jump(main, "AngelDoctor://topicListInfo?id=topic-1")
        val topic = next(main, TopicDetailsActivity::class.java)
        // The click is held back until the share icon is visible.
        waitFor { topic.binding.ivShare.visibility == View.VISIBLE }
        topic.binding.ivShare.performClick()
        // Sharing asks a question first. Its two buttons are checked by their text before the
        // confirm button is pressed.
        val question = ShadowDialog.getLatestDialog()
        assertEquals("取消", question.findViewById<TextView>(com.daltalix.common.R.id.negativeButton).text.toString())
        val yes = question.findViewById<TextView>(com.daltalix.common.R.id.positiveButton)
        assertTrue(yes.visibility == View.VISIBLE && yes.text.toString() == "确定")
        yes.performClick()

        waitFor { SentToWeChat.sent.isNotEmpty() }
        // The topic's id from the link must end up in the mini program's page path.
        val program = (SentToWeChat.sent[0] as SendMessageToWX.Req).message.mediaObject as WXMiniProgramObject
        assertTrue(program.path, program.path.contains("topicId=topic-1"))
    }
}
