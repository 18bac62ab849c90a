/*
 * Binds group member cells. An item flagged as able to invite friends becomes an add tile that
 * opens InviteFriendsActivity with that item's session id, image and name. Every other item shows
 * the member's avatar, name and a secondary label. The label is chosen by identity: values above
 * 100 are looked up among a dictionary's children from BaseApplication, lower values use the
 * department name, and the label view is hidden when neither yields text.
 */
package com.daltalix.im.ui.groupdetail

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.fix.qiniu.loadQiniuImage
import com.daltalix.im.R
import com.daltalix.im.bean.IMUserInfo

@Deprecated("Use IMGroupMemberAdapter instead", ReplaceWith("IMGroupMemberAdapter"))
class GroupUserAdapter :
    BaseQuickAdapter<IMUserInfo, BaseViewHolder>(R.layout.item_group_user_layout) {

    override fun convert(holder: BaseViewHolder, item: IMUserInfo) {
        // Invite tile: a fixed icon and two fixed labels, with the click listener attached to the
        // image view only.
        if (item.isCanInviteFriends) {
            Glide.with(context)
                .load(R.mipmap.ic_add_im_group)
                .placeholder(R.mipmap.ic_add_im_group)
                .into(holder.getView<ImageView>(R.id.iv_pic))
            holder.setText(R.id.tv_name, "邀请家人")
            holder.setText(R.id.tv_nick, "入群")
            holder.getView<ImageView>(R.id.iv_pic).setOnClickListener {
                InviteFriendsActivity.start(
                    context,
                    item.sessionId,
                    item.userImg,
                    item.userName
                )
            }
        } else {
            if (item?.userImg?.startsWith("http:") == true) {
                item?.userImg?.replace("http", "https")
            } else {
                item?.userImg
            }
            // A null image address becomes an empty string before loadQiniuImage, and the value
            // its callback supplies is what Glide loads, centre-cropped, with the default user
            // picture as placeholder.
            holder.getView<ImageView>(R.id.iv_pic).loadQiniuImage(item?.userImg ?: "") {
                Glide.with(
                    context
                )
                    .load(it)
                    .placeholder(com.daltalix.common.R.mipmap.icon_base_user_pic)
                    .centerCrop()
                    .into(holder.getView<ImageView>(R.id.iv_pic))
            }

            holder.setText(R.id.tv_name, item?.userName ?: "")
            var name = ""
            // A null identity counts as 0, so it takes the department-name branch.
            if ((item?.identity ?: 0) > 100) {
                // 按身份值从字典中查找显示名称
                BaseApplication.getDictionaryForId("1547497450668756993")?.children?.forEachIndexed { index, it ->
                    val position =
                        BaseApplication.getDictionaryForId("1547497450668756993")?.children?.getOrNull(
                            index
                        )
                    // Child values are parsed as integers, so for identity 105 a child valued
                    // "105" matches, while "105a" or a null value never does. Every child is
                    // scanned, so when two children match, the later one's name wins.
                    if ((item?.identity ?: 0) == position?.value?.toIntOrNull()) {
                        name = position?.name ?: ""
                    }
                }
                // The label is hidden rather than shown blank when no dictionary child matched.
                if (!TextUtils.isEmpty(name)) {
                    holder.setText(R.id.tv_nick, name)
                    holder.setVisible(R.id.tv_nick, true)
                } else {
                    holder.setGone(R.id.tv_nick, true)
                }
            } else {
                // Identities of 100 or less show the department name, or hide the label if it is
                // empty or null.
                if (!TextUtils.isEmpty(item.departmentName)) {
                    holder.setText(R.id.tv_nick, item.departmentName)
                    holder.setVisible(R.id.tv_nick, true)
                } else {
                    holder.setGone(R.id.tv_nick, true)
                }
            }
        }
    }
}
