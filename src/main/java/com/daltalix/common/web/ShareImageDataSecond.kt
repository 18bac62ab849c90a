/*
 * Shares a bitmap through the activity's image share dialog, and does nothing when it is null.
 */
package com.daltalix.common.web

import android.graphics.Bitmap

fun WebActivity.shareImageDataSecond(base642Bitmap: Bitmap?) {
    if (base642Bitmap != null) {
        shareImgWxDialog(base642Bitmap)
    }
}
