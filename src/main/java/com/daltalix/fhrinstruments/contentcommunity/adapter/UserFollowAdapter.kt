/*
 * Lists users with an avatar, a name, a follow button and official badges, and supports load-more.
 * convert styles tvFollow from item.follow. Taps on tvFollow or superImg go to the child-click
 * listener. After the caller changes a follow state, setNewValue writes it into the item and
 * redraws that row.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.getColorExt
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow

class UserFollowAdapter :
    BaseQuickAdapter<UserFollow, BaseViewHolder>(R.layout.user_follow_item), LoadMoreModule {

    init {
        this.addChildClickViewIds(R.id.tvFollow,R.id.superImg)
    }
    override fun convert(holder: BaseViewHolder, item: UserFollow) {
        holder.setText(R.id.tvTitle, item.userName)
        val superImg = holder.getView<ImageView>(R.id.superImg)
        Glide.with(context).load(item.imgUrl).centerCrop()
            .into(superImg)
        // 0 shows "关注" with the color_FF406F outline. 1 ("已关注") and 2 ("互相关注") share the grey
        // a4a4a4 style. Any other value, including null, leaves the button as it was last bound.
        when (item.follow) {
            0 -> {
                holder.setText(R.id.tvFollow, "关注")
                holder.setTextColor(R.id.tvFollow, getColorExt(R.color.color_FF406F))
                holder.setBackgroundResource(R.id.tvFollow,R.drawable.bg_stroke_1_ff406f_round)
            }
            1 -> {
                holder.setText(R.id.tvFollow, "已关注")
                holder.setTextColor(R.id.tvFollow, getColorExt(R.color.color_a4a4a4))
                holder.setBackgroundResource(R.id.tvFollow,R.drawable.bg_stroke_1_a4a4a4_round)
            }
            2 -> {
                holder.setText(R.id.tvFollow, "互相关注")
                holder.setTextColor(R.id.tvFollow, getColorExt(R.color.color_a4a4a4))
                holder.setBackgroundResource(R.id.tvFollow,R.drawable.bg_stroke_1_a4a4a4_round)
            }
        }
        // Only a true isOfficial shows both headerImg and officialImg; false or null hides both.
        if (item.isOfficial==true){
            holder.setVisible(R.id.headerImg,true)
            holder.setVisible(R.id.officialImg,true)
        }else{
            holder.setGone(R.id.headerImg,true)
            holder.setGone(R.id.officialImg,true)
        }
    }

    /**
     * 更新指定位置的关注状态并刷新该项
     */
    fun setNewValue(position: Int, newValue: Int?) {
        // The elvis return covers only a null element; a position outside the list still throws
        // from the index access.
        val mData = data[position] ?: return
        mData.follow = newValue
        // The item is found again by equals, so the redrawn row is the first equal element. If
        // none is found, the whole list is refreshed.
        val indexOf = data.indexOf(mData)
        if (indexOf != -1) {
            notifyItemChanged(indexOf)
        } else {
            notifyDataSetChanged()
        }
    }
}
