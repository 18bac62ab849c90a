/*
 * Shares web pages and mini program cards to WeChat through the OpenSDK. init must succeed first:
 * it stores the app id and creates and registers the shared api client, which every other entry
 * point reads and treats as "not ready" while it is null. shareWebPage sends at once and returns
 * whether the request went out. shareMiniProgram reports through an optional callback after it
 * downloads the thumbnail on the IO dispatcher and compresses it to at most 128 KB of JPEG, unless
 * the quality floor and shrinking fail to reach that. handleIntent forwards WeChat's result
 * intents to the caller's handler.
 */
package com.daltalix.kmp.overseas.utils.wechat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.kmpContext
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 微信分享封装（基于微信 OpenSDK）
 */
object WechatShare {

    /**
     * Bounding box for the thumbnail: a larger image is scaled down to fit inside it with its
     * aspect ratio kept, and a smaller one keeps its size.
     */
    private const val THUMB_WIDTH = 1080
    private const val THUMB_HEIGHT = 720

    /**
     * Null until init succeeds; the share methods and handleIntent fail fast while it is null.
     */
    internal var api: IWXAPI? = null

    private var appId: String = ""

    /**
     * 在启动时调用一次即可（建议在 App/业务初始化阶段调用）
     */
    fun init(appId: String) {
        // A blank id returns before anything is assigned, so a client from an earlier successful
        // call stays in place.
        if (appId.isBlank()) {
            Logger.e("WechatShare", "init failed: appId is blank")
            return
        }
        this.appId = appId
        api = WXAPIFactory.createWXAPI(kmpContext, appId, true).apply {
            registerApp(appId)
        }
    }

    /**
     * 是否已完成初始化（执行过 [init]）
     */
    fun isReady(): Boolean = appId.isNotBlank() && api != null

    /**
     * 分享网页到微信，返回请求是否发送成功
     */
    fun shareWebPage(
        title: String,
        description: String,
        webPageUrl: String,
        scene: WechatShareScene = WechatShareScene.Session,
    ): Boolean {
        val api = api ?: return false
        // Sending is skipped, and false returned, when WeChat is not installed or there is no URL
        // to share.
        if (!api.isWXAppInstalled || webPageUrl.isBlank()) {
            return false
        }
        val webpageObject = WXWebpageObject().apply {
            this.webpageUrl = webPageUrl
        }
        val message = WXMediaMessage(webpageObject).apply {
            this.title = title
            this.description = description
        }
        val req = SendMessageToWX.Req().apply {
            // The prefix plus the current millisecond gives each request its own transaction tag.
            transaction = "webpage_" + System.currentTimeMillis()
            this.message = message
            this.scene = when (scene) {
                WechatShareScene.Session -> SendMessageToWX.Req.WXSceneSession
                WechatShareScene.Timeline -> SendMessageToWX.Req.WXSceneTimeline
            }
        }
        return api.sendReq(req)
    }

