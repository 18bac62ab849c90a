/*
 * Binds ConversationList items into topic square rows, using name as the title and description as
 * the body text. imageUrl is loaded center-cropped by Glide. It has no load-more support.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList

class TopicSquareContentAdapter :
    BaseQuickAdapter<ConversationList, BaseViewHolder>(R.layout.topic_square_content_item) {
    override fun convert(holder: BaseViewHolder, item: ConversationList) {
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvContent, item.description)
        val superImg = holder.getView<ImageView>(R.id.superImg)
        Glide.with(context).load(item.imageUrl).centerCrop()
            .into(superImg)
        // labelName that is null, empty or exactly "0" hides tvTips; any other value is shown and
        // written as the tip text.
        if (item.labelName.isNullOrEmpty()) {
            holder.setGone(R.id.tvTips,true)
        } else {
            if ((item.labelName?:"")=="0"){
                holder.setGone(R.id.tvTips,true)
            }else{
                holder.setVisible(R.id.tvTips,true)
                holder.setText(R.id.tvTips, item.labelName)
            }
        }
    }
}
