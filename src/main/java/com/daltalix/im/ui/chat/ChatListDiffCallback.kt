package com.daltalix.im.ui.chat

import androidx.recyclerview.widget.DiffUtil
import com.daltalix.im.bean.UIMessageInfo

/**
 * Rows are the same message when their message ids match; a row is redrawn when its send status,
 * progress, time label or change flag moved.
 */
class ChatListDiffCallback : DiffUtil.ItemCallback<UIMessageInfo>() {
    override fun areItemsTheSame(oldItem: UIMessageInfo, newItem: UIMessageInfo): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: UIMessageInfo, newItem: UIMessageInfo): Boolean =
        oldItem.status == newItem.status &&
            oldItem.progress == newItem.progress &&
            oldItem.showTime == newItem.showTime &&
            !newItem.isChange
}
