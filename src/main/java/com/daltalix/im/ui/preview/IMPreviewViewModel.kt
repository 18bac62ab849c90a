/*
 * Builds the media list for a chat image and video preview and pages through neighbouring
 * messages. setMessage seeds both paging anchors with the opened message and publishes it.
 * getImageMessage then asks the RongIM client for up to 10 image or video messages before the
 * first anchor or after the last one, moves that anchor, converts the messages through
 * getPreviewInfoForMessage and posts them to data. Each direction has its own busy flag, so
 * repeated requests in one direction are dropped until that flag is cleared.
 */
package com.daltalix.im.ui.preview

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.PreviewInfo
import com.daltalix.common.fix.qiniu.QiniuUrlManager
import com.daltalix.im.bean.MessageExtraInfo
import com.daltalix.im.message.VideoMessage
import io.rong.imlib.RongCommonDefine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import kotlinx.coroutines.launch

class IMPreviewViewModel: BaseViewModel() {

    /**
     * Pair of a shift value and converted items: 0 for the seed message, 1 for an earlier page, 2
     * for a later page; the list is null when the seed is neither an image nor a video.
     */
    val data = MutableLiveData<Pair<Int, List<PreviewInfo>?>>()
    /**
     * Paging anchors: history is requested relative to their sentTime.
     */
    private var firstMessage: Message? = null
    private var lastMessage: Message? = null
    private var loadBehind = false // 是否正在处理拉取下一页的数据，用于在一段时间内屏蔽该请求
    private var loadFront = false // 是否正在处理拉取上一页的数据，用于在一段时间内屏蔽该请求

    /**
     * Call this before getImageMessage, which reads the anchors set here; it assigns
     * LiveData.value, so it must run on the main thread.
     */
    suspend fun setMessage(msg: Message?) {
        firstMessage = msg
        lastMessage = msg
        val info = getPreviewInfoForMessage(msg)
        data.value = 0 to info?.let {
            listOf(it)
        }
    }

