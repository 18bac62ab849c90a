/*
 * Sends image, video and voice messages into a Rong IM conversation, uploading the media through
 * the app's own upload queue instead of the SDK's uploader. Each public send method builds a media
 * content from a local file and inserts it as an outgoing SENDING message. On success it passes
 * the stored Message to sendMedioMessage, which marks the extra JSON, starts sendMediaMessage with
 * an uploader callback and queues the upload on AppCoroutineScope. Upload results are relayed to
 * the SDK uploader as success, progress or error. On failure the placeholder message is dropped
 * from the resend queue and deleted locally.
 */
package com.daltalix.im.ui.chat

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.base.AppCoroutineScope
import com.daltalix.common.fix.qiniu.updateQiniuUrl
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toJson
import com.daltalix.common.utils.toast
import com.daltalix.im.R
import com.daltalix.im.bean.MessageExtraInfo
import com.daltalix.im.message.VideoMessage
import com.luck.picture.lib.entity.LocalMedia
import io.rong.common.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.feature.destruct.DestructManager
import io.rong.imkit.feature.resend.ResendManager
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.GIFMessage
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.MediaMessageContent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The private constructor forces callers through getInstance, so all callers share the one lazily
 * created instance.
 */
class IMSendFileManager private constructor() {

    companion object {
        private const val TAG = "IMSendFileManager"

        /**
         * With SYNCHRONIZED mode, the first caller from any thread builds the instance, and
         * concurrent callers wait and receive that same object.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMSendFileManager()
        }

        fun getInstance(): IMSendFileManager {
            return lazyInstance.value
        }
    }

    /**
     * Upload tasks started in sendMedioMessage are launched on this shared app-wide scope.
     */
    private val scope = AppCoroutineScope;


    fun sendImage(
        conversationType: Conversation.ConversationType,
        targetId: String,
        image: LocalMedia,
        isFull: Boolean)
    {
        // Uses availablePath when present and falls back to path otherwise.
        var availablePath = image.availablePath ?: image.path
        if (!availablePath.startsWith("content://") && !availablePath.startsWith("file://")) {
            availablePath = "file://$availablePath"
        }

        val uri = Uri.parse(availablePath)

        var content: MediaMessageContent
        // GIF is chosen only by a lowercase ".gif" suffix. A path ending in ".GIF" becomes an
        // ImageMessage with isFull applied.
        if (availablePath.endsWith(".gif")) {
            content = GIFMessage.obtain(uri)
        } else {
            content = ImageMessage.obtain(uri, isFull)
                .apply {
                    // Strips one known lowercase extension from the display name, so "photo.jpg"
                    // becomes "photo". "a.webp" and "a.JPG" stay unchanged.
                    name = image.fileName?.replace(Regex("\\.(jpg|jpeg|png|gif|bmp)$"), "")
                }
        }

        // The dimensions are stored as a JSON object. sendMedioMessage later parses extra back
        // into a map and adds a key, so it must stay a JSON object.
        val messageExtraInfo = MessageExtraInfo(image.width,image.height)
        content.extra = Gson().toJson(messageExtraInfo)

        //处理阅后即焚相关
        if (DestructManager.isActive()) {
            // Destruct fields are set before insertion so that the stored message carries them.
            // sendMedioMessage reads isDestruct to choose the push summary.
            content.isDestruct = true
            content.destructTime = DestructManager.IMAGE_DESTRUCT_TIME.toLong()
        }

        // Inserting first creates the local message with an id in SENDING state, and only then
        // does the upload start. onError is empty, so a failed insert sends and uploads nothing.
        IMCenter.getInstance().insertOutgoingMessage(
            conversationType,
            targetId,
            Message.SentStatus.SENDING,
            content,
            object : RongIMClient.ResultCallback<Message>() {
                override fun onSuccess(message: Message?) {
                    LogCommon.w(TAG, "onSuccess: message: ${String(message?.content?.encode() ?: ByteArray(0))}")
                    // The image upload uses the IM_CHAT_IMAGE sense.
                    sendMedioMessage(QiniuSenseEnum.IM_CHAT_IMAGE,message)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                }
            })
    }

    fun sendVideo(
        conversationType: Conversation.ConversationType,
        targetId: String,
        image: LocalMedia,
        isFull: Boolean)
    {
        var availablePath = image.availablePath ?: image.path
        if (!availablePath.startsWith("content://") && !availablePath.startsWith("file://")) {
            availablePath = "file://$availablePath"
        }

        val uri = Uri.parse(availablePath)

        // The display name, suffix and duration are fixed constants. Only the local URI and the
        // dimensions come from the picked media.
        var content: VideoMessage = VideoMessage().apply {
            lastMsgDisplayContent = "[视频]"
            videoName = "视频"
            videoSuffix = "mp4"
            videoTime = "20"
            setLocalPath(uri)
        }
        val messageExtraInfo = MessageExtraInfo(image.width,image.height)
        content.extra = Gson().toJson(messageExtraInfo)

        //处理阅后即焚相关
        if (DestructManager.isActive()) {
            content.isDestruct = true
            // Videos use the same destruct timer constant as images.
            content.destructTime = DestructManager.IMAGE_DESTRUCT_TIME.toLong()
        }

        IMCenter.getInstance().insertOutgoingMessage(
            conversationType,
            targetId,
            Message.SentStatus.SENDING,
            content,
            object : RongIMClient.ResultCallback<Message>() {
                override fun onSuccess(message: Message?) {
                    // Same upload path as images but with IM_CHAT_VIDEO. The cover image is filled
                    // in only after the upload succeeds.
                    sendMedioMessage(QiniuSenseEnum.IM_CHAT_VIDEO, message)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                }
            })
    }

    /**
     * 发送语音消息
     */
    fun sendVoice(
        conversationType: Conversation.ConversationType,
        targetId: String,
        voiceUri : Uri?,
        duration: Int,
    ) {
        LogCommon.w(TAG,"sendVoice: 发送语音消息")
        // A null URI sends nothing and gives no callback.
        voiceUri?.let {uri->

            val file = File(uri.path?:"")
            // A missing file or a zero-length recording aborts before anything is inserted, so no
            // empty voice bubble appears.
            if (!file.exists() || file.length() == 0L) {
                RLog.e("AudioRecordManager", "sendAudioFile fail cause of file length 0 or audio permission denied")
                return
            }

            // Duration is capped at 60 seconds: 75 becomes 60, and 42 stays 42.
            var content = HQVoiceMessage.obtain(uri, duration.coerceAtMost(60))
            LogCommon.w(TAG,"sendVoice: 发送语音消息  path: ${uri.path}")

            IMCenter.getInstance().insertOutgoingMessage(
                conversationType,
                targetId,
                Message.SentStatus.SENDING,
                content,
                object : RongIMClient.ResultCallback<Message>() {
                    override fun onSuccess(message: Message?) {
                        LogCommon.w(TAG,"sendVoice: 添加语音消息到列表成功，开始运行上传队列")
                        sendMedioMessage(QiniuSenseEnum.IM_CHAT_AUDIO, message)
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                    }
                })
        }
    }


    private fun sendMedioMessage(sense: QiniuSenseEnum, message:Message?){
        // A null message, such as from a failed insert callback, ends here with no send.
        if (message == null) {
            return
        }
        var isDestruct:Boolean
        // isDestruct is read from the content, and content without a body counts as not
        // destructing.
        if (message.content != null) {
            isDestruct = message.content.isDestruct
            val extra: String = message.content?.extra?:"";
            // Empty extra becomes {"MarkUserClientMessage":true}. Existing JSON such as the
            // width/height object is parsed, and the key is added so the dimensions are kept.
            if (TextUtils.isEmpty(extra)) {
                val extraMap: MutableMap<String, Any> = HashMap()
                extraMap["MarkUserClientMessage"] = true
                message.content.extra = Gson().toJson(extraMap)
            } else {
                //先将json转成map
                val extraMap =
                    Gson().fromJson<HashMap<String, Any>>(extra, object : TypeToken<HashMap<String, Any>>() {}.type)
                extraMap["MarkUserClientMessage"] = true
                // If serialization returns null, extra is set to an empty string.
                message.content.extra = extraMap.toJson() ?: ""
            }
        } else {
            isDestruct = false
        }

        LogCommon.e(TAG,"run: 开始自定义上传发送消息")


        // Destructing messages get the burn summary string as push content, and others get null.
        // The uploader callback makes the SDK wait for this code to report the upload result.
        IMCenter.getInstance().sendMediaMessage(message,
            if(isDestruct) IMCenter.getInstance().getContext().getString(R.string.rc_conversation_summary_content_burn) else null,
            null,object :IRongCallback.ISendMediaMessageCallbackWithUploader{
                override fun onAttached(message: Message?, uploader: IRongCallback.MediaMessageUploader?) {

                    // 文件由自定义上传队列上传，结果通过 uploader 回传给 SDK
                    val mediaMessageContent = message?.getContent()
                    // Non-media content skips the upload, and the uploader is never called for it.
                    if (mediaMessageContent is MediaMessageContent) {

                        val path = when (mediaMessageContent.localPath?.scheme) {
                            "content" -> {
                                getRealPathFromUri(IMCenter.getInstance().context, mediaMessageContent.localPath)
                                    ?: ""
                            }

                            else -> {
                                mediaMessageContent.localPath?.path ?: ""
                            }
                        }

                        // The upload is queued on the Default dispatcher, off the caller's thread.
                        scope.launch(Dispatchers.Default) {
                            // type 0 is success with data as the remote URL, 1 is progress with
                            // data as a number string, and any other value is failure with msg as
                            // the reason.
                            UploadFileKotlinManager.addUploadFileTask(sense, path, null) { type, msg, data ->
                                when (type) {
                                    0 -> {
                                        // Handing the remote URI to the uploader lets the SDK
                                        // finish sending the message with that URL.
                                        uploader?.success(Uri.parse(data))
                                        (message?.content as? VideoMessage)?.let { videoMessage ->
                                            val coverUrl = data.split("?").firstOrNull().toString() + "?vframe/jpg/offset/0"
                                            // 获取处理后的封面URL并刷新消息
                                            IMCenter.getInstance().context?.let { context ->
                                                context.updateQiniuUrl(coverUrl) { finalUrl ->
                                                    videoMessage.videoCoverImg = finalUrl
                                                    IMCenter.getInstance().refreshMessage(message)
                                                }
                                            }
                                        }
                                    }

                                    1 -> {
                                        // Progress that is missing or not numeric is reported as
                                        // 0.
                                        uploader?.update(data?.toIntOrNull() ?: 0)
                                    }

                                    else -> {
                                        // On failure: show the reason, fail the SDK send, clear
                                        // the video URL, drop the message from the resend queue,
                                        // then delete the local placeholder.
                                        toast(msg)
                                        uploader?.error()
                                        (message?.content as? VideoMessage)?.setMediaUrl(null)
                                        if (message != null) {
                                            // An exception here is only logged, so the deletion
                                            // below still runs.
                                            try {
                                                ResendManager.getInstance()
                                                    .removeResendMessage(message.messageId)
                                            } catch (e: Exception) {
                                                LogCommon.e(TAG, "移除融云重发队列失败: ${e.message}")
                                            }
                                        }
                                        // 七牛上传失败，使用异步执行来删除本地占位消息
                                        message?.messageId?.let { messageId ->
                                            val messageIds = intArrayOf(messageId)
                                            // Deleting is asynchronous, and both outcomes are only
                                            // logged.
                                            IMCenter.getInstance().deleteMessages(
                                                message.conversationType,
                                                message.targetId,
                                                messageIds,
                                                object : RongIMClient.ResultCallback<Boolean>() {
                                                    override fun onSuccess(result: Boolean?) {
                                                        LogCommon.w(TAG, "七牛云上传失败，已自动删除本地占位消息")
                                                    }
                                                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                                                        LogCommon.e(TAG, "删除本地消息失败: ${errorCode.message}")
                                                    }
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // These SDK callbacks only log. Real outcome handling happens in the uploader
                // branches above.
                override fun onSuccess(message: Message) {
                    LogCommon.w("发送成功","发送成功")
                }

                override fun onError(message: Message, code: RongIMClient.ErrorCode) {
                    LogCommon.w("发送成功","发送成功")

                }

                override fun onCanceled(message: Message) {
                    LogCommon.w("发送成功","发送成功")
                }

                override fun onProgress(message: Message, progress: Int) {
                    LogCommon.w("发送成功","发送成功")

                }

            })
    }

    /**
     * 将 contentUri 转换为实际的文件路径
     */
    fun getRealPathFromUri(context: Context, contentUri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            // Only the DATA column is requested, and it holds the file path.
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            // With a null cursor the column index is unused and the method returns null.
            val column_index = if (cursor != null) cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) else 0
            if (cursor != null) {
                cursor.moveToFirst()
            }
            if (cursor != null) {
                cursor.getString(column_index)
            } else null
        } finally {
            // The cursor is closed on every exit, including when getColumnIndexOrThrow throws.
            if (cursor != null) {
                cursor.close()
            }
        }
    }

}
