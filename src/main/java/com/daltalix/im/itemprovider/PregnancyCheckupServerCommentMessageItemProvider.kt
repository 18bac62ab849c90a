/*
 * Shows a chat message that asks the current user to rate a service as satisfied or unsatisfied,
 * drawn inside the message list without a content bubble. Binding reads the message's "userId",
 * the "isSatisfied" entry in the UiMessage expansion map, and the message's sent time. A stored
 * "0" or "1" shows the chosen answer with both buttons disabled. Any other case goes to
 * isOverTime, which enables the buttons only within 48 hours of sending. Button taps and long
 * presses are not handled here; they are posted on LiveEventBus channels for listeners elsewhere.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.im.R
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.databinding.ImPregnancyCheckupServerCommentMessageItemBinding
import com.daltalix.im.message.PregnancyCheckupServerCommentMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class PregnancyCheckupServerCommentMessageItemProvider() :
    BaseMessageItemProvider<PregnancyCheckupServerCommentMessage>() {


    init {
        // With the SDK bubble turned off, the inflated layout supplies the message's whole visual
        // frame.
        mConfig.showContentBubble = false
    }

    /**
     * 是否是这个 ItemProvider 可以处理的 Message 类型，如果是则返回 true，反之则返回 false。
     */
    override fun isMessageViewType(message: MessageContent?): Boolean {
        // Only PregnancyCheckupServerCommentMessage content matches, so the bind methods below
        // always receive that type.
        return message is PregnancyCheckupServerCommentMessage
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // This runs after the base binding, with the same arguments plus this provider's mConfig.
        MessageItemProviderTools.bindViewHolder(
            mConfig,
            holder,
            uiMessage,
            position,
            list,
            listener
        )
    }

    /**
     * 创建 MessageContentViewHolder
     */
    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        position: Int
    ): ViewHolder? {
        // attachToRoot is false, so the list attaches the returned view itself.
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_pregnancy_checkup_server_comment_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    /**
     * 绑定 MessageContentViewHolder，在内容区域展现自定义的消息内容
     */
    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: PregnancyCheckupServerCommentMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        holder?.itemView?.let {
            // A fresh view binding is created over the item view on every bind; none is stored on
            // the holder.
            val binding = ImPregnancyCheckupServerCommentMessageItemBinding.bind(it)
            // mine is true when the message map's "userId" equals AccountHelper.userId; a map
            // without that key compares "" instead. Both click lambdas capture it, so taps by
            // anyone else post nothing.
            val mine =
                (message?.let { it ->
                    it.map?.let { map -> map["userId"] ?: "" }
                }) == AccountHelper.userId
            // Forces the known-content layout to show and collapses unKnowLayout to zero width.
            binding.rlContent.visibility = View.VISIBLE
            binding.unKnowLayout.visibility = View.GONE
            binding.unKnowLayout.layoutParams.width = 0
            binding.content.text = message?.content
            // The tag holds this bind's uiMessage, and the listener reads it back through it.tag.
            // Receivers get Pair(uiMessage, 1) for satisfied and Pair(uiMessage, 0) for
            // unsatisfied.
            binding.btnSatisfied.tag = uiMessage
            binding.btnSatisfied.setOnClickListener {
                if (mine) {
                    LiveEventBus.get<Any>("im_message_pregnancycheck_server_comment_btn_click")
                        .post(Pair(it.tag, 1))
                }
            }

            binding.btnUnSatisfied.tag = uiMessage
            binding.btnUnSatisfied.setOnClickListener {
                if (mine) {
                    LiveEventBus.get<Any>("im_message_pregnancycheck_server_comment_btn_click")
                        .post(Pair(it.tag, 0))
                }
            }

            //恢复默认状态
            binding.commented.visibility = View.GONE

            // Both buttons go back to visible, grey and unselected before branching, so a reused
            // view does not keep another message's selection. Enabled state is not reset here, but
            // every path below sets it.
            binding.tvSatisfied.setTextColor(Color.parseColor("#FF999999"))
            binding.ivSatisfied.setImageResource(R.mipmap.ic_chat_item_unsatisfied)
            binding.btnSatisfied.setBackgroundResource(R.mipmap.ic_btn_un_select_satisfied_bg)
            binding.btnSatisfied.visibility = View.VISIBLE

            binding.tvUnSatisfied.setTextColor(Color.parseColor("#FF999999"))
            binding.ivUnSatisfied.setImageResource(R.mipmap.ic_chat_item_unsatisfied)
            binding.btnUnSatisfied.setBackgroundResource(R.mipmap.ic_btn_un_select_satisfied_bg)
            binding.btnUnSatisfied.visibility = View.VISIBLE

            // The stored answer lives in the UiMessage expansion map under "isSatisfied".
            val expansionEs = uiMessage?.getExpansion()
            if (expansionEs.isNullOrEmpty() || !expansionEs.containsKey("isSatisfied")) {
                binding.isOverTime(uiMessage)
            } else {
                try {
                    val isSatisfied = expansionEs["isSatisfied"]
                    // Buttons are locked once an answer exists; only the fallback isOverTime call
                    // below can enable them again.
                    binding.btnSatisfied.isEnabled = false
                    binding.btnUnSatisfied.isEnabled = false
                    // A null value matches neither "0" nor "1" and falls to the last branch.
                    if (isSatisfied.equals("0")) {
                        //不满意
                        binding.commented.visibility = View.VISIBLE
                        binding.btnSatisfied.visibility = View.GONE
                        binding.btnUnSatisfied.visibility = View.VISIBLE

                        // For "0", only the unsatisfied button stays visible, with highlight text
                        // and the selected background; the "1" branch mirrors this for the
                        // satisfied button.
                        binding.tvUnSatisfied.setTextColor(Color.parseColor("#FFFF406F"))
                        binding.ivUnSatisfied.setImageResource(R.mipmap.ic_chat_item_unsatisfied)
                        binding.btnUnSatisfied.setBackgroundResource(R.mipmap.ic_btn_select_satisfied_bg)
                    } else if (isSatisfied.equals("1")) {
                        //非常满意、比较满意
                        binding.commented.visibility = View.VISIBLE
                        binding.btnSatisfied.visibility = View.VISIBLE
                        binding.btnUnSatisfied.visibility = View.GONE

                        binding.tvSatisfied.setTextColor(Color.parseColor("#FFFF406F"))
                        binding.ivSatisfied.setImageResource(R.mipmap.ic_chat_item_satisfied)
                        binding.btnSatisfied.setBackgroundResource(R.mipmap.ic_btn_select_satisfied_bg)
                    } else {
                        // Any other stored value is handled as if no answer exists.
                        binding.isOverTime(uiMessage)
                    }
                } catch (e: Exception) {
                } finally {

                }

            }
        }
    }

    /**
     * As an extension on the binding, this reads the views directly. It sets isEnabled in both
     * branches, so callers need not set it.
     */
    fun ImPregnancyCheckupServerCommentMessageItemBinding.isOverTime(uiMessage: UiMessage?) {
        // The limit 48*60*60*1000 is 172,800,000 ms and fits in an Int. A message sent 50 hours
        // ago gives 180,000,000 ms, so both buttons grey out. A missing sentTime counts as 0, so
        // the elapsed time is the whole current clock value and the buttons are always disabled.
        if (System.currentTimeMillis() - (uiMessage?.sentTime ?: 0L) > (48 * 60 * 60 * 1000)) {
            btnSatisfied.isEnabled = false
            btnUnSatisfied.isEnabled = false

            tvSatisfied.setTextColor(Color.parseColor("#999999"))
            tvUnSatisfied.setTextColor(Color.parseColor("#999999"))

            btnSatisfied.setBackgroundResource(R.mipmap.ic_btn_un_select_satisfied_bg)
            btnUnSatisfied.setBackgroundResource(R.mipmap.ic_btn_un_select_satisfied_bg)

            ivUnSatisfied.setImageResource(R.mipmap.ic_unsatisfied_unenable)
            ivSatisfied.setImageResource(R.mipmap.ic_satisfied_unenable)
        } else {
            //恢复默认状态
            commented.visibility = View.GONE

            // Inside the window, both buttons are visible and enabled and the commented marker is
            // hidden, whatever state the view had before.
            btnSatisfied.visibility = View.VISIBLE
            btnUnSatisfied.visibility = View.VISIBLE

            btnSatisfied.isEnabled = true
            btnUnSatisfied.isEnabled = true

            tvSatisfied.setTextColor(Color.parseColor("#999999"))
            tvUnSatisfied.setTextColor(Color.parseColor("#999999"))

            btnSatisfied.setBackgroundResource(R.mipmap.ic_btn_un_select_satisfied_bg)
            btnUnSatisfied.setBackgroundResource(R.mipmap.ic_btn_un_select_satisfied_bg)

            ivUnSatisfied.setImageResource(R.mipmap.ic_chat_item_unsatisfied)
            ivSatisfied.setImageResource(R.mipmap.ic_chat_item_satisfied)
        }
    }

    /**
     * 当点击消息内容后执行此方法
     *
     * @return 返回true，SDK不做消息点击的后续处理
     */
    override fun onItemClick(
        holder: ViewHolder,
        imageMessage: PregnancyCheckupServerCommentMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Taps on the content do nothing; rating happens only through the two buttons.
        return true
    }

    /**
     * 当长按消息内容时执行此方法
     */
    override fun onItemLongClick(
        holder: ViewHolder?,
        message: PregnancyCheckupServerCommentMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // The long press is forwarded as a quote request instead of being handled here.
        showWindow(message, uiMessage, holder?.itemView)
        return true
    }

    /**
     * 消息的摘要文字
     */
    override fun getSummarySpannable(
        context: Context?,
        message: PregnancyCheckupServerCommentMessage?
    ): Spannable? {
        val mine =
            (message?.let { it ->
                it.map?.let { map -> map["userId"] ?: "" }
            }) == AccountHelper.userId
        // The summary is the same fixed text for every message and user.
        return SpannableString("天使医生VIP孕产服务满意度调查")
    }

    private fun showWindow(
        message: PregnancyCheckupServerCommentMessage?,
        uiMessage: UiMessage?,
        v: View?
    ) {
        // A null content becomes an empty quote text.
        val text = message?.content ?: ""
        val userName = message?.userInfo?.name
        // The third QuoteMessage argument receives the message's objectName.
        val senderId = uiMessage?.message?.objectName
        // The QuoteMessage also carries the raw Message and the pressed view, so a listener can
        // position a window next to that view.
        val message =
            QuoteMessage(text, userName, senderId, false, uiMessage?.message, v)
        // Posting to "im_message_long_click" hands the quote to whatever observes that channel.
        LiveEventBus.get<Any>("im_message_long_click").post(message)
    }
}
