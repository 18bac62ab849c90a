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
 * I9: a fetal-heart record's share page shares to WeChat through its share sheet: the request the
 * app hands the WeChat SDK (recorded where the SDK would pass it to the WeChat app) is the page's
 * link for a chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShareToWeChatTest.SentToWeChat::class])
class ShareToWeChatTest : SignedInScreens() {

    /** The served WeChat SDK's API object, whose requests are kept instead of handed to a WeChat app. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
    class SentToWeChat {
        @Implementation
        fun sendReq(req: BaseReq): Boolean {
            sent += req
            return true
        }

        companion object {
            val sent = CopyOnWriteArrayList<BaseReq>()
        }
    }

    @Test
    fun i9_shareSheetSendsThePageLinkToAWeChatChat() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val host = open(
            FetalHeartShareActivity::class.java,
            Intent(context, FetalHeartShareActivity::class.java).putExtra("monitorId", "m-42").putExtra("filePath", "")
        )
        val share = next(host, ShareActivity::class.java)
        share.findViewById<View>(R.id.iv_share).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wetChatTv).performClick()

        waitFor { SentToWeChat.sent.isNotEmpty() }
        val req = SentToWeChat.sent[0] as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        val link = (req.message.mediaObject as WXWebpageObject).webpageUrl
        assertTrue(link, link.contains("monitorId=m-42"))
    }
}