    /**
     * The flag is set before the async call and cleared on an empty result, on error, or after
     * conversion finishes, so each direction has at most one request in flight.
     */
    fun getImageMessage(direction: RongCommonDefine.GetMessageDirection) {
        if(direction == RongCommonDefine.GetMessageDirection.FRONT) {
            if(loadFront) {
                return
            }
            loadFront = true
        }
        else {
            if(loadBehind) {
                return
            }
            loadBehind = true
        }
        val message = if(direction == RongCommonDefine.GetMessageDirection.FRONT) firstMessage else lastMessage
        message?.also {
            // Only image messages and the custom video type are requested, 10 per page.
            RongIMClient.getInstance().getHistoryMessages(it.conversationType, it.targetId,
                listOf("RC:ImgMsg", "AD:VideoMsg"),
                it.sentTime, 10, direction, object: RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>?) {
                    if(messages.isNullOrEmpty()) {
                        if(direction == RongCommonDefine.GetMessageDirection.FRONT) {
                            loadFront = false
                        } else {
                            loadBehind = false
                        }
                        return
                    }
                    // In both directions the last returned element becomes the new anchor; a FRONT
                    // page is also reversed, e.g. [a, b, c] makes c the first anchor and is
                    // published as [c, b, a].
                    val messageList = if(direction == RongCommonDefine.GetMessageDirection.FRONT) {
                        firstMessage = messages[messages.size - 1]
                        messages.reversed()
                    }
                    else {
                        lastMessage = messages[messages.size - 1]
                        messages
                    }
                    // Conversion suspends for URL resolution; the finally block clears the busy
                    // flag even if conversion throws or the scope is cancelled.
                    viewModelScope.launch {
                        try {
                            val list = messageList.mapNotNull { item -> getPreviewInfoForMessage(item) }
                            // A page where no message converts publishes nothing.
                            if (list.isNotEmpty()) {
                                val index = if (direction == RongCommonDefine.GetMessageDirection.FRONT) {
                                    1 // 本次处理完成后，移动1位
                                } else if (messages.isNotEmpty()) {
                                    2 // 本次处理完成后, 移动2位
                                } else {
                                    0 // 不移动
                                }
                                data.value = index to list
                            }
                        } finally {
                            if (direction == RongCommonDefine.GetMessageDirection.FRONT) {
                                loadFront = false
                            } else {
                                loadBehind = false
                            }
                        }
                    }
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                    if(direction == RongCommonDefine.GetMessageDirection.FRONT) {
                        loadFront = false
                    } else {
                        loadBehind = false
                    }
                }
            })
        }
    }

    /**
     * 统一处理 七牛 url，有效则保留否则换新
     */
    private suspend fun resolveValidUrl(rawUrl: String?): String? {
        // Null, blank and non-http values such as local paths pass through unchanged; an exception
        // from QiniuUrlManager falls back to the raw URL.
        if (rawUrl.isNullOrBlank()) return rawUrl
        if (!rawUrl.startsWith("http", ignoreCase = true)) return rawUrl
        return try {
            val newUrl = QiniuUrlManager.getValidUrl(rawUrl)
            Log.d("qqzzxx", "resolveValidUrl rawUrl: $rawUrl -> validUrl: $newUrl")
            newUrl
        } catch (e: Exception) {
            Log.e("qqzzxx", "resolveValidUrl error: rawUrl=$rawUrl, ${e.message}",e)
            rawUrl
        }
    }

    /**
     * Returns null for a null message, missing content, or content that is neither ImageMessage
     * nor VideoMessage.
     */
    suspend fun getPreviewInfoForMessage(message: Message?): PreviewInfo? {
        val content = message?.content ?: return null
        return when (content) {
            is ImageMessage -> {
                val originImgUrl = content.remoteUri
                // Candidates below are tried in order: remoteUri, mediaUrl, http thumbnail,
                // localUri, any thumbnail; the first non-blank one is resolved once.
                val originImageUrl = content.mediaUrl

                // 过滤不以 http 开头的 thumUri
                val validThumUri = content.thumUri?.takeIf {
                    it.toString().startsWith("http", ignoreCase = true) }

                // 在这里只执行一次 resolveValidUrl 拿到有效/新 URL
                val rawUrl = listOfNotNull(
                    originImgUrl, originImageUrl,  validThumUri, content.localUri, content.thumUri
                )
                    .firstOrNull { !it.toString().isBlank() }
                    ?.toString()

                // 统一处理 七牛 url，有效则保留否则换新
                val validUrl = resolveValidUrl(rawUrl)

                // 从 extra 拿宽高
                val info: MessageExtraInfo? = message.extra?.takeIf { it.isNotBlank() }?.let { Gson().fromJson(it, MessageExtraInfo::class.java) }

                // Width and height come from the extra JSON and default to 0 when it is blank or
                // lacks them; false marks an image with no cover.
                PreviewInfo(
                    validUrl,
                    false,
                    null,
                    info?.width?:0,
                    info?.height?:0
                )
            }
            is VideoMessage -> {
                // Falls back to mediaUrl when videoUrl is null or blank.
                val videoUrl = if(!content.videoUrl.isNullOrBlank()) content.videoUrl else content.mediaUrl?.toString()

                // 统一处理 七牛 url，有效则保留否则换新
                val validVideoUrl = resolveValidUrl(videoUrl)
                // The cover is resolved separately, so a video makes two resolve calls.
                val newValidCoverImgUrl = resolveValidUrl(content.videoCoverImg)

                // 从 extra 拿宽高
                val info: MessageExtraInfo? = message.extra?.takeIf { it.isNotBlank() }?.let { Gson().fromJson(it, MessageExtraInfo::class.java) }

                PreviewInfo(
                    validVideoUrl, // 视频地址
                    true,
                    newValidCoverImgUrl, // 视频封面
                    info?.width?:0,
                    info?.height?:0
                )
            }
            else -> {
                null
            }
        }
    }
}
