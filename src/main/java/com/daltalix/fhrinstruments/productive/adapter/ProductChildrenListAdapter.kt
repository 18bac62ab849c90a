/*
 * Lists Plans with a title, an introduction and an image.
 */
package com.daltalix.fhrinstruments.productive.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.productive.entity.Plan

class ProductChildrenListAdapter :
    BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.adapter_productive_children) {
    override fun convert(holder: BaseViewHolder, item: Plan) {
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_subtitle, item.introduction)
        // The image is loaded by Glide and center-cropped into iv_logo.
        Glide.with(context).load(item.imageUrl).centerCrop()
            .into(holder.getView<ImageView>(R.id.iv_logo))
    }
}
