/*
 * Shares web pages and images to WeChat chats or the timeline through the Tencent open SDK, using
 * a lazily created shared instance from getInstance. Every share first creates and registers an
 * IWXAPI into the api field. Later steps, such as checkVersionValid and the send calls, read that
 * field, so registration must happen first. Web page shares run on a plain thread that loads the
 * thumbnail and sends the request. Image shares either embed the bitmap, or on Android 11 and
 * newer WeChat, write it to app storage and pass a FileProvider content URI that the
 * com.tencent.mm package may read.
 */
package com.daltalix.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.daltalix.common.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ShareUtils constructor(context: Context) {
    /**
     * Null until the first share call, then replaced by a freshly created and registered IWXAPI on
     * every share.
     */
    var api: IWXAPI? = null
    private val THUMB_SIZE = 200

    /**
     * Holds the decoded thumbnail source only between decode and recycle in primordialWechat, and
     * is set back to null once recycled.
     */
    var bmp: Bitmap? = null
    var urlByte: String? = null
    private var context: Context = context

    companion object {
        @Volatile
        private var instance: ShareUtils? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists. The
         * second check inside synchronized stops two racing threads from each building one. Only
         * the first caller's context is kept, and later calls ignore theirs.
         */
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: ShareUtils(context).also { instance = it }
            }
    }

    fun primordialWechat(
        type: Int,
        images: String? = null,
        imageRes: Int = R.mipmap.icon_new_icons,
        url: String?,
        mTitle: String?,
        content: String?,
        pyqTitle: String? = null,
    ) {
        // Runs on its own thread because opening a URL stream is network I/O, which Android does
        // not allow on the main thread.
        Thread {
            urlByte = images
            try {
                // A null or blank images falls back to the bundled imageRes drawable; otherwise
                // the string is fetched as a URL.
                bmp = if (images.isNullOrBlank()) {
                    BitmapFactory.decodeResource(context.resources, imageRes)
                } else {
                    BitmapFactory.decodeStream(URL(images).openStream())
                }
                //注册
                api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                api?.registerApp("YOUR_WECHAT_APP_ID")

                val webpage = WXWebpageObject()
                webpage.webpageUrl = url
                val msg = WXMediaMessage(webpage)

                // For type 0x02, pyqTitle wins when it is non-empty; for example, pyqTitle "" with
                // mTitle "A" gives the title "A".
                if (type == 0x02) {
                    msg.title = if (TextUtils.isEmpty(pyqTitle)) mTitle else pyqTitle
                } else {
                    msg.title = mTitle
                }
                msg.description = content
                // The 150x150 thumbnail is made before the source is recycled, since a recycled
                // bitmap can no longer be scaled.
                val thumbBmp = bmp?.let { Bitmap.createScaledBitmap(it, 150, 150, true) }
                if (bmp != null && bmp!!.isRecycled.not()) {
                    bmp?.recycle()
                    bmp = null
                }
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true)
                val req = SendMessageToWX.Req()
                req.transaction = "webpage"
                req.message = msg
                // Only type 0x01 goes to a chat; any other value, not just 0x02, posts to the
                // timeline.
                if (type == 0x01) {
                    req.scene = SendMessageToWX.Req.WXSceneSession
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                }
                api?.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * @param type 1-分享到微信好友，2-分享到微信朋友圈
     */
    fun shareImgWechat(
        type: Int,
        bitmap: Bitmap,
        title: String?,
        content: String? = null,
        imagePath: String? = null,
    ) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        api?.registerApp("YOUR_WECHAT_APP_ID")

        // api was created just above, so the version check reads the installed app's supported
        // level.
        if (checkVersionValid() && checkAndroidNotBelowN()) {
            //FileProvider 分享图片
            if (type == 0x01) {
                sendImageToWeiXinOs11(bitmap, SendMessageToWX.Req.WXSceneSession)
            } else {
                sendImageToWeiXinOs11(bitmap, SendMessageToWX.Req.WXSceneTimeline)
            }
        } else {
            val wxImageObject = WXImageObject(bitmap)
            val wXMediaMessage = WXMediaMessage(wxImageObject)
            wXMediaMessage.title = title
            val bun = Bitmap.createScaledBitmap(bitmap, 200, 200, true)
            // The caller's bitmap is recycled here and must not be used after this call.
            bitmap.recycle()
            wXMediaMessage.thumbData = Util.bmpToByteArray(bun, true)

            val req = SendMessageToWX.Req()
            req.transaction = "supplier"
            req.message = wXMediaMessage
            if (type == 0x01) {
                req.scene = SendMessageToWX.Req.WXSceneSession
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline
            }
            api!!.sendReq(req)
        }
    }

    /**
     * 以content形式返回文件uri
     */
    fun getFileUriProvider(context: Context, file: File): String? {
        // A missing file yields null without granting any permission.
        if (!file.exists()) {
            return null
        }
        val contentUri = FileProvider.getUriForFile(
            context,
            "com.daltalix.fhrinstrumentspro.fileProvider",
            file
        )
        // Grants the com.tencent.mm package read access so that app can open the content URI.
        context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return contentUri.toString()
    }

    private fun compressBitmap(original: Bitmap, sizeLimit: Long): Bitmap? {
        val outputStream = ByteArrayOutputStream()
        var quality = 100
        original.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        // Each pass re-encodes as JPEG and lowers quality by 10 while the byte count stays above
        // sizeLimit; the last encoding is then decoded back to a Bitmap.
        while (outputStream.toByteArray().size > sizeLimit) {
            outputStream.reset()
            original.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            quality -= 10
        }
        return BitmapFactory.decodeStream(ByteArrayInputStream(outputStream.toByteArray()), null, null)
    }

    /**
     * 以content形式获取文件uri
     */
    fun getFileUri(context: Context, file: File?): String? {
        // Same as getFileUriProvider, but it also accepts a null file and returns null for it.
        if (file!= null && file.exists()) {
            val uri = FileProvider.getUriForFile(context, "com.daltalix.fhrinstrumentspro.fileProvider", file)
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return uri.toString()
        }
        return null
    }

    /** 检查微信版本是否正确  */
    fun checkVersionValid(): Boolean {
        // The elvis operator binds tighter than >=, so a null api counts as 0 and the check fails.
        return api?.wxAppSupportAPI ?: 0 >= 0x27000D00
    }

    /** 判断是否是android11及以上 */
    fun checkAndroidNotBelowN(): Boolean {
        // True on API level 30 (R) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * android 11 (R) 分享图片
     * @param wxSceneSession 微信分享场景
     */
    private fun sendImageToWeiXinOs11(bitmap: Bitmap, wxSceneSession: Int) {
        MainScope().launch(Dispatchers.IO) {
            var bis: BufferedOutputStream? = null
            try {
                val fileName = "img_${System.currentTimeMillis()}.jpg"
                val fileDir = File(context.getExternalFilesDir(null), "shareData")
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                } else {
                    // Deletes plain files left from earlier shares, so the directory holds only
                    // the newest image.
                    fileDir.listFiles().forEach {
                        if (it.isFile) {
                            it.delete()
                        }
                    }
                }
                val file = File(fileDir, fileName)
                bis = BufferedOutputStream(FileOutputStream(file))
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bis)
                // Flushed before the main-thread step so the file content is written by the time
                // its URI is handed out.
                bis.flush()

                // Child coroutine on the main thread; the outer finally may close the stream
                // before it runs, which does not matter after the flush.
                launch(Dispatchers.Main) {
                    val fileUri = getFileUri(context, file)
                    val wxImageObject = WXImageObject()
                    wxImageObject.setImagePath(fileUri)
                    val wXMediaMessage = WXMediaMessage(wxImageObject)
                    val thumbImage = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
                    // Recycled only after the thumbnail has been scaled from it.
                    bitmap.recycle()
                    wXMediaMessage.thumbData = Util.bmpToByteArray(thumbImage, true)

                    val req = SendMessageToWX.Req()
                    req.transaction = "supplier"
                    req.message = wXMediaMessage
                    req.scene = wxSceneSession
                    api?.sendReq(req)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    bis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
