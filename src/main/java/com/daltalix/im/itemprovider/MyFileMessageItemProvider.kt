/*
 * Shows file messages in the chat list without a content bubble, and opens each one by its kind
 * when tapped. A voice file is played, a "richText" suffix is followed as a link, and anything
 * else opens a file preview. Binding fills in the name, an extra label and a picture. It also
 * swaps fileUrl on the shared FileMessage for the address that updateQiniuUrl returns, so later
 * clicks use it. A long press publishes a QuoteMessage on the "im_message_long_click" LiveEventBus
 * channel for whoever listens there.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.common.fix.qiniu.updateQiniuUrl
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.R
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.message.FileMessage
import com.daltalix.im.ui.preview.ImPreviewFileActivity
import com.daltalix.im.ui.voice.VoicePlayerActivity
import com.daltalix.im.utils.msgSuffixProcess
import com.daltalix.im.utils.secondToMinuteTime
import com.daltalix.im.utils.suffixDrawable
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class MyFileMessageItemProvider : BaseMessageItemProvider<FileMessage?>() {

    init {
        //不显示消息气泡
        mConfig.showContentBubble = false
    }

    override fun getSummarySpannable(context: Context?, message: FileMessage?): Spannable {
        // A null message or a null lastMsgDisplayContent falls back to a fixed text, and the file
        // name's suffix text is added after it.
        val name: String = message?.lastMsgDisplayContent ?: "收到一个文件"
        return SpannableString(name + msgSuffixProcess(message?.fileName));
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val contentView = inflater.inflate(R.layout.im_file_message_item, parent, false)
        return ViewHolder(contentView.context, contentView)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        content: FileMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The extra label shows a voice file's duration in minute form, or the suffix for other
        // files. It is hidden only for a non-voice file whose suffix is "richText": a voice file
        // with that suffix still shows it, and so does a "pdf" file.
        holder?.setText(R.id.tv_file_name, content?.fileName ?: "")?.setText(R.id.tv_file_extra,
            if (content?.isVoice() == true) {
                content.fileTime?.let { it.secondToMinuteTime() } ?: ""
            }  else content?.fileSuffix ?: ""
        )?.setVisible(R.id.tv_file_extra, !(content?.isVoice() != true && content?.fileSuffix == "richText"))

        val iv = holder?.getView<ImageView>(R.id.iv_pic)
        // A non-blank imageUrl is loaded through loadQiniuImage, which hands the address it
        // resolves to Glide, with the file icon shown while loading.
        if (!content?.imageUrl.isNullOrBlank() && iv != null) {
            parentHolder?.context?.let { context ->
                iv.loadQiniuImage(content?.imageUrl ?: "") {
                    Glide.with(context)
                        .load(it)
                        .placeholder(R.mipmap.ic_file_base)
                        .into(iv)
                }
            }
        } else {
            // Clearing first stops a Glide request started for an earlier item on this reused view
            // from landing after the fallback. The fallback is the icon for the suffix, or
            // resource 0 when there is no suffix.
            iv?.let { Glide.with(it).clear(it) }
            holder?.setImageResource(R.id.iv_pic, content?.fileSuffix?.let { it.suffixDrawable() } ?: 0)
        }

        /**
         *@Description: 七牛转成安全的地址
         **/
        holder?.context?.apply {
            this.updateQiniuUrl(content?.fileUrl) {
                // A "richText" entry keeps its fileUrl unchanged because onItemClick passes it to
                // ImJumpUtils.jump. A blank result also leaves the old address in place.
                if(!it.isNullOrBlank() && "richText" != content?.fileSuffix) {
                    content?.fileUrl = it
                }
            }
        }
    }

    /**
     * Every branch returns true, so the tap is always reported as handled.
     */
    override fun onItemClick(
        holder: ViewHolder,
        content: FileMessage?,
        message: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        //语音文件直接播放
        if (content?.isVoice() == true) {
            VoicePlayerActivity.start(holder.context, content.fileUrl ?: "", content.fileTime?.let { it.secondToMinuteTime() })
            return true
        }else if("richText" == content?.fileSuffix) {
            val params = HashMap<String, String>()
            params["familySkip"] = "1"
            ImJumpUtils.jump(content.fileUrl ?: "", holder.context, params)
            return true
        }
        ImPreviewFileActivity.start(holder.context, message.message)
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        content: FileMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // The long press is always consumed, so only the quote event is raised.
        showWindow(content, message, holder?.itemView)
        return true
    }

    private fun showWindow(content: FileMessage?, message: UiMessage?, anchor: View?) {
        val quoteMessage = QuoteMessage(
            content?.fileName ?: "",
            content?.userInfo?.name,
            message?.message?.objectName,
            false,
            message?.message,
            anchor
        )
        // The anchor view travels inside the event so that a subscriber can place its popup
        // against the pressed item.
        LiveEventBus.get<Any>("im_message_long_click").post(quoteMessage)
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        // File messages marked isDestruct are not matched by this provider.
        if (message is FileMessage && !message.isDestruct) {
            return true
        }
        return false
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindViewHolder(holder, message, position, list, listener)
        // Runs after the base binding, so the shared tool sees the item as the superclass left it.
        MessageItemProviderTools.bindViewHolder(mConfig, holder, message, position, list, listener);
    }
}