    /**
     * 分享到微信小程序
     *
     * @param title 卡片标题
     * @param description 卡片描述
     * @param webpageUrl 网页地址
     * @param userName 小程序用户名
     * @param path 小程序地址
     * @param scene 分享到会话或朋友圈
     * @param imageUrl 缩略图地址
     * @param callback 结果回调
     */
    fun shareMiniProgram(
        title: String,
        description: String,
        webpageUrl: String,
        userName: String,
        path: String,
        scene: WechatShareScene = WechatShareScene.Session,
        imageUrl: String,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // A fresh MainScope is made per call, so the checks, sendReq and the callback run on the
        // main thread and only the download moves to IO.
        MainScope().launch {
            val api = api
            if (api == null) {
                callback?.invoke(false)
                return@launch
            }
            // Each of these failures reports false through the callback, so the caller always
            // hears back once.
            if (!api.isWXAppInstalled || webpageUrl.isBlank() || userName.isBlank()) {
                callback?.invoke(false)
                return@launch
            }
            val miniProgramObject = WXMiniProgramObject().apply {
                this.webpageUrl = webpageUrl
                this.userName = userName
                this.path = path
                // 0：正式版
                miniprogramType = 0
                withShareTicket = false
            }
            val message = WXMediaMessage(miniProgramObject).apply {
                this.title = title
                this.description = description
                // Stays null when the download or decode fails; the card is still sent without a
                // thumbnail.
                thumbData = fetchAndCompressImage(imageUrl)
            }
            val req = SendMessageToWX.Req().apply {
                transaction = "miniprogram_" + System.currentTimeMillis()
                this.message = message
                this.scene = when (scene) {
                    WechatShareScene.Session -> SendMessageToWX.Req.WXSceneSession
                    WechatShareScene.Timeline -> SendMessageToWX.Req.WXSceneTimeline
                }
            }
            Logger.e("", "微信分享，webpageUrl：" + webpageUrl)
            Logger.e("", "微信分享，path：" + path)
            val result = api.sendReq(req)
            callback?.invoke(result)
        }
    }

    /**
     * 处理微信回调 Intent，未初始化时返回 false
     */
    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean {
        val api = api ?: return false
        return api.handleIntent(intent, handler)
    }

    /**
     * 下载图片并压缩为不超过 128KB 的缩略图数据，失败时返回 null
     */
    internal suspend fun fetchAndCompressImage(imageUrl: String): ByteArray? = withContext(Dispatchers.IO) {
        // Declared outside the try so finally can recycle the decoded image after compression,
        // both on success and on failure.
        var bitmap: Bitmap? = null
        try {
            val connection = URL(imageUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.connect()
            bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
            // A stream that does not decode to an image yields null instead of bytes.
            bitmap?.let { compressBitmapToByteArray(it, 128) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    internal fun compressBitmapToByteArray(bmp: Bitmap, limitKb: Int): ByteArray {
        val width = bmp.width
        val height = bmp.height
        val processedBitmap: Bitmap = if (width > THUMB_WIDTH || height > THUMB_HEIGHT) {
            // The smaller ratio wins so both sides fit; e.g. 2160x1080 gives min(0.5, 0.667) = 0.5
            // and a 1080x540 result.
            val scale = minOf(THUMB_WIDTH / width.toFloat(), THUMB_HEIGHT / height.toFloat())
            val newWidth = (width * scale).toInt()
            val newHeight = (height * scale).toInt()
            // 高质量缩放算法
            Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true)
        }else{
             bmp
        }

        val output = ByteArrayOutputStream()
        var quality = 100

        // 初次压缩
        processedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)

        // 循环压缩：如果超过了限制kb，逐步减低质量
        while (output.toByteArray().size > limitKb * 1024 && quality > 60) {
            output.reset()
            quality -= 5
            processedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        }

        // 如果压缩质量不够，尝试适当缩小尺寸
        var currentBitmap = processedBitmap
        // Still too large at the floor quality, so each pass shrinks the image to 90% per side and
        // compresses it again at that quality.
        while (output.toByteArray().size > limitKb * 1024) {
            output.reset()
            val matrix = Matrix().apply { setScale(0.9f, 0.9f) }
            val newBitmap = Bitmap.createBitmap(
                currentBitmap, 0, 0,
                currentBitmap.width, currentBitmap.height,
                matrix, true
            )

            // Only bitmaps made inside this loop are freed here; the caller's input and the first
            // scaled copy stay alive until the end.
            if(currentBitmap != bmp && currentBitmap != processedBitmap) {
                currentBitmap.recycle()
            }
            currentBitmap = newBitmap
            currentBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        }

        // 回收中间生成的位图
        if(processedBitmap != bmp && !processedBitmap.isRecycled) {
            processedBitmap.recycle()
        }
        if(currentBitmap != bmp && currentBitmap != processedBitmap && !currentBitmap.isRecycled) {
            currentBitmap.recycle()
        }

        return output.toByteArray()
    }

}
