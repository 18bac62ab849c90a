/*
 * Renders MainPageService items as shopping-mall tiles with a title, an optional tip and a
 * center-cropped image.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MainPageService

class MainShoppingMallAdapter : BaseQuickAdapter<MainPageService, BaseViewHolder>(R.layout.home_shopping_mall_item) {
    override fun convert(holder: BaseViewHolder, item: MainPageService) {
        // The tip is hidden when introduction is null or empty and shown otherwise, so both states
        // are reset on every bind.
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvTip, item.introduction)
            .setVisible(R.id.tvTip, !item.introduction.isNullOrEmpty())

        // courses_video is shown while the image loads and again if loading fails.
        Glide.with(context)
            .load(item.imageUrl)
            .error(com.daltalix.common.R.mipmap.courses_video)
            .placeholder(com.daltalix.common.R.mipmap.courses_video)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.superImg))
    }
}
