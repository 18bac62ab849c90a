/*
 * Binds one entry to item_sport, showing a Glide-loaded icon, the name, the shown quantity and the
 * calorie value.
 */
package com.daltalix.fhrinstruments.homehealth.main.widget

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList

class SportAdapter : BaseQuickAdapter<DefinitionCommonList, BaseViewHolder>(R.layout.item_sport) {

    override fun convert(holder: BaseViewHolder, item: DefinitionCommonList) {
        val imgIcon = holder.getView<ImageView>(R.id.img_icon)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvCalorie = holder.getView<TextView>(R.id.tv_calorie)

        // The same default icon is shown while the image loads and when the load fails.
        Glide.with(context)
            .load(item.imgSmallUrl)
            .placeholder(R.mipmap.ic_webp_default_icon)
            .error(R.mipmap.ic_webp_default_icon)
            .into(imgIcon)
        tvName.text = item.name
        tvTime.text = item.showQuantity
        // The number gets a kcal suffix with no space, so a calorie of 120 shows as "120kcal".
        tvCalorie.text = item.calorie.toString() + "kcal"
    }
}
