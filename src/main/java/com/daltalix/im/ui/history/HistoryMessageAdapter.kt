/*
 * Binds rows of a message history list in two groups of types. Types 1 and 2 show image or video
 * messages as covers that open IMPreviewMessageActivity. Types 3 and 4 show file messages with
 * sender, sent time and file details. A tap on a file row sends voice files to
 * VoicePlayerActivity, rich text to ImJumpUtils and all other files to ImPreviewFileActivity. The
 * caller supplies the layout, so it must contain the view ids that the chosen type branch looks
 * up.
 */
package com.daltalix.im.ui.history

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.setCommonRes
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.R
import com.daltalix.im.message.FileMessage
import com.daltalix.im.message.VideoMessage
import com.daltalix.im.ui.preview.IMPreviewMessageActivity
import com.daltalix.im.ui.preview.ImPreviewFileActivity
import com.daltalix.im.ui.voice.VoicePlayerActivity
import com.daltalix.im.utils.secondToMinuteTime
import com.daltalix.im.utils.smartTimeString
import io.rong.imkit.model.UiMessage
import io.rong.message.ImageMessage

/**
 * @Description: 历史消息列表（图片/视频、文件）
 */
class HistoryMessageAdapter(
    private val type: Int,
    private val layoutIds: Int
) : BaseQuickAdapter<UiMessage, BaseViewHolder>(layoutIds) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<UiMessage>() {
            override fun areItemsTheSame(
                oldItem: UiMessage,
                newItem: UiMessage
            ): Boolean {
                // Rows are the same item when their message ids are equal, regardless of content.
                return oldItem.messageId == newItem.messageId
            }

            override fun areContentsTheSame(
                oldItem: UiMessage,
                newItem: UiMessage
            ): Boolean {
                return newItem.isEdit
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: UiMessage) {
        val messageContent = item.content
        // Types outside 1 to 4 match neither range, so the row is left unbound.
        when (type) {
            in 1 until 3 -> {
                if (messageContent is ImageMessage) {
                    val imageContebt = messageContent
                    // Takes the first non-null of the local, remote and thumbnail URIs, so a local
                    // copy is preferred. If all three are null, null is passed to setCommonRes.
                    val image = if (imageContebt.localUri != null) {
                        imageContebt.localUri
                    } else if (imageContebt.remoteUri != null) {
                        imageContebt.remoteUri
                    } else {
                        imageContebt.thumUri
                    }
                    holder.getView<ImageView>(R.id.iv_cover).setCommonRes(image)
                    // Image rows hide the play badge and duration, which the video branch makes
                    // visible.
                    holder.setGone(R.id.iv_play_label, true).setGone(R.id.tv_duration, true)
                    holder.getView<ImageView>(R.id.iv_cover).setOnClickListener {
                        // The tap does nothing when the row has no underlying message.
                        item?.message?.let { message ->
                            IMPreviewMessageActivity.start(context, message)
                        }
                    }
                } else if (messageContent is VideoMessage) {
                    holder.getView<ImageView>(R.id.iv_cover).setCommonRes(messageContent.videoCoverImg)
                    holder.setGone(R.id.iv_play_label, false).setGone(R.id.tv_duration, false)
                        .setText(R.id.tv_duration, "05:00")
                    holder.getView<ImageView>(R.id.iv_cover).setOnClickListener {
                        item?.message?.let { message ->
                            IMPreviewMessageActivity.start(
                                context,
                                message
                            )
                        }
                    }
                }
            }
            in 3 until 5 -> {
                if (messageContent is FileMessage) {
                    val fileMessage = messageContent
                    // Avatar and name are set only when the file message carries user info.
                    fileMessage.userInfo?.let { userInfo ->
                        holder.getView<ImageView>(R.id.iv_pic).setCommonRes(userInfo.portraitUri)
                        holder.setText(R.id.tv_name, userInfo.name ?: "")
                    }
                    holder.setText(
                        R.id.tv_time,
                        item.sentTime?.smartTimeString()
                    ).setText(R.id.tv_file_name, fileMessage.fileName ?: "")
                        .setText(R.id.tv_file_suffix, fileMessage.fileSuffix ?: "")
                        .setText(R.id.tv_file_size, fileMessage.fileSize ?: "")
                    holder.getView<ConstraintLayout>(R.id.file_content).setOnClickListener {
                        val message = messageContent
                        // Voice files open the player with the file URL (an empty string if null)
                        // and the file time passed through secondToMinuteTime.
                        if (message.isVoice()) {
                            VoicePlayerActivity.start(
                                context,
                                message.fileUrl ?: "",
                                message.fileTime?.secondToMinuteTime()
                            )
                        } else {
                            // The suffix check is exact and case-sensitive, so only "richText"
                            // takes this branch. The URL is logged only when it is not null.
                            if ("richText" == message.fileSuffix) {
                                ImJumpUtils.jump(
                                    message.fileUrl,
                                    context
                                )

                                val url = messageContent.fileUrl
                                if (url != null) {
                                  LogCommon.d("FileMessage", url)
                                }
                            } else {
                                // All other files open the preview screen with the whole message,
                                // and the tap is skipped when the row has no message.
                                item.message?.let {
                                    ImPreviewFileActivity.start(context, it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
