/*
 * Renders a follow-up chat message as a card without the default content bubble, showing a title
 * and up to two buttons in the message list. The framework uses isMessageViewType to match this
 * provider, then inflates the card layout in onCreateMessageContentViewHolder. bindViewHolder adds
 * the shared MessageItemProviderTools binding on top of the base binding. Button taps go to the
 * list listener, each button with its own view-click code. The buttons stay hidden once a
 * "clicked" value of "1" is found, either in the message expansion or in the message itself.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.daltalix.im.R
import com.daltalix.im.databinding.ImWanfaFollowUpMessageItemBinding
import com.daltalix.im.message.WanFaFollowUpMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class WanFaFollowUpProvider : BaseMessageItemProvider<WanFaFollowUpMessage>() {

    /**
     * This is set once at construction, before any binding reads mConfig, so it applies to every
     * message this provider draws.
     */
    init {
        //disable content bubble
        mConfig.showContentBubble = false
    }

    /**
     * 设置在会话界面和最近会话中该消息显示的内容
     *
     * @param context 应用上下文
     * @param message 消息类
     * @return 消息内容。
     */
    override fun getSummarySpannable(context: Context?, message: WanFaFollowUpMessage?): Spannable {
        // If the message or its lastMsgDisplayContent is null, the fixed label is used; an empty
        // string is kept as it is.
        val text = message?.lastMsgDisplayContent ?: "[问诊追问]"
        return SpannableString(text)
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // The helper receives the same mConfig, so the bubble setting from init also applies
        // there; it runs after the base binding.
        MessageItemProviderTools.bindViewHolder(mConfig, holder, uiMessage, position, list, listener)
    }

    override fun isMessageViewType(message: MessageContent): Boolean {
        return message is WanFaFollowUpMessage
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, position: Int): ViewHolder {
        // attachToRoot is false because the list adapter attaches the view itself.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_wanfa_follow_up_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: WanFaFollowUpMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Without an item view or a message, the method returns without binding anything.
        val itemView = holder?.itemView ?: return
        if (message == null) return
        val binding = ImWanfaFollowUpMessageItemBinding.bind(itemView)
        binding.tvTitle.text = message.content ?: ""

        //判断是否已经点击过,优先取扩展字段中的状态
        val clicked = uiMessage?.message?.expansion
            ?.get("clicked")
            ?.takeIf { !it.isNullOrBlank() }
            ?: message.clicked
        // Only an exact "1" counts as clicked. Example: an expansion value of "0" overrides a
        // message.clicked of "1", so the buttons show. A blank expansion value falls back to
        // message.clicked.
        val isClicked = clicked == "1"

        // Trimming means a label made only of spaces becomes empty, and its button is hidden.
        val left = (message.leftButtonText ?: "").trim()
        val right = (message.rightButtonText ?: "").trim()
        val hasLeft = left.isNotEmpty()
        val hasRight = right.isNotEmpty()
        // Example: left "OK" and right "" shows the row with only the left button. If the message
        // was clicked, or both labels are empty, the whole row is hidden.
        binding.llBtn.isVisible = !isClicked && (hasLeft || hasRight)

        binding.tvBtnLeft.text = left
        binding.tvBtnLeft.isVisible = hasLeft
        // Listeners are set again on every bind so they capture the uiMessage of this position.
        // The listener tells the two buttons apart only by code, 10010 or 10011.
        binding.tvBtnLeft.setOnClickListener {
            listener?.onViewClick(10010, uiMessage)
        }
        binding.tvBtnRight.text = right
        binding.tvBtnRight.isVisible = hasRight
        binding.tvBtnRight.setOnClickListener {
            listener?.onViewClick(10011, uiMessage)
        }
    }

    /**
     * Returning true marks the tap as handled, so the card itself does nothing when tapped.
     */
    override fun onItemClick(
        holder: ViewHolder,
        message: WanFaFollowUpMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // 点击不做处理
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder,
        message: WanFaFollowUpMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // 不允许长按复制和转发
        return true
    }
}
