/*
 * Extends the library's high-quality voice message row and narrows the voice bubble to a width
 * derived from the recorder's maximum duration. It also swaps the stored fileUrl for the address
 * given by updateQiniuUrl. Taps keep the library behaviour. A long press instead posts a
 * QuoteMessage with empty text on the "im_message_long_click" LiveEventBus channel. The
 * conversation summary is the voice string resource plus the text from msgSuffixProcess.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.fix.qiniu.updateQiniuUrl
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.utils.msgSuffixProcess
import io.rong.imkit.R
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider
import io.rong.imkit.manager.AudioRecordManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.message.HQVoiceMessage

class MyHQVoiceMessageItemProvider : HQVoiceMessageItemProvider() {

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder?,
        vHolder: ViewHolder?,
        iMessageContent: HQVoiceMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ) {
        // 调用父类方法
        super.bindMessageContentViewHolder(viewHolder, vHolder, iMessageContent, uiMessage, position, list, iViewProviderListener)
        // 自定义控件逻辑
        LogCommon.w("HQVoiceMessageItem", "MyHQVoiceMessageItemProvider")

        // 按最大录音时长限制语音气泡宽度
        var maxWidth = 70 + 240 * (134 / AudioRecordManager.getInstance().maxVoiceDuration)
        // The cap only shrinks the width the superclass set, never widens it. With Int division, a
        // maximum duration of 60 gives 134 / 60 = 2 and a cap of 70 + 480 = 550. Any duration
        // above 134 gives a cap of 70, and a duration of 0 throws ArithmeticException. The !!
        // throws when viewHolder is null.
        val contentView: View = viewHolder!!.getView(R.id.rc_voice_bg)
        if (contentView.layoutParams.width > maxWidth) {
            contentView.layoutParams.width = maxWidth
        }
        viewHolder.context?.run {
            // The Uri is turned into a string for the lookup, and a non-blank result is parsed
            // back into the message, so later playback of this content object uses the new
            // address.
            this.updateQiniuUrl(iMessageContent?.fileUrl?.toString()) {
                if(!it.isNullOrBlank()) {
                    iMessageContent?.fileUrl = Uri.parse(it)
                }
            }
        }
    }

    /**
     * Kept only as a pass-through, so a tap still uses the library's playback.
     */
    override fun onItemClick(
        viewHolder: ViewHolder?,
        iMessageContent: HQVoiceMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // 调用父类方法
        return super.onItemClick(viewHolder, iMessageContent, uiMessage, position, list, iViewProviderListener)
    }

    /**
     * The quote text is empty because a voice message has no text to quote. Returning true stops
     * the library's own long-press handling.
     */
    override fun onItemLongClick(
        viewHolder: ViewHolder?,
        iMessageContent: HQVoiceMessage?,
        uiMessage: UiMessage?,
        position: Int,
        uiMessageList: MutableList<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // 自定义控件逻辑
        val quoteMessage = QuoteMessage("", iMessageContent?.userInfo?.name,
            uiMessage?.message?.objectName, false, uiMessage?.message, viewHolder?.itemView)
        LiveEventBus.get<Any>("im_message_long_click").post(quoteMessage)

        return true
    }

    override fun getSummarySpannable(context: Context?, hqVoiceMessage: HQVoiceMessage?): Spannable {
        // The !! throws if context is null. The hqVoiceMessage name may be null and is passed
        // straight to msgSuffixProcess.
        val content = context!!.getString(com.daltalix.im.R.string.rc_conversation_summary_content_voice) + msgSuffixProcess(hqVoiceMessage?.name);
        return SpannableString(content);
    }
}
