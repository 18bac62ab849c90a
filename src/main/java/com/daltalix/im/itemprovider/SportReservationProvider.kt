/*
 * Shows a sport reservation chat message as a card without the content bubble, and gives it an
 * empty summary. The content binder fills the card from the message's extMap, then lets the
 * UiMessage's expansion override type, confirm and reservation time. Type "1" shows the detail
 * group and a confirm status label. Type "2" relabels the time and shows either a status label or
 * an agree button that reports code 10004. On first bind, the time label's layout text is cached
 * in its tag and then restored on every bind, so a reused view drops the adjusted-time title.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.im.R
import com.daltalix.im.databinding.ImSportReservationMessageItemBinding
import com.daltalix.im.message.SportReservationMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class SportReservationProvider : BaseMessageItemProvider<SportReservationMessage>() {

    init {
        // Turns off the content bubble in this provider's config, so the item layout is shown
        // without it.
        mConfig.showContentBubble = false
    }

    /**
     * Always returns empty text, so this message type adds no summary text.
     */
    override fun getSummarySpannable(
        context: Context,
        message: SportReservationMessage
    ): Spannable {
        return SpannableString(
            ""
        )
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        message: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The base binding runs first, and then the shared helper gets the same arguments plus
        // mConfig.
        super.bindViewHolder(holder, message, position, list, listener)
        MessageItemProviderTools.bindViewHolder(
            mConfig,
            holder,
            message,
            position,
            list,
            listener
        )
    }

    override fun isMessageViewType(message: MessageContent): Boolean {
        return message is SportReservationMessage
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_sport_reservation_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: SportReservationMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ) {
        // This shadows holder with its itemView, and nothing is bound when the holder is null. A
        // null message leaves whatever the view showed before.
        val holder = holder?.itemView ?: return
        val binding = ImSportReservationMessageItemBinding.bind(holder)
        message?.let {
            // type, confirm and reservationTime are vars because the expansion may replace them
            // below. Until then, any of them missing from extMap stays null.
            var type: String? = it.extMap?.get("type")?.toString()
            var confirm: String? = it.extMap?.get("confirm")?.toString()
            var reservationTime: String? = it.extMap?.get("reservationTime")?.toString()
            val serviceTypeName: String = it.extMap?.get("serviceTypeName")?.toString().orEmpty()
            val demandRemark: String = it.extMap?.get("demandRemark")?.toString().orEmpty()

            // 加载图标与文本
            if (!it.imageUrl.isNullOrBlank()) {
                // Loading happens only for a non-blank imageUrl; otherwise ivIcon keeps its
                // previous image.
                binding.ivIcon.loadQiniuImage(it.imageUrl ?: "") { model ->
                    Glide.with(binding.ivIcon)
                        .load(model)
                        .placeholder(com.daltalix.common.R.color.color_F7F7F7)
                        .error(R.mipmap.icon_reservation_message_default_img)
                        .centerCrop()
                        .into(binding.ivIcon)
                }
            }
            binding.tvTitle.text = it.title.orEmpty()
            binding.tvContent.text = it.content.orEmpty()
            // 填充服务类型与诉求
            binding.tvServiceTypeValue.text = serviceTypeName
            binding.tvAppealValue.text = demandRemark
            // 有诉求时显示诉求行
            binding.layoutAppeal.visibility = if (demandRemark.isBlank()) View.GONE else View.VISIBLE
            // 默认隐藏按钮
            binding.tvBtn1.visibility = View.GONE
            binding.tvBtn2.visibility = View.GONE

            // 消息扩展中的状态优先于 extMap
            uiMessage?.message?.expansion?.let {
                // When an expansion exists, its values replace these three. A type or time absent
                // from the expansion keeps the extMap value.
                type = it["type"] ?: type
                // Unlike type and time, confirm has no fallback. An expansion without "confirm"
                // sets it to null, so no status label or button appears.
                confirm = it["confirm"]
                reservationTime = it["reservationTime"] ?: reservationTime
            }

            // 预约时间展示
            binding.tvTimeValue.text = reservationTime
            // 恢复布局中的默认时间标题，避免复用时沿用“调整后时间”
            binding.tvTimeLabel.text = binding.tvTimeLabel.tag as? CharSequence
                ?: binding.tvTimeLabel.text.also { label -> binding.tvTimeLabel.tag = label }

            // 根据 type 控制“预约详情”显隐与行内容
            when (type) {
                "1" -> {
                    // In type "1", confirm "-1" shows "待康复师确认" and "1" shows "康复师已确认" on tvBtn1.
                    // Any other value leaves both buttons hidden.
                    binding.groupDetail.visibility = View.VISIBLE
                    if (confirm == "-1") {
                        binding.tvBtn1.visibility = View.VISIBLE
                        binding.tvBtn1.text = "待康复师确认"
                    } else if (confirm == "1") {
                        binding.tvBtn1.visibility = View.VISIBLE
                        binding.tvBtn1.text = "康复师已确认"
                    }
                }
                "2" -> {
                    // 预约时间调整
                    binding.tvTimeLabel.text = "调整后时间"
                    binding.groupDetail.visibility = View.GONE
                    // In type "2", "-1" is the only confirm value that gets an actionable button.
                    // An unmatched value shows no button.
                    when (confirm) {
                        "-1" -> {
                            binding.tvBtn2.visibility = View.VISIBLE
                            binding.tvBtn2.text = "同意调整"
                            // The listener decides what 10004 triggers, and with a null listener
                            // the button does nothing.
                            binding.tvBtn2.setOnClickListener {
                                listener?.onViewClick(
                                    10004,
                                    uiMessage
                                )
                            }
                        }

                        "2" -> {
                            binding.tvBtn1.visibility = View.VISIBLE
                            binding.tvBtn1.text = "已取消"
                        }

                        "1" -> {
                            binding.tvBtn1.visibility = View.VISIBLE
                            binding.tvBtn1.text = "已同意"
                        }
                    }
                }
                else -> {
                    // Any other type, including null, hides the detail group, and both buttons
                    // stay hidden.
                    binding.groupDetail.visibility = View.GONE
                }
            }
        }
    }

    override fun onItemClick(
        holder: ViewHolder,
        imageMessage: SportReservationMessage,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder,
        message: SportReservationMessage,
        uiMessage: UiMessage,
        position: Int,
        list: MutableList<UiMessage>,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return true
    }

}
