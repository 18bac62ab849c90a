/*
 * Binds conversation rows of two item types, each showing name, unread badge, time, last message
 * and avatar; rows of type 2 also get a swipe-to-reveal delete action. Open swipe layouts are kept
 * by position in a shared map, so starting to open one row closes any other open row through
 * setAllClose. Tapping delete on an open row passes that row's ConversationInfo to the constructor
 * callback.
 */
package com.daltalix.im.ui.message

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.daltalix.im.R
import com.daltalix.im.bean.ConversationInfo
import com.daltalix.im.utils.smartTime
import io.rong.imlib.model.Conversation
import java.util.HashMap

class MessageAdapter(val dietAdapterClick: (ConversationInfo) -> Unit) :
    BaseMultiItemQuickAdapter<ConversationInfo, BaseViewHolder>(null) {
    /**
     * Filled while binding type-2 rows only, keyed by adapter position; a recycled holder bound to
     * the same position replaces the earlier entry.
     */
    var swipeLayoutList: MutableMap<Int, SwipeLayout> = HashMap()

    init {
        //目前添加了2种类型数据
        addItemType(1, R.layout.item_covers_layout)
        addItemType(2, R.layout.item_covers_layout_private_delete)
        // Items match by groupId, and because contents never compare equal, every matched item is
        // rebound on each diff.
        setDiffCallback(object : DiffUtil.ItemCallback<ConversationInfo>() {
            override fun areItemsTheSame(oldItem: ConversationInfo, newItem: ConversationInfo): Boolean {
                return oldItem.groupId == newItem.groupId
            }

            override fun areContentsTheSame(oldItem: ConversationInfo, newItem: ConversationInfo): Boolean {
                return false
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: ConversationInfo) {
        // The badge is hidden when the unread count is null or 0; with 3 unread it shows 3.
        holder.setText(R.id.tv_group_name, item.groupName)
            .setGone(R.id.tv_no_read, (item.conversation?.unreadMessageCount ?: 0) == 0)
            .setText(R.id.tv_no_read, item.conversation?.unreadMessageCount?.toString() ?: "")
            .setText(R.id.tv_time, item.conversation?.let { it.sentTime.smartTime() } ?: "")
            .setText(R.id.tv_msg, item.spannable ?: "")

        Glide.with(context)
            .load(if (item.type == Conversation.ConversationType.SYSTEM) item.groupImgRes else item.groupImg)
            .placeholder(com.daltalix.common.R.mipmap.icon_base_user_pic)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.iv_pic))

        val itemContent: ConstraintLayout = holder.getView<ConstraintLayout>(R.id.item_content)
        // Positions are checked as if one row sits before the data: position 1 gets the rounded
        // top, position data.size the rounded bottom, and every other row plain white, which also
        // resets recycled views.
        if (holder.bindingAdapterPosition == 1) {
            itemContent.setBackgroundResource(R.drawable.bg_white_16_top_round)
        } else if (holder.bindingAdapterPosition == data.size) {
            itemContent.setBackgroundResource(R.drawable.bg_white_16_bottom_round)
        } else {
            itemContent.setBackgroundColor(Color.WHITE)
        }

        // Only type-2 rows carry a swipe layout, so other types stop here.
        if (item.itemType != 2) {
            return
        }
        val swipeLayout: SwipeLayout = holder.getView(R.id.swipeLayout)
        swipeLayoutList.put(holder.adapterPosition, swipeLayout)
        (swipeLayout.getTag(R.id.swipeLayout) as? SwipeLayout.SwipeListener)?.let { swipeLayout.removeSwipeListener(it) }
        swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
            override fun onStartOpen(layout: SwipeLayout) {
                // The row stays disabled while open so taps don't reach it; onClose enables it
                // again.
                setAllClose(holder.adapterPosition)
                holder.itemView.isEnabled = false
            }

            override fun onOpen(layout: SwipeLayout) {
                val text: TextView = layout.findViewById(R.id.tv_delete)
                // The delete handler is set again on each open, using the item captured at this
                // bind.
                text.setOnClickListener {
                    dietAdapterClick(item)
                }
            }

            override fun onStartClose(layout: SwipeLayout) {
            }

            override fun onClose(layout: SwipeLayout) {
                holder.itemView.isEnabled = true
            }

            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {

            }

            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {

            }
        }.also { swipeLayout.setTag(R.id.swipeLayout, it) })
    }

    /**
     * Closes every tracked layout that is open, except the one at position.
     */
    fun setAllClose(position: Int) {
        for ((index, value) in swipeLayoutList.entries) {
            if (index != position && value.openStatus == SwipeLayout.Status.Open) {
                value.close()
            }
        }
    }
}
