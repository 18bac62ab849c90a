/*
 * Binds ConversationList items into topic rows. name becomes the title, source becomes the
 * content, and imageUrl is loaded center-cropped by Glide. labelName drives an optional tip badge.
 * Because the adapter implements LoadMoreModule, the library's paging support can attach to it.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList

class TopicConversationAdapter :
    BaseQuickAdapter<ConversationList, BaseViewHolder>(R.layout.topic_conversation_item),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ConversationList) {
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvContent, item.source)
        val superImg = holder.getView<ImageView>(R.id.superImg)
        Glide.with(context).load(item.imageUrl).centerCrop()
            .into(superImg)
       // The tip is hidden when labelName is null, empty or exactly "0". Any other value is shown
       // as the tip text.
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
