/*
 * Binds each Plan on the home list. The name and introduction become the title and subtitle, and
 * Glide loads imageUrl center-cropped into the logo view.
 */
package com.daltalix.fhrinstruments.productive.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.productive.entity.Plan

/**
 *<pre>
 * desc   : 首页列表
 *</pre>
 */
class ProductHomeListAdapter: BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.adapter_productive_home) {



    override fun convert(holder: BaseViewHolder, item: Plan) {


        holder.setText(R.id.tv_title,item.name)
        holder.setText(R.id.tv_subtitle,item.introduction)
        // Loading into the holder's ImageView replaces any earlier Glide request on that recycled
        // view, so a stale image cannot land on a new row.
        Glide.with(context).load(item.imageUrl).centerCrop().into(holder.getView<ImageView>(R.id.iv_logo))

    }


}
