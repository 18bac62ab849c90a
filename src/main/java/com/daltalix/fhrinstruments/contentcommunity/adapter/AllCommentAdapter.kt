/*
 * Binds each ReplyComment into an all_comment_item row with nickname, time, a Glide avatar, a
 * styled reply line and a like count. Every field is rewritten on each bind, so recycled rows keep
 * nothing from earlier items.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.SpanUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComment

class AllCommentAdapter:BaseQuickAdapter<ReplyComment, BaseViewHolder>(R.layout.all_comment_item) {
    override fun convert(holder: BaseViewHolder, item: ReplyComment) {
        holder.setText(R.id.tvNickname, item.nickname)
        holder.setText(R.id.tvTime, item.createTime)
        // The line reads 回复, a space, the target nickname, a full-width colon and the text. A null
        // nickname or a null content becomes an empty string, not "null".
        val spannableStringBuilder =
            SpanUtils().append("回复").append(" " + (item.replyNickname ?: ""))
                .setForegroundColor(getColorExt(com.daltalix.common.R.color.color_FF406F))
                .append("：" + (item.commentsContent ?: ""))
                .create()
        holder.setText(R.id.tvContent, spannableStringBuilder)
        val img = holder.getView<ImageView>(R.id.headPortrait)
        Glide.with(context).load(item.imageUrl).centerCrop().into(img)
        // The like block is set visible in both branches. The count is the size of likeUserIdList,
        // or "0" when the list is null or empty.
        if (!item.likeUserIdList.isNullOrEmpty()) {
            holder.setVisible(R.id.focusConstraintLayout, true)
            holder.setText(R.id.tvFocus, (item.likeUserIdList?.size ?: 0).toString())
        } else {
            holder.setVisible(R.id.focusConstraintLayout, true)
            holder.setText(R.id.tvFocus, "0")
        }
    }
}
