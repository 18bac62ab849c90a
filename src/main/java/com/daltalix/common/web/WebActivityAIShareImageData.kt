/*
 * Passes a non-null bitmap to shareImgWxDialog and ignores a null one.
 */
package com.daltalix.common.web

import android.graphics.Bitmap

private fun WebActivityAI.shareImageData(bitmap: Bitmap?) {
    bitmap?.let { shareImgWxDialog(it) }
}
