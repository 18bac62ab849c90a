/*
 * Turns a JSON share request into either an album save or a WeChat image share. The JSON is parsed
 * into ShareSurveyBean, whose data field is used as an image URL. The image is downloaded with
 * OkHttp on the IO dispatcher and decoded to a Bitmap. It is then routed by type on the main
 * thread to WebImageSaveManager or ShareUtils. Parse, download and routing failures each end in a
 * toast rather than a thrown exception.
 */
package com.daltalix.common.helper.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.daltalix.common.utils.ShareUtils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

object WebSurveyShareHelper {

    fun handleShareSurveyResult(activity: FragmentActivity, json: String?) {
        TimLog.i("share survey: $json")
        val shareBean: ShareSurveyBean? = try {
            Gson().fromJson(json, ShareSurveyBean::class.java)
        } catch (e: Exception) {
            TimLog.e("share survey parse error: ${e.message}")
            null
        }

        // Null JSON and malformed JSON both arrive here as a null bean, because parse errors are
        // caught above. An empty URL is rejected before any network work starts.
        if (shareBean == null || shareBean.data.isNullOrEmpty()) {
            toast("分享数据异常")
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                    loadBitmap(shareBean.data ?: "")
                }

                if (bitmap == null) {
                    toast("图片加载失败")
                    return@launch
                }

                // 0 保存到相册，1、2 分享到微信
                when (shareBean.type) {
                    0 -> WebImageSaveManager.trySaveImage(activity, bitmap)

                    // A type of 1 or 2 is passed unchanged to shareImgWechat, so that method
                    // decides what each value means.
                    1, 2 -> ShareUtils.getInstance(activity)
                        .shareImgWechat(shareBean.type, bitmap, "分享图片")

                    else -> toast("不支持的分享类型")
                }
            } catch (e: Exception) {
                TimLog.e("share survey error: ${e.message}")
                toast("操作失败，请稍后重试")
            }
        }
    }

    internal fun loadBitmap(url: String): Bitmap? {
        return try {
            // Each call builds a new client with a 15-second connect timeout and a 30-second read
            // timeout.
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            val request = Request.Builder()
                .url(url)
                .header("User-Agent", "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36")
                .build()

            val response = client.newCall(request).execute()
            // A non-2xx response, a missing body, or bytes that BitmapFactory cannot decode all
            // produce null, which the caller reports as a load failure.
            if (response.isSuccessful) {
                val byteArray = response.body?.bytes()
                byteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            } else {
                TimLog.e("图片下载失败，HTTP 状态码: ${response.code}")
                null
            }
        } catch (e: Exception) {
            TimLog.e("图片下载异常: ${e.message}")
            e.printStackTrace()
            null
        }
    }
}
