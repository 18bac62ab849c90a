/*
 * Renders one chat message type as a card in the conversation list, with no content bubble around
 * it. The layout is inflated once per holder and rebound for each message. Each bind resolves
 * title, content, remark, status and button text from the message plus its expansion. Then the
 * status string alone picks the badge, the waiting animation, the button style and whether the
 * button opens the detail screen. Taps and long presses on the item itself are reported as
 * handled; only the button navigates.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.daltalix.common.ext.dp2px
import com.daltalix.im.R
import com.daltalix.im.databinding.ImWanfaConsultationCardMessageItemBinding
import com.daltalix.im.message.WanFaConsultationCardMessage
import com.daltalix.im.ui.wanfa.WanFaConsultationCardActivity
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class WanFaConsultationCardProvider : BaseMessageItemProvider<WanFaConsultationCardMessage>() {
    init {
        // 卡片自带背景，不显示内容气泡
        mConfig.showContentBubble = false
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is WanFaConsultationCardMessage
    }

    override fun getSummarySpannable(context: Context?, data: WanFaConsultationCardMessage?): Spannable {
        // Falls back to the fixed placeholder when the message is null or has no
        // lastMsgDisplayContent.
        return SpannableString(data?.lastMsgDisplayContent ?: "[问诊卡片]")
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        data: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        super.bindViewHolder(holder, data, position, list, listener)
        // Runs after the base binding and receives the same mConfig that init adjusted.
        MessageItemProviderTools.bindViewHolder(mConfig, holder, data, position, list, listener)
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_wanfa_consultation_card_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        data: WanFaConsultationCardMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ) {
        // A null holder or null message leaves the reused view exactly as it was last bound.
        val root = holder?.itemView ?: return
        val msg = data ?: return
        val binding = ImWanfaConsultationCardMessageItemBinding.bind(root)

        // 1. 渲染文案，展示状态由消息扩展信息解析得到。
        val expansion = uiMessage?.message?.expansion
        // The display comes from the message together with its expansion, so the same message can
        // render a different state after its expansion changes.
        val display = msg.resolveDisplay(expansion)
        binding.tvTitle.text = display.title
        binding.tvContent.text = display.content
        binding.tvRemark.text = display.remark
        // 备注不展示。
        binding.tvRemark.visibility = View.GONE

        // 2. 状态为 "1" 时展示等待回复和三点动画。
        bindBadge(binding, display.cardStatus)
        // cardStatus is a nullable string compared by equality, so null or any value other than
        // "1" hides the waiting row.
        val isWaiting = display.cardStatus == "1"
        binding.layoutWaitingReply.visibility = if (isWaiting) View.VISIBLE else View.GONE
        if (isWaiting) {
            binding.viewWaitingDots.playAnimation()
        } else {
            // Views are recycled, so a holder that played the dots for an earlier "1" card must
            // stop them here.
            binding.viewWaitingDots.cancelAnimation()
        }

        // 3. 状态为 "3" 时隐藏按钮，其余状态展示按钮并可跳转详情；状态 "2" 使用取消样式。
        binding.layoutBtn.setOnClickListener(null)
        // Returning here skips the button styling and the new listener.
        if (display.cardStatus == "3") {
            binding.layoutBtn.visibility = View.GONE
            return
        }

        binding.layoutBtn.visibility = View.VISIBLE
        if (display.cardStatus == "2") {
            showCanceledButton(binding, display.buttonText)
        } else {
            showPrimaryButton(binding, display.buttonText)
        }

        // A missing uId becomes an empty string before it reaches the detail screen.
        val messageUid = uiMessage?.message?.uId.orEmpty()
        // The lambda captures the message and the status as of this bind.
        binding.layoutBtn.setOnClickListener { itemView ->
            WanFaConsultationCardActivity.start(itemView.context, msg, messageUid, display.cardStatus)
        }
    }

    // 状态 "0" 使用消息角标，其余状态使用问诊角标，尺寸和边距随之变化
    private fun bindBadge(
        binding: ImWanfaConsultationCardMessageItemBinding,
        cardStatus: String?
    ) {
        // Here the flag is true for status "0", not for the "1" used by the waiting row above.
        val isWaiting = cardStatus == "0"
        binding.ivIcon.setImageResource(
            if (isWaiting) {
                R.mipmap.bg_wanfa_consultation_message_badge
            } else {
                R.mipmap.bg_wanfa_consultation_ask_badge
            }
        )

        // For example, "0" gives a 40×40 dp badge with 14 dp end and top margins, while "1" gives
        // 54×60 dp with both margins set to 0. Setting both sizes on every bind keeps recycled
        // views from keeping the other badge's size.
        val width = if (isWaiting) 40f else 54f
        val height = if (isWaiting) 40f else 60f
        val margin = if (isWaiting) 14f else 0f
        binding.ivIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.width = width.dp2px()
            this.height = height.dp2px()
            marginEnd = margin.dp2px()
            topMargin = margin.dp2px()
        }
    }

    private fun showPrimaryButton(
        binding: ImWanfaConsultationCardMessageItemBinding,
        text: String
    ) {
        // The primary style shows the arrow, and the canceled style hides it. Both styles set the
        // background, text color and text, so either one fully overrides the other on a recycled
        // view.
        binding.layoutBtn.setBackgroundResource(R.drawable.bg_wanfa_btn_primary_light)
        binding.tvBtnText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.wanfa_primary))
        binding.tvBtnText.text = text
        binding.ivBtnArrow.visibility = View.VISIBLE
    }

    private fun showCanceledButton(
        binding: ImWanfaConsultationCardMessageItemBinding,
        text: String
    ) {
        binding.layoutBtn.setBackgroundResource(R.drawable.bg_wanfa_btn_canceled)
        binding.tvBtnText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_5E6069))
        binding.tvBtnText.text = text
        binding.ivBtnArrow.visibility = View.GONE
    }

    override fun onItemClick(
        holder: ViewHolder,
        data: WanFaConsultationCardMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        // Reports every tap on the card as handled, whatever its status.
        return true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        data: WanFaConsultationCardMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage?>?,
        listener: IViewProviderListener<UiMessage?>?
    ): Boolean {
        // Long presses are reported as handled in the same way.
        return true
    }

}
