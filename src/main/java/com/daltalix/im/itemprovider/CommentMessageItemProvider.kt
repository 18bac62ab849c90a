/*
 * Shows a comment form in the chat list, with three rating bars, a text field and a send control.
 * The framework inflates the form in onCreateMessageContentViewHolder, and bindViewHolder runs the
 * base binding and then the shared MessageItemProviderTools helper. bindMessageContentViewHolder
 * resets the form on each bind. Send only writes a log line, a tap on the item is consumed without
 * any action, and a long press posts a QuoteMessage on an event bus.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRatingBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.R
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.message.CommentMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class CommentMessageItemProvider : BaseMessageItemProvider<CommentMessage>() {

    init {
        // Hides the framework bubble so only the form layout is drawn.
        mConfig.showContentBubble = false

    }

    override fun getSummarySpannable(context: Context?, message: CommentMessage?): Spannable? {

        // Uses the fallback text only when the message or its lastMsgDisplayContent is null.
        val displayMessage: String =
            message?.lastMsgDisplayContent?:"收到一条评论消息"
        return SpannableString(displayMessage)
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_comment_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder?,
        message: CommentMessage,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val rbSpend: AppCompatRatingBar = holder.getView(R.id.rb_spend)
        val rbProfessional: AppCompatRatingBar = holder.getView(R.id.rb_professional)
        val rbAttitude: AppCompatRatingBar = holder.getView(R.id.rb_attitude)
        // Clears all three ratings on each bind, because reused holders would otherwise keep
        // ratings entered for another message.
        rbSpend.rating = 0f
        rbProfessional.rating = 0f
        rbAttitude.rating = 0f

        // Empties the text field for the same reason, so typed text does not appear under a
        // different message.
        holder.setText(R.id.et_msg,"")

        holder.setOnClickListener(R.id.tv_send){
            // The send handler only logs; it neither reads the ratings or text nor reports
            // anything to the listener.
            LogCommon.e("CommentMessage","click send")
        }

    }

    protected override fun onItemLongClick(
        holder: ViewHolder?,
        t: CommentMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        showWindow(t, uiMessage, holder?.itemView)
        return true
    }

    private fun showWindow(
        message: CommentMessage?,
        uiMessage: UiMessage?,
        itemView: View?
    ) {
        val content = QuoteMessage(
            message?.content?:"",
            message?.userInfo?.name,
            uiMessage?.message?.objectName,showCopy = false,message = uiMessage?.message,view = itemView
        )

        // Posts the quote, with copy turned off, to the "im_message_long_click" topic for a
        // subscriber to handle.
        LiveEventBus.get<Any>("im_message_long_click").post(content)
    }


    override fun isMessageViewType(message: MessageContent?): Boolean {
        // Destruct-flagged CommentMessage instances are excluded from this provider.
        return message is CommentMessage && !message.isDestruct
    }

    override fun bindViewHolder(holder: ViewHolder?, uiMessage: UiMessage?, position: Int, list: MutableList<UiMessage?>?, listener: IViewProviderListener<UiMessage?>?) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // The shared helper runs after the base binding; the cast of the list to non-null elements
        // is unchecked.
        MessageItemProviderTools.bindViewHolder(mConfig,holder, uiMessage, position, list as MutableList<UiMessage>?, listener)
    }

    protected override fun onItemClick(
        holder: ViewHolder,
        imageMessage: CommentMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning true consumes the tap, so no default item-click handling runs.
        return true
    }
}
