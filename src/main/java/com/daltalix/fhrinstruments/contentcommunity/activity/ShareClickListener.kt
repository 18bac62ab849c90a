/*
 * Handles the share dialog's buttons on the dynamic details screen. Both WeChat handlers build the
 * topic page address from the conversation id and add the network host as a url query parameter.
 * They share that address with the conversation's title and content, using empty text for nulls,
 * then call the activity's share. The complaint button opens the complaint screen instead.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.ShareUtils
import com.daltalix.fhrinstruments.contentcommunity.complaint.activity.ComplaintActivity
import com.daltalix.fhrinstruments.contentcommunity.dialog.TopicShareDialog

class ShareClickListener(private val activity: DynamicDetailsActivity) : TopicShareDialog.OnShareClick {
    override fun onWetChatClick() {

        // When conversations is null, the address is still built, and the id becomes the text
        // null.
        val fullPath = Constant.getFullPath("#/topicDetail?id=" + activity.conversations?.id)
        val utils: HttpUriUtils = HttpUriUtils.parse(fullPath)
        utils.putQuery("url", BaseApplication.getInstance().netHost)
        val urlString = utils.urlString
        // 1 = WeChat session
        ShareUtils.getInstance(activity).primordialWechat(1, null, 0, urlString, activity.conversations?.titleName?:"", activity.conversations?.content?:"")
        activity.share()
    }

    override fun onWechatMomentsClick() {
        val fullPath = Constant.getFullPath("#/topicDetail?id=" + activity.conversations?.id)
        val utils: HttpUriUtils = HttpUriUtils.parse(fullPath)
        utils.putQuery("url", BaseApplication.getInstance().netHost)
        val urlString = utils.urlString
        // 2 = WeChat moments
        ShareUtils.getInstance(activity).primordialWechat(2, null, 0, urlString, activity.conversations?.titleName?:"", activity.conversations?.content?:"")
        activity.share()
    }

    override fun onComplaintMomentsClick() {
        // Passes the dynamic id and the author's nickname, which may be null.
        ComplaintActivity.start(activity, activity.dynamicId,activity.conversations?.nickname)
    }
}
