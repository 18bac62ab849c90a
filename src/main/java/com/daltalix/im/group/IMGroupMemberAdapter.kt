/*
 * Binds each display item to the layout registered for its type. A header shows a title. A member
 * shows its name, an optional type label and an avatar. An invite tile opens InviteFriendsActivity
 * for the item's member. Avatar taps are reported as child clicks, which IMGroupAdapter forwards
 * to its own callback.
 */
package com.daltalix.im.group

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.R
import com.daltalix.im.group.MemberItemType.TYPE_HEADER
import com.daltalix.im.group.MemberItemType.TYPE_INVITE
import com.daltalix.im.group.MemberItemType.TYPE_MEMBER
import com.daltalix.im.ui.groupdetail.InviteFriendsActivity

class IMGroupMemberAdapter : BaseMultiItemQuickAdapter<IMGroupDisplayItem, BaseViewHolder>() {

    init {
        addItemType(TYPE_HEADER, R.layout.item_member_header)
        addItemType(TYPE_MEMBER, R.layout.item_member_grid)
        addItemType(TYPE_INVITE, R.layout.item_member_grid_invite)
        // Only ivAvatar is a child-click view. The invite tile handles its own clicks on
        // ivAvatarAdd.
        addChildClickViewIds(R.id.ivAvatar)
    }

    override fun convert(holder: BaseViewHolder, item: IMGroupDisplayItem) {
        when (holder.itemViewType) {
            TYPE_HEADER -> {
                holder.setText(R.id.tvHeaderTitle, item.headerTitle)
            }
            TYPE_MEMBER -> {
                val member = item.member ?: return
                holder.setText(R.id.tvName, member.userName)
                // Visibility is set in both branches because a recycled view may still show the
                // label from an earlier member.
                if (!member.doctorTypeName.isNullOrEmpty()) {
                    holder.getView<TextView>(R.id.tvType).visibility = View.VISIBLE
                    holder.setText(R.id.tvType, member.doctorTypeName)
                } else {
                    holder.getView<TextView>(R.id.tvType).visibility = View.GONE
                }
                val imgView = holder.getView<ImageView>(R.id.ivAvatar)
                val imgUrl = member.userImg ?: ""
                // loadQiniuImage passes a processed URL to this block. Glide then loads that URL
                // with the default user picture as a placeholder.
                imgView.loadQiniuImage(imgUrl) { processedUrl ->
                    Glide.with(context)
                        .load(processedUrl)
                        .placeholder(com.daltalix.common.R.mipmap.icon_base_user_pic)
                        .into(holder.getView<ImageView>(R.id.ivAvatar))
                }
            }
            TYPE_INVITE -> {
                val member = item.member ?: return
                // The listener is set again on every bind, so it uses the member of the item being
                // bound now, not one from a recycled view.
                holder.getView<ImageView>(R.id.ivAvatarAdd).setOnClickListener {
                    TimLog.i("invite username: ${member.userName}")
                    InviteFriendsActivity.start(context, member.sessionId, member.userImg, member.userName)
                }
            }
        }
    }
}
