/*
 * Shows a check-type chat message using a fixed layout and binds no message data into it. The
 * framework inflates the view in onCreateMessageContentViewHolder, and bindViewHolder adds the
 * shared MessageItemProviderTools binding. A long press posts a QuoteMessage on an event bus,
 * while a plain tap is left to the default handling.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.im.R
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.message.CheckMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class CheckMessageItemProvider : BaseMessageItemProvider<CheckMessage>() {

    init {
        // Turns off the framework bubble so only the inflated layout is drawn.
        mConfig.showContentBubble = false

    }

    override fun getSummarySpannable(context: Context?, message: CheckMessage?): Spannable? {

        // Falls back to fixed text only when the message or its lastMsgDisplayContent is null.
        val displayMessage: String =
            message?.lastMsgDisplayContent?:"请核对您的信息"
        return SpannableString(displayMessage)
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_check_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    /**
     * The body is empty, so the layout shows whatever its static content is for every message.
     */
    override fun bindMessageContentViewHolder(holder: ViewHolder?, parentHolder: ViewHolder?, message: CheckMessage?, uiMessage: UiMessage?, position: Int, list: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?) {


    }

    override fun onItemClick(holder: ViewHolder, imageMessage: CheckMessage?, uiMessage: UiMessage, position: Int, list: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?): Boolean {
        // Returning false reports the click as not consumed.
        return false
    }

    override fun onItemLongClick(holder: ViewHolder?, t: CheckMessage?, uiMessage: UiMessage?, position: Int, list: List<UiMessage>?, listener: IViewProviderListener<UiMessage>?): Boolean {
        showWindow(t,uiMessage,holder?.itemView)
        return true
    }

    private fun showWindow(
        message: CheckMessage?,
        uiMessage: UiMessage?,
        itemView: View?
    ) {
        val content = QuoteMessage(
            message?.content?:"",
            message?.userInfo?.name,
            uiMessage?.message?.objectName,showCopy = false,message = uiMessage?.message,view = itemView
        )

        // Posts the quote, with copy turned off, to the "im_message_long_click" topic, where a
        // subscriber decides what to show.
        LiveEventBus.get<Any>("im_message_long_click").post(content)
    }


    override fun isMessageViewType(message: MessageContent?): Boolean {
        // Destruct-flagged CheckMessage instances are not claimed by this provider.
        return message is CheckMessage && !message.isDestruct
    }

    override fun bindViewHolder(holder: ViewHolder?, uiMessage: UiMessage?, position: Int, list: MutableList<UiMessage?>?, listener: IViewProviderListener<UiMessage?>?) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // Runs after the base binding; the cast to non-null list elements is unchecked.
        MessageItemProviderTools.bindViewHolder(mConfig,holder, uiMessage, position, list as MutableList<UiMessage>?, listener)
    }
}
