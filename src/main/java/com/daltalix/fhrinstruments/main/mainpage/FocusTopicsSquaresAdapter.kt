/*
 * Binds topic entries (ConversationList) to rows showing name, description and a center-cropped
 * image.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList

class FocusTopicsSquaresAdapter() : BaseQuickAdapter<ConversationList,BaseViewHolder>(R.layout.fragment_focus_topics_items){
    override fun convert(holder: BaseViewHolder, item: ConversationList) {
        holder.setText(R.id.topicsName,item.name)
        holder.setText(R.id.topicsTips,item.description)
        val imageView = holder.getView<ImageView>(R.id.topicsImg)
        // Glide.with(imageView) ties the load to the view's host lifecycle, and into() replaces
        // any earlier request on a recycled view.
        Glide.with(imageView).load(item.imageUrl).centerCrop().into(imageView)
    }

}
