/*
 * Draws special system-notification rows in the conversation list by handing each message to a
 * strategy picked from a fixed set. On every bind, the provider clears its item view. The matching
 * strategy then inflates and adds its own layout into that view. Clicks go to the same strategy,
 * long clicks are reported as handled, and the summary text is always empty.
 */
package com.daltalix.im.itemprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.im.R
import com.daltalix.im.message.SysNotifySpecialMessage
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class SysNotifySpecialProvider : BaseMessageItemProvider<SysNotifySpecialMessage>() {
    /**
     * Maps each strategy's messageType to the strategy. associateBy keeps the last strategy if two
     * share a type, so each type string must be unique.
     */
    private val strategies = listOf(
        MdtReservationConfirmStrategy(),
        MdtReportInfoPushStrategy(),
        ReproReservationConfirmStrategy(),
        WanFaConsultationAskStrategy(),
        HomeHealthWeeklyReviewStrategy(),
        HomeHealthStageSummaryStrategy(),
        WeeklyReviewStrategy()
    ).associateBy { it.messageType }

    init {
        // Turns the kit's content bubble off, so only the strategy's own layout is shown.
        mConfig.showContentBubble = false
    }

    override fun isMessageViewType(message: MessageContent?): Boolean {
        return message is SysNotifySpecialMessage
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.im_sys_notify_special_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: SysNotifySpecialMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        val container = holder?.itemView as? ViewGroup ?: return
        // Holders are reused between rows. Without this clear, the previous message's strategy
        // view would stay and the new one would be stacked under it.
        container.removeAllViews()

        // The clear runs before this null check, so a null message leaves an empty row.
        val targetMessage = message ?: return
        // When no strategy matches the type, nothing is added and the row stays empty.
        findStrategy(targetMessage)?.bind(container, targetMessage, uiMessage, listener)
    }

    override fun onItemClick(
        holder: ViewHolder,
        imageMessage: SysNotifySpecialMessage?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Falls back to the UiMessage's content when the typed argument is null.
        val targetMessage = imageMessage ?: uiMessage.content as? SysNotifySpecialMessage
        val target = targetMessage ?: return true
        // Reports the click as handled when there is no message or no matching strategy. Otherwise
        // it returns the strategy's answer.
        return findStrategy(target)?.onItemClick(holder, target, uiMessage) ?: true
    }

    override fun onItemLongClick(
        holder: ViewHolder?,
        imageMessage: SysNotifySpecialMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean = true

    override fun getSummarySpannable(
        context: Context?,
        message: SysNotifySpecialMessage?
    ): Spannable {
        // Gives an empty summary for every message of this kind.
        return SpannableString("")
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // The base binding runs first, then the shared helper runs with this provider's config.
        MessageItemProviderTools.bindViewHolder(mConfig, holder, uiMessage, position, list, listener)
    }

    // The strategy is chosen by the "type" entry of the message's extMap.
    private fun findStrategy(message: SysNotifySpecialMessage): SysNotifySpecialStrategy? {
        // toString lets a non-string value still match by its string form. A missing extMap or
        // type entry yields null, so no strategy is found.
        val type = message.extMap?.get("type")?.toString()
        return type?.let(strategies::get)
    }
}
