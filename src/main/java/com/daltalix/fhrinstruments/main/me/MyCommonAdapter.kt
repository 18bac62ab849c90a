/*
 * Binds scene cards with a title, a summary and a center-cropped Glide image, and labels the
 * action text according to the current tab; LoadMoreModule adds the base adapter's load-more
 * support.
 */
package com.daltalix.fhrinstruments.main.me

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R

class MyCommonAdapter(var currentTab:Int? = 0) :
    BaseQuickAdapter<MyCommonBean, BaseViewHolder>(R.layout.item_my_common_layout, null),LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: MyCommonBean) {
        holder.setText(R.id.tvTitle,item.scenesName)
        holder.setText(R.id.tvContent,item.summary)
        Glide.with(context).load(item.imageUrl).centerCrop().into(holder.getView<ImageView>(R.id.superImg))
        // Only tab 0 shows the points reward, e.g. integral 10 gives 评价+10积分; a null or any other
        // tab shows 查看.
        if (currentTab == null || currentTab !=0){
            holder.setText(R.id.tvSee,"查看")
        } else{
            holder.setText(R.id.tvSee,"评价+${item.integral}积分")
        }
    }

}
