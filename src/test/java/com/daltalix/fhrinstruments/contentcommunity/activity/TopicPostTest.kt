package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.daltalix.fhrinstruments.SignedInScreens
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComments
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComment
import com.daltalix.fhrinstruments.contentcommunity.bean.SelectPicture
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A topic link (`AngelDoctor://topicListInfo`) shows the topic the server gives; "post" on it
 * opens the post screen with that topic, and the text written there is sent as a dynamic of the
 * topic, after which the post screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class TopicPostTest : SignedInScreens() {

    @Test
    fun postToATopicFromItsPage() {
        // The leading slash still puts the file under data.root, since java.io.File joins a child
        // path onto its parent.
        answer("/mobile/v1/conversation/getConversationById", """{"id":"topic-1","name":"孕期运动打卡","heatResult":"1200"}""")
        // main() drains whatever MainActivity started on its own, so the next started screen is
        // the one the link opens.
        val main = main()
        JumpUtils.jump(main, "AngelDoctor://topicListInfo?id=topic-1")

        val topic = next(main, TopicDetailsActivity::class.java)
        waitFor { topic.binding.tvName.text.toString() == "孕期运动打卡" }
        // single() also fails if the topic was asked for more than once.
        assertTrue(server.requests("/mobile/v1/conversation/getConversationById").single().query!!.contains("id=topic-1"))

        topic.binding.tvSendDynamic.performClick()
        val post = next(topic, TopicDynamicActivity::class.java)
        post.binding.edDynamicContent.setText("今天散步四十分钟")
        // rightText is the post screen's send button.
        post.binding.rightText.performClick()

        waitFor { server.requests("/mobile/v1/dynamicsForApp/addDynamics").isNotEmpty() }
        val sent = server.requests("/mobile/v1/dynamicsForApp/addDynamics").single().body
        // The topic id arrives only through the link and the topic page, so conversationId proves
        // it was passed along both hops.
        assertTrue(sent, sent.contains("今天散步四十分钟") && sent.contains("\"conversationId\":\"topic-1\""))
        waitFor { post.isFinishing }
    }

    @Test
    fun aPictureWhoseUploadFailsStillSendsThePost() {
        answer("/mobile/v1/conversation/getConversationById", """{"id":"topic-1","name":"孕期运动打卡","heatResult":"1200"}""")
        val main = main()
        JumpUtils.jump(main, "AngelDoctor://topicListInfo?id=topic-1")
        val topic = next(main, TopicDetailsActivity::class.java)
        waitFor { topic.binding.tvName.text.toString() == "孕期运动打卡" }

        topic.binding.tvSendDynamic.performClick()
        val post = next(topic, TopicDynamicActivity::class.java)
        // The storage token is not given, so the picture's upload fails.
        val picture = data.newFile("walk.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The picture goes straight into the screen's list with position 1, as a picker would
        // leave it, so no gallery is needed.
        post.selectAllPictureList.add(SelectPicture(url = picture.path, position = 1))
        post.binding.edDynamicContent.setText("今天散步四十分钟")
        post.binding.rightText.performClick()

        waitFor { server.requests("/mobile/v1/dynamicsForApp/addDynamics").isNotEmpty() }
        val sent = server.requests("/mobile/v1/dynamicsForApp/addDynamics").single().body
        // Only the text is checked: the post goes out despite the failed upload, with whatever it
        // then holds for the picture.
        assertTrue(sent, sent.contains("今天散步四十分钟"))
    }

    // A dynamic opened from another screen syncs its counts back; the topic's row of another dynamic keeps its own.
    @Test
    fun anotherDynamicsCountsLeaveTheTopicsRowAlone() {
        answer("/mobile/v1/conversation/getConversationById", """{"id":"topic-1","name":"孕期运动打卡","heatResult":"1200"}""")
        answer("/mobile/v1/dynamicsForApp/getDynamicsList", """{"totalCount":1,"list":[{"id":"d-1","userId":"u-amy","nickname":"Amy",
            "content":"散步","urlList":[],"conversationId":"topic-1","conversationName":"孕期运动打卡","likeNum":"5","commentsNum":"1",
            "collectionNum":"0","isLike":false,"isCollection":false,"followStatus":0}]}""")
        answer("/mobile/v1/dynamicsForApp/getDynamicsById", """{"id":"d-9","userId":"u-bob","nickname":"Bob","content":"游泳",
            "urlList":[],"likeNum":42,"commentsNum":7,"collectionNum":3,"isLike":true,"isCollection":true,"followStatus":1}""")
        // The topic page is opened by its conversationId extra, with no link or main screen in
        // between.
        val topic = open(TopicDetailsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), TopicDetailsActivity::class.java)
            .putExtra("conversationId", "topic-1"))
        waitFor { topic.topicsContentAdapter!!.data.size == 1 }

        val details = open(DynamicDetailsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), DynamicDetailsActivity::class.java)
            .putExtra("dynamicId", "d-9"))
        // Once d-9 has loaded, its counts (42 likes, followStatus 1) have been shown and synced.
        waitFor { details.conversations?.id == "d-9" }
        // Row 0 is d-1, so it must keep its own counts.
        val row = topic.topicsContentAdapter!!.data[0]
        // likeNum stays "5", not d-9's 42, and followStatus stays 0, not 1.
        assertEquals("5", row.likeNum)
        assertEquals(0, row.followStatus)
    }

    @Test
    fun aSecondReplyGoesBackToTheCommentsAuthor() {
        // The same answer serves both replies; only the second request's body is checked.
        answer("/mobile/v1/dynamicsCommentsForApp/replyComments", """{"commentsId":"r-2","userId":"user-1","nickname":"我","replyUserId":"u-bob","replyNickname":"Bob","commentsContent":"谢谢"}""")
        val comment = DynamicsComments(_id = "c-1", userId = "u-amy", nickname = "Amy", commentsContent = "散步好",
            replyList = mutableListOf(ReplyComment(commentsId = "r-1", userId = "u-bob", nickname = "Bob", replyUserId = "u-amy", replyNickname = "Amy", commentsContent = "同意")))
        val intent = Intent(ApplicationProvider.getApplicationContext(), AllCommentsActivity::class.java)
        val screen = open(AllCommentsActivity::class.java, intent.putExtra("dynamicsComments", comment))
        // A row with no view holder has no adapter position and would drop the tap, so the test
        // waits until row 0 is laid out.
        waitFor { screen.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }

        // Bob's reply is tapped and answered; then the bar is back on Amy's comment.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.binding.commentEditext.setText("谢谢")
        screen.binding.tvSubmit.performClick()
        // The cleared field marks the first reply as done before the second is typed.
        waitFor { screen.binding.commentEditext.text.isEmpty() }
        screen.binding.commentEditext.setText("我也去")
        screen.binding.tvSubmit.performClick()

        waitFor { server.requests("/mobile/v1/dynamicsCommentsForApp/replyComments").size == 2 }
        val second = server.requests("/mobile/v1/dynamicsCommentsForApp/replyComments")[1].body
        // "u-amy" is the comment's author, not Bob, whose reply was answered first.
        assertTrue(second, second.contains("\"replyUserId\":\"u-amy\""))
    }
}
