/*
 * Binds the rows of a member list that is grouped by section headers. Type 1 rows show a header
 * title, and type 2 rows show a member's name, an optional type label and an avatar. The view
 * types registered in init must match the item types that IMGroupDisplayItem reports, or convert
 * binds nothing for that row.
 */
package com.daltalix.im.mention

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.im.R
import com.daltalix.im.group.IMGroupDisplayItem
import com.daltalix.im.group.getFamilyMemberTypeByIdentity

class ChatRoomMentionUserAdapter :
        BaseMultiItemQuickAdapter<IMGroupDisplayItem, BaseViewHolder>() {
    init {
        addItemType(1, R.layout.item_member_header_mention)
        addItemType(2, R.layout.item_member_linear_row)
    }

    override fun convert(holder: BaseViewHolder, item: IMGroupDisplayItem) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tvHeaderTitle, item.headerTitle)
            }
            2 -> {
                val member = item.member
                if (member != null) {
                    holder.setText(R.id.tvName, member.userName)
                    // Label priority goes doctorTypeName first, then family type for identity
                    // values above 100, otherwise hidden. For example, identity 100 hides the
                    // label, while 101 looks up a family type and falls back to 家属 when the lookup
                    // is blank.
                    if (!member.doctorTypeName.isNullOrEmpty()) {
                        holder.getView<TextView>(R.id.tvType).visibility = TextView.VISIBLE
                        holder.setText(R.id.tvType, member.doctorTypeName)
                    } else if (member.identity > 100) {
                        val memberType = getFamilyMemberTypeByIdentity(member.identity)
                        holder.getView<TextView>(R.id.tvType).visibility = TextView.VISIBLE
                        holder.setText(R.id.tvType, if (memberType.isNullOrBlank()) "家属" else memberType)
                    } else {
                        holder.getView<TextView>(R.id.tvType).visibility = TextView.GONE
                    }
                    // A null userImg is passed as an empty string, and the placeholder covers the
                    // case where nothing loads.
                    holder.getView<ImageView>(R.id.ivAvatar).loadQiniuImage(member.userImg ?: "") {
                        Glide.with(context)
                                .load(it)
                                .placeholder(com.daltalix.common.R.mipmap.icon_base_user_pic)
                                .into(holder.getView<ImageView>(R.id.ivAvatar))
                    }
                }
            }
        }
    }
}
