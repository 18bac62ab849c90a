/*
 * Subclasses WanFaDoctorReplyProvider only to expose its protected-style
 * bindMessageContentViewHolder through the public bindContent. Every argument is forwarded
 * unchanged, and the class keeps no state of its own.
 */
package com.daltalix.im.itemprovider

import com.daltalix.im.message.WanFaDoctorReplyMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

/**
 * 旧版回复卡片展示器（无状态）。
 *
 * 它复用 `WanFaDoctorReplyProvider` 里“回复卡片本体”的绑定逻辑。
 */
internal class LegacyReplyCardBinder : WanFaDoctorReplyProvider() {

    /** 绑定旧版回复卡片内容 */
    fun bindContent(
        holder: ViewHolder,
        parentHolder: ViewHolder?,
        message: WanFaDoctorReplyMessage,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Arguments map to the inherited call one to one, in the same order. holder and
        // parentHolder share a type, so swapping them would still compile.
        super.bindMessageContentViewHolder(
            holder,
            parentHolder,
            message,
            uiMessage,
            position,
            list,
            listener
        )
    }
}
