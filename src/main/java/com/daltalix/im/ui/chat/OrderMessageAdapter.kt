/*
 * A list adapter shows system messages as cards with a title, a body and a sent time. Diffing
 * matches rows by message id. Each row hides its time when it is close to the previous row's time.
 * Rows whose content is not a SystemMessage are bound with nothing.
 */
package com.daltalix.im.ui.chat

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.im.R
import com.daltalix.im.message.SystemMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.utils.RongDateUtils

class OrderMessageAdapter :
    BaseQuickAdapter<UiMessage, BaseViewHolder>(R.layout.item_order_message_layout),
    LoadMoreModule {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<UiMessage>() {
            override fun areItemsTheSame(oldItem: UiMessage, newItem: UiMessage): Boolean {
                return oldItem.messageId == newItem.messageId
            }

            override fun areContentsTheSame(oldItem: UiMessage, newItem: UiMessage): Boolean {
                // Contents compare equal only when the old item's isChange flag is true.
                return oldItem.isChange
            }
        })
    }

    fun setDataCollection(it: List<UiMessage>?) {
        // A null list is passed through as null; otherwise a mutable copy becomes the adapter's
        // data.
        setNewInstance(it?.toMutableList())
    }

    override fun convert(holder: BaseViewHolder, item: UiMessage) {
       val systemMessage = item?.message?.content
        // Other content types return early, leaving whatever the recycled holder last showed.
        if(systemMessage !is SystemMessage) {
            return
        }

        holder.setText(R.id.tv_title, systemMessage.title?:"")
        holder.setText(R.id.tv_context, systemMessage.content?:"")

        val conversationFormatDate = RongDateUtils.getConversationFormatDate(item.message?.sentTime?:0L, context)
       holder. setText(R.id.tv_time, conversationFormatDate)

        // The previous row in the data list; on the first row the index is -1 and getOrNull yields
        // null.
        val itemPosition = holder.adapterPosition - 1;
        val previousMessage = data.getOrNull(itemPosition)
        if (previousMessage != null && previousMessage.message != null) {
            val preTime = item.message?.sentTime?:0L
            val nextTime = previousMessage.message?.sentTime?:0L
            // RongDateUtils decides from the two sent times and the 180 interval whether a
            // separate time label is warranted.
            if(RongDateUtils.isShowChatTime(context,preTime,nextTime,180)) {
                // setGone with false makes the label visible; setVisible with false makes it
                // invisible but still taking space.
                holder.setGone(R.id.tv_time,false)
            }else{
                holder.setVisible(R.id.tv_time,false)
            }
        } else {
            holder.setVisible(R.id.tv_time,false)
        }


    }

}
