/*
 * Shows each IMGroupDisplayGroup as a header title above a nested five-column grid of its member
 * items. The grid's adapter is created once per row view and kept after that. A tap on an avatar
 * in any nested grid is passed to onMemberAvatarClick.
 */
package com.daltalix.im.group

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.im.R

class IMGroupAdapter : BaseQuickAdapter<IMGroupDisplayGroup, BaseViewHolder>(R.layout.item_member_group_container) {

    private val spanCount = 5
    var onMemberAvatarClick: ((IMGroupDisplayItem) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: IMGroupDisplayGroup) {
        holder.setText(R.id.tvHeaderTitle, item.headerTitle)

        val rv = holder.getView<RecyclerView>(R.id.rvMembers)
        var innerAdapter = rv.adapter as? IMGroupMemberAdapter
        // A recycled row already holds its inner adapter, so only setList runs again. The click
        // listener reads onMemberAvatarClick when the tap happens, so a callback set after binding
        // is still used.
        if (innerAdapter == null) {
            innerAdapter = IMGroupMemberAdapter()
            rv.layoutManager = GridLayoutManager(context, spanCount)
            rv.adapter = innerAdapter
            innerAdapter.setOnItemChildClickListener { adapter, _, position ->
                val displayItem = adapter.getItem(position) as IMGroupDisplayItem
                onMemberAvatarClick?.invoke(displayItem)
            }
        }
        innerAdapter.setList(item.items)
    }
}
