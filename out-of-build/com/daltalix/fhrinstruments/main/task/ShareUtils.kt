/*
 * Shares content to WeChat as a mini-program card and copies text to the clipboard. The share path
 * runs on the IO dispatcher: it builds a thumbnail from a remote image URL or a drawable resource,
 * compresses it to JPEG bytes within 128 KB, wraps them with the mini-program target in a
 * WXMediaMessage and sends the request through the WeChat API. Both image loaders own the bitmap
 * they decode and recycle it, while the compressor recycles only the intermediate bitmaps it
 * creates.
 */
package com.daltalix.fhrinstruments.main.task

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.daltalix.common.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShareUtils {

    /**
     * Bounding box for thumbnails; larger images are scaled down to fit inside it, keeping their
     * aspect ratio.
     */
    private const val THUMB_WIDTH = 1080
    private const val THUMB_HEIGHT = 720

    /**
     * type picks the scene: 1 is a chat session, 2 is the timeline, and any other value falls back
     * to a chat session.
     */
    data class MiniProgramShareParams(
        val type: Int,              
        val title: String,          
        val description: String = "",
        val imageUrl: String? = null,
        val imageRes: Int = R.mipmap.icon_new_icons,
        val path: String = "",      
        val webPageUrl: String = "https://share.example/#/tips",
        val miniProgramId: String = "YOUR_MINI_PROGRAM_ID",
        val isDebug: Boolean = false 
    )

    /**
     * Yields the result of sendReq, or Unit when any exception is caught, which is why the return
     * type is Any.
     */
    suspend fun shareMiniProgramToWechat(context: Context, params: MiniProgramShareParams): Any {
        return withContext(Dispatchers.IO) {
            try {
                val api = WXAPIFactory.createWXAPI(context.applicationContext, "YOUR_WECHAT_APP_ID")
                api.registerApp("YOUR_WECHAT_APP_ID")

                val thumbBytes = if (!params.imageUrl.isNullOrBlank()) {
                    // If the download or decode fails, the bundled icon resource is used for the
                    // thumbnail instead.
                    fetchAndCompressImage(params.imageUrl) ?: fetchResourceImage(context, R.mipmap.icon_new_icons)
                } else {
                    fetchResourceImage(context, params.imageRes)
                }

                val miniProgramObj = WXMiniProgramObject().apply {
                    webpageUrl = params.webPageUrl
                    userName = params.miniProgramId
                    path = params.path
                    // 2 = preview build, 0 = release build
                    miniprogramType = if (params.isDebug) 2 else 0
                }

                val msg = WXMediaMessage(miniProgramObj).apply {
                    title = params.title
                    description = params.description
                    thumbData = thumbBytes
                }

                val req = SendMessageToWX.Req().apply {
                    // The timestamp makes the transaction id differ between requests.
                    transaction = "miniProgram_${System.currentTimeMillis()}"
                    scene = when(params.type){
                        1 -> SendMessageToWX.Req.WXSceneSession
                        2 -> SendMessageToWX.Req.WXSceneTimeline
                        else -> SendMessageToWX.Req.WXSceneSession
                    }
                    message = msg
                }

                api.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun copyTextToClipboard(context: Context, text: String, label: String = "share_data"): Boolean {
        // Empty or whitespace-only text returns false without touching the clipboard.
        if (text.isBlank()) return false
        return try {
            val clipboard = context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun fetchAndCompressImage(imageUrl: String): ByteArray? {
        var originBmp: Bitmap? = null
        return try {
            val url = URL(imageUrl)
            val conn = url.openConnection() as HttpURLConnection
            // Connect and read timeouts of 5 seconds each limit how long the IO coroutine blocks;
            // any failure, or a stream that does not decode, yields null so the caller can fall
            // back.
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            conn.connect()
            originBmp = conn.inputStream.use { BitmapFactory.decodeStream(it) }
            originBmp?.let { compressBitmapToByteArray(it, maxKb = 128) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // The decoded bitmap is recycled here after compression, since
            // compressBitmapToByteArray never recycles its input.
            if (originBmp != null && !originBmp!!.isRecycled) originBmp!!.recycle()
        }
    }

    private fun fetchResourceImage(context: Context, resId: Int): ByteArray? {
        var originBmp: Bitmap? = null
        return try {
            // decodeResource may return null, in which case null is returned.
            originBmp = BitmapFactory.decodeResource(context.resources, resId)
            originBmp?.let { compressBitmapToByteArray(it, maxKb = 128) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            if (originBmp != null && !originBmp!!.isRecycled) originBmp!!.recycle()
        }
    }

    private fun compressBitmapToByteArray(bmp: Bitmap, maxKb: Int): ByteArray {
        var resultBmp = bmp
        val w = bmp.width
        val h = bmp.height
        if (w > THUMB_WIDTH || h > THUMB_HEIGHT) {
            // The smaller ratio wins so both sides fit, e.g. 2160x1080 gives min(0.5, 0.667) =
            // 0.5, which scales to 1080x540.
            val scale = (THUMB_WIDTH.toFloat() / w).coerceAtMost(THUMB_HEIGHT.toFloat() / h)
            resultBmp = Bitmap.createScaledBitmap(bmp, (w * scale).toInt(), (h * scale).toInt(), true)
        }

        val baos = ByteArrayOutputStream()
        var quality = 100
        resultBmp.compress(Bitmap.CompressFormat.JPEG, quality, baos)

        val maxBytes = maxKb * 1024
        // Quality drops by 5 from 100 and stops at 60, so there are at most 8 re-encodes before
        // shrinking starts.
        while (baos.size() > maxBytes && quality > 60) {
            baos.reset()
            quality -= 5
            resultBmp.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        }

        // Still too large: shrink the image by 10% per step until it fits
        var currentBmp = resultBmp
        while (baos.size() > maxBytes) {
            baos.reset()
            val matrix = Matrix().apply { setScale(0.9f, 0.9f) }
            val newBmp = Bitmap.createBitmap(currentBmp, 0, 0, currentBmp.width, currentBmp.height, matrix, true)
            // Frees each intermediate copy from an earlier pass, but never resultBmp or the
            // caller's bitmap; those are handled after the loop.
            if (currentBmp !== resultBmp && currentBmp !== bmp) currentBmp.recycle()
            currentBmp = newBmp
            currentBmp.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        }

        // Only a scaled copy is recycled; the caller's bitmap is left to the caller.
        if (resultBmp !== bmp && !resultBmp.isRecycled) resultBmp.recycle()
        // Frees the last shrunken copy, which exists only if the shrink loop ran; only the encoded
        // bytes are returned.
        if (currentBmp !== bmp && currentBmp !== resultBmp && !currentBmp.isRecycled) currentBmp.recycle()
        
        return baos.toByteArray()
    }

}
