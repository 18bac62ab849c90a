/*
 * Binds each IMUserInfo row of a chat room user list, showing the name with an optional department
 * suffix and an avatar image loaded through Glide.
 */
package com.daltalix.im.ui.chat.fragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.im.R
import com.daltalix.im.bean.IMUserInfo

@Deprecated("User ChatRoomMentionUserAdapter instead", ReplaceWith("ChatRoomMentionUserAdapter"))
class ChatRoomUserListAdapter :
    BaseQuickAdapter<IMUserInfo, BaseViewHolder>(R.layout.item_chat_room_user_layout) {

    override fun convert(holder: BaseViewHolder, item: IMUserInfo) {
        // A null or empty department shows the bare user name; otherwise userName A with
        // departmentName B reads A-B.
        if (!item.departmentName.isNullOrEmpty()) {
            holder.setText(R.id.tv_name, "${item.userName}-${item.departmentName}")
        } else {
            holder.setText(R.id.tv_name, item.userName)
        }
        val view = holder.getView<ImageView>(R.id.iv_pic)
        // The value handed to this callback is what Glide loads, showing the base doctor
        // placeholder until it arrives.
        view.loadQiniuImage("") {
            Glide.with(context)
                .load(it)
                .placeholder(com.daltalix.common.R.mipmap.icon_base_doctor_pic)
                .centerCrop()
                .into(view)
        }
    }
}
