/*
 * Shows a psychology counseling reservation message as a card with an image, a title, a subtitle
 * and at most one status or action button. The card's type and confirm state start from the
 * message's extMap and are replaced from the message expansion when one exists. The two values
 * together pick which button appears; for type 2 awaiting confirmation, the confirm button
 * forwards the tap to the list listener with code 10003. Taps on the card itself and long presses
 * are consumed with no action.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.im.R
import com.daltalix.im.databinding.ImPsychologyReservationMessageItemBinding
import com.daltalix.im.message.PsychologyReservationMessage

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/**
 * Desc: 心理咨询预约
 */
class PsychologyReservationProvider : BaseMessageItemProvider<PsychologyReservationMessage>() {

    init {
        // The card is shown without the kit's content bubble, and this mConfig is also passed to
        // MessageItemProviderTools.bindViewHolder.
        mConfig.showContentBubble = false
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is PsychologyReservationMessage
    }

    /**
     * 获取会话列表中的消息内容
     *
     * @param context context
     * @param message message
     * @return 空内容
     */
    override fun getSummarySpannable(
        context: Context?,
        message: PsychologyReservationMessage?
    ): Spannable {
        return SpannableString("")
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        MessageItemProviderTools.bindViewHolder(
            mConfig,
            holder,
            uiMessage,
            position,
            list,
            listener
        )
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.im_psychology_reservation_message_item, parent,false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: PsychologyReservationMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        holder?.itemView?.let {
            val binding = ImPsychologyReservationMessageItemBinding.bind(it)
            Log.e("qqzzxx", "PsychologyReservationProvider，message: ${message?.toJson()}")
            message?.apply {
                // Both values are read from extMap as strings and stay null when extMap or the key
                // is missing, which leads to no button.
                var messageType= extMap?.get("type")?.toString()
                var messageState= extMap?.get("confirm")?.toString()
                // 1：图片
                imageUrl?.let { url ->
                    if (url.isNotBlank()) {
                        // Only non-blank URLs are loaded; loadQiniuImage hands a value to the
                        // callback, which Glide loads with a grey placeholder, a default image on
                        // error and fitCenter scaling.
                        binding.ivIcon.loadQiniuImage(imageUrl ?: ""){
                            Glide.with(binding.ivIcon)
                                .load(it)
                                .placeholder(com.daltalix.common.R.color.color_F7F7F7)
                                .error(R.mipmap.icon_reservation_message_default_img)
                                .fitCenter()
                                .into(binding.ivIcon)
                        }
                    }
                }

                // 2：主标题
                binding.tvTitle.text = title ?: ""

                // 3：副标题
                binding.tvContent.text = content ?: ""

                // 4：按钮
                binding.tvBtn1.visibility = View.GONE
                // Both buttons are reset to GONE first because rows are recycled; only the
                // matching branch below turns one back on.
                binding.tvBtn2.visibility = View.GONE
                Log.e("qqzzxx","PsychologyReservationProvider，expansion: ${uiMessage?.message?.expansion?.toJson()}")
                // 消息扩展中的状态优先
                if (uiMessage?.message?.expansion != null) {
                    messageType = uiMessage?.message?.expansion?.get("type") ?: messageType
                    messageState = uiMessage?.message?.expansion?.get("confirm")
                }


                // Type 1 with confirm -1 shows 待心理咨询师确认 in tvBtn1; type 2 with confirm -1 shows a
                // clickable 确认 in tvBtn2; type 2 with confirm 1 shows 已确认 in tvBtn1. Any other
                // pair shows no button.
                if(messageType == "1"){
                    if (messageState == "-1") { // 待确认
                        binding.tvBtn1.visibility = View.VISIBLE
                        binding.tvBtn1.text = "待心理咨询师确认"
                    }else if(messageState == "1"){// 已确认
                        binding.tvBtn1.visibility = View.VISIBLE
                        binding.tvBtn1.text = "心理咨询师已确认"
                    }
                }else if(messageType == "2"){
                    if (messageState == "-1") { // 待确认
                        binding.tvBtn2.visibility = View.VISIBLE
                        binding.tvBtn2.text = "确认"
                        binding.tvBtn2.setOnClickListener {
                            // The click is passed on with code 10003 and this uiMessage; whatever
                            // handles the listener decides what confirming does.
                            listener?.onViewClick(10003, uiMessage)
                        }
                    }else if(messageState == "1"){// 已确认
                        binding.tvBtn1.visibility = View.VISIBLE
                        binding.tvBtn1.text = "已确认"
                    }
                }
            }
        }
    }

    /**
     * 点击事件
     */
    override fun onItemClick(
        holder: ViewHolder,
        imageMessage: PsychologyReservationMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {

        // The tap on the card is consumed with no action.
        return true
    }

    /**
     * 长按事件
     */
    override fun onItemLongClick(
        holder: ViewHolder?,
        content: PsychologyReservationMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        return true
    }
}
