/*
 * Handles the buttons of a share dialog for one image. Both WeChat buttons close the dialog, call
 * getSavefile on the bitmap, then share it through ShareUtils with the activity's title text and
 * the image URL. The save button stores the bitmap in the gallery.
 */
package com.daltalix.common.web

import android.graphics.Bitmap
import com.daltalix.common.dialog.share.ShareDialog
import com.daltalix.common.utils.ShareUtils

internal class WebActivityAIShareClickListener internal constructor(
    private val topicShareDialog: ShareDialog?,
    private val webActivity: WebActivityAI,
    private val bitmap: Bitmap,
    private val imageUrl: String,
) : ShareDialog.OnShareClick {
    override fun onWetChatClick() {
        topicShareDialog?.dismiss()
        webActivity.getSavefile(bitmap)
        // The first argument, 1, is the only difference from the moments handler, which passes 2.
        ShareUtils.getInstance(webActivity)
            .shareImgWechat(1, bitmap, webActivity.binding.tvTitle.text.toString(), "", imageUrl)
    }

    override fun onWechatMomentsClick() {
        topicShareDialog?.dismiss()
        webActivity.getSavefile(bitmap)
        ShareUtils.getInstance(webActivity)
            .shareImgWechat(2, bitmap, webActivity.binding.tvTitle.text.toString(), "", imageUrl)
    }

    override fun onSaveImageClick() {
        topicShareDialog?.dismiss()
        webActivity.saveImageToGallery(webActivity, bitmap)
    }

    override fun onCopyLinkClick() {
    }
}
