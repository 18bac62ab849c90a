/*
 * Shares a bitmap through the activity's image share dialog; a null bitmap fails at the !!
 * assertion.
 */
package com.daltalix.common.web

import android.graphics.Bitmap

fun WebActivity.shareImageDataFirst(myBitmap: Bitmap?) {
    shareImgWxDialog(myBitmap!!)
}
