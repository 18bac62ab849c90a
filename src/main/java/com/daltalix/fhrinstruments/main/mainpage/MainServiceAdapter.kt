/*
 * Binds each main-page service row with a title, description, introduction and a center-cropped
 * Glide image; the small label icon depends only on the row's position, not on the item.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MainPageService

class MainServiceAdapter : BaseQuickAdapter<MainPageService, BaseViewHolder>(R.layout.item_main_service_layout) {
    override fun convert(holder: BaseViewHolder, item: MainPageService) {
        holder.setImageResource(
            R.id.iv_label, when (holder.layoutPosition) {
                0 -> R.drawable.icon_main_service_1
                1 -> R.drawable.icon_main_service_2
                2 -> R.drawable.icon_main_service_3
                else -> R.drawable.icon_main_service_1
            }
        )
            .setText(R.id.tv_title, item.name)
            .setText(R.id.tv_second, item.description)
            .setText(R.id.tv_bottom, item.introduction)

        Glide.with(context)
            .load(item.imageUrl)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.iv_pic))
    }
}
