/*
 * Handles the two actions of the topic dialog for one list item. Delete records the item's
 * position on the activity and then asks the view model to delete the dynamic by its id. Reply
 * opens a share dialog whose two targets build the same topic-detail link, add the network host as
 * the url query parameter, and pass the link to ShareUtils with the item's title and content. The
 * two targets differ only in the first argument, 1 or 2. The item is read through a Ref holder, so
 * each click uses whatever element the holder holds at that moment.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.util.Log
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.ShareUtils
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.dialog.TopicDeleteDialog
import com.daltalix.fhrinstruments.contentcommunity.dialog.TopicShareDialog
import kotlin.jvm.internal.Ref

internal class MyDynamicTopicListener(
    private val activity: MyDynamicActivity,
    private val position: Int,
    private val data: Ref.ObjectRef<DynamicsInfo>
) : TopicDeleteDialog.OnTopicDialog {
    override fun deleteTopic() {
        // Set before the delete call, so deletePosition already names this row when the request is
        // made.
        activity.deletePosition = position
        activity.mViewModel.deleteDynamicsById(data.element?.id)
    }

    override fun replyTopic() {
        TopicShareDialog().apply {
            setOnShareClicks(object : TopicShareDialog.OnShareClick {
                override fun onWetChatClick() {
                    // A null item id would be concatenated as the text "null", giving a link to id
                    // null.
                    var path = Constant.getFullPath("#/topicDetail?id=" + data.element?.id)
                    val urlBuilder = HttpUriUtils.parse(path)
                    urlBuilder.putQuery("url", BaseApplication.instance.netHost)
                    var composeHtml = urlBuilder.urlString
                    Log.e("urlString", composeHtml)
                    // A missing title or content is passed as an empty string, not null.
                    ShareUtils.getInstance(this@MyDynamicTopicListener.activity)
                        .primordialWechat(
                            1,
                            null,
                            0,
                            composeHtml,
                            data.element?.titleName ?: "",
                            data.element?.content ?: ""
                        )
                }

                override fun onWechatMomentsClick() {
                    var path = Constant.getFullPath("#/topicDetail?id=" + data.element?.id)
                    val urlBuilder = HttpUriUtils.parse(path)
                    urlBuilder.putQuery("url", BaseApplication.instance.netHost)
                    var composeHtml = urlBuilder.urlString
                    Log.e("urlString", composeHtml)
                    // Same link and arguments as the previous target, except the first argument is
                    // 2 instead of 1.
                    ShareUtils.getInstance(this@MyDynamicTopicListener.activity)
                        .primordialWechat(
                            2,
                            null,
                            0,
                            composeHtml,
                            data.element?.titleName ?: "",
                            data.element?.content ?: ""
                        )
                }

                override fun onComplaintMomentsClick() {
                }
            })
        }.show(activity.supportFragmentManager, "topicShareDialog")
    }
}
