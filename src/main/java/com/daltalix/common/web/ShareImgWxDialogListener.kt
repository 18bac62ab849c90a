/*
 * Handles taps in an image share dialog for a WebActivity. Both WeChat options dismiss the dialog
 * and send the bitmap, the page title and the image URL through ShareUtils. When the page URL
 * contains the mothers-day question route, they also report the share for points using the
 * activitiesId query value. Saving hands the bitmap to the activity's gallery save, and copying a
 * link does nothing.
 */
package com.daltalix.common.web

import android.graphics.Bitmap
import com.daltalix.common.dialog.share.ShareDialog
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.ShareUtils

class ShareImgWxDialogListener(
    private val topicShareDialog: ShareDialog?,
    private val activity: WebActivity,
    private val bitmap: Bitmap?,
    private val imageUrl: String?,
) : ShareDialog.OnShareClick {
    override fun onWechatMomentsClick() {
        topicShareDialog?.dismiss()
        // The first argument selects the target: 2 for moments here, 1 in onWetChatClick. A null
        // bitmap returns before sending and also skips the points step.
        ShareUtils.getInstance(activity)
            .shareImgWechat(
                2, bitmap ?: return,
                activity.binding.tvTitle.text.toString(),
                "",
                imageUrl
            )


        //妈咪节分享加分
        if (activity.url != null && activity.url?.contains("#/mothersDay/question") == true) {
            val uriNew = HttpUriUtils.parse(activity.url ?: "")
            // A URL without activitiesId gives null, so no points are reported.
            val activitiesId = uriNew.queryMap["activitiesId"] as String?
            activitiesId?.let {
                activity.shareAddIntegral(it, 2)
            }
        }
    }

    override fun onWetChatClick() {
        topicShareDialog?.dismiss()
        ShareUtils.getInstance(activity)
            .shareImgWechat(
                1,
                bitmap ?: return,
                activity.binding.tvTitle.text.toString(),
                "",
                imageUrl,
            )
        //妈咪节分享加分
        if (activity.url != null && activity.url?.contains("#/mothersDay/question") == true) {
            val uriNew = HttpUriUtils.parse(activity.url ?: "")
            val activitiesId = uriNew.queryMap["activitiesId"] as String?
            activitiesId?.let {
                activity.shareAddIntegral(it, 2)
            }
        }
    }

    override fun onCopyLinkClick() {
    }

    override fun onSaveImageClick() {
        topicShareDialog?.dismiss()
        // A null bitmap saves nothing.
        activity.saveImageToGallery(activity, bitmap ?: return)
    }
}
