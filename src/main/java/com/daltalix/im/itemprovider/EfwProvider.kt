/*
 * Shows EfwMessage items in the chat list as a card layout without the kit's content bubble, and
 * handles taps on them. bindViewHolder runs the base binding and then the shared
 * MessageItemProviderTools binding. Content binding fills the view made by
 * onCreateMessageContentViewHolder with an image, a title, a date and up to six value fields taken
 * from the message's efwlist. A tap opens an in-app web page with host and token query parameters.
 * A long press posts a QuoteMessage on the "im_message_long_click" event bus.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.web.WebActivity
import com.daltalix.im.R
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.databinding.ImEfwCommentMessageItemBinding
import com.daltalix.im.message.EfwMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class EfwProvider : BaseMessageItemProvider<EfwMessage>() {

    init {
        // Set once per provider instance, so every item this provider binds is drawn without the
        // kit's content bubble.
        mConfig.showContentBubble = false
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        // Only EfwMessage content is claimed by this provider.
        return message is EfwMessage
    }

    override fun getSummarySpannable(context: Context?, message: EfwMessage?): Spannable {
        // A null message or a null lastMsgDisplayContent gives an empty summary instead of null.
        return SpannableString(message?.lastMsgDisplayContent ?: "")
    }

    override fun bindViewHolder(
        viewHolder: ViewHolder?,
        t: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Base binding runs first, then the shared helper binds with this provider's mConfig and
        // the same arguments.
        super.bindViewHolder(viewHolder, t, position, list, listener)
        MessageItemProviderTools.bindViewHolder(mConfig, viewHolder, t, position, list, listener)
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        // attachToRoot is false because the list attaches the view itself; passing parent still
        // lets the layout root's XML layout params apply.
        val view = layoutInflater.inflate(R.layout.im_efw_comment_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder?,
        parentViewHolder: ViewHolder?,
        message: EfwMessage?,
        model: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        viewHolder?.itemView?.let {
            // The binding is rebuilt from the item view on every bind; bind() only looks up the
            // existing child views.
            val binding = ImEfwCommentMessageItemBinding.bind(it)
            // 主要内容相关
            message?.imageUrl?.let { url ->
                if (url.isNotBlank()) {
                    // Only non-blank URLs are loaded; the grey placeholder shows while the request
                    // is pending, and the image is centre-cropped into ivPic.
                    Glide
                        .with(binding.ivPic)
                        .load(url)
                        .placeholder(com.daltalix.common.R.color.color_F7F7F7)
                        .centerCrop()
                        .into(binding.ivPic)
                }
            }
            binding.tvFileName.text = message?.title ?: ""
            // 测量时间
            val dateTime = message?.extMap?.get("date")
            binding.tvEfwTime.text = "测量时间：${dateTime}"
            // efw 相关
            binding.tvWeek.text = ""
            binding.tvEfw.text = ""
            binding.tvEfwBpd.text = ""
            binding.tvEfwHc.text = ""
            binding.tvEfwFl.text = ""
            binding.tvEfwAc.text = ""
            // Each entry is routed by its type string. Unknown types are ignored, and a repeated
            // type overwrites the earlier one. For example, a single entry of type "bpd" with
            // value "8.9" and no color fills only tvEfwBpd, with "8.9" in #666666.
            message?.efwlist?.forEach { bean ->
                when (bean.type) {
                    "week" -> {
                        binding.tvWeek.text = "${bean.value}"
                    }
                    "efw" -> {
                        // One line is built from the fixed label, then the value, then three
                        // spaces and errorMsg (empty when null), with colours taken through
                        // isEmptyColor(bean.color).
                        binding.tvEfw.text = SpanUtils()
                            .append("估重（EFW）")
                            .append("${bean.value}")
                            .setForegroundColor(Color.parseColor(isEmptyColor(bean.color)))
                            .append("   ${bean.errorMsg ?: ""}")
                            .setForegroundColor(Color.parseColor(isEmptyColor(bean.color)))
                            .create()
                    }
                    "bpd" -> {
                        binding.tvEfwBpd.text = SpanUtils()
                            .append("${bean.value}")
                            .setForegroundColor(Color.parseColor(isEmptyColor(bean.color)))
                            .create()
                    }
                    "hc" -> {
                        binding.tvEfwHc.text = SpanUtils()
                            .append("${bean.value}")
                            .setForegroundColor(Color.parseColor(isEmptyColor(bean.color)))
                            .create()
                    }
                    "fl" -> {
                        binding.tvEfwFl.text = SpanUtils()
                            .append("${bean.value}")
                            .setForegroundColor(Color.parseColor(isEmptyColor(bean.color)))
                            .create()
                    }
                    "ac" -> {
                        binding.tvEfwAc.text = SpanUtils()
                            .append("${bean.value}")
                            .setForegroundColor(Color.parseColor(isEmptyColor(bean.color)))
                            .create()
                    }
                }
            }
        }
    }


    /**
     * A null or empty color falls back to "#666666"; any other string is returned unchanged and
     * goes straight into Color.parseColor. For example, null gives "#666666" and "#FF0000" gives
     * "#FF0000".
     */
    fun isEmptyColor(color: String?):String {
        if (TextUtils.isEmpty(color)) {
            return "#666666"
        }
        color?.let {
            return it
        }
        return "#666666"
    }

    override fun onItemClick(
        viewHolder: ViewHolder,
        imageMessage: EfwMessage?,
        message: UiMessage,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Starts from the "#/efwRecord" route, then adds the app's netHost as "url" and the
        // account token, prefixed with "Bearer ", as "token" before opening the page in
        // WebActivity.
        val url = Constant.getFullPath("#/efwRecord")
        val url1 = HttpUriUtils.parse(url)
        url1.putQuery("url", BaseApplication.instance.netHost)
        url1.putQuery("token", "Bearer ${AccountHelper.token}")
        WebActivity.start(viewHolder.context, url1.urlString)
        return true
    }

    override fun onItemLongClick(
        viewHolder: ViewHolder?,
        pullMessage: EfwMessage?,
        message: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning true reports the long press as handled here.
        showWindow(pullMessage, message, viewHolder?.itemView)
        return true
    }

    private fun showWindow(
        content: EfwMessage?,
        messageModel: UiMessage?,
        view: View?
    ) {
        // Missing content becomes an empty string, while the sender name and object name stay
        // nullable; the underlying message and the item view travel with the quote.
        val quoteMessage = QuoteMessage(
            content?.content ?: "",
            content?.userInfo?.name,
            messageModel?.message?.objectName,
            false,
            messageModel?.message,
            view
        )
        // Any observer of the "im_message_long_click" channel receives this QuoteMessage.
        LiveEventBus.get<Any>("im_message_long_click").post(quoteMessage)
    }
}
