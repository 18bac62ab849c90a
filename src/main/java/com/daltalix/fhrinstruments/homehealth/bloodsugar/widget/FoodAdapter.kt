/*
 * Binds each CookbookInfo into the item_sport layout for the nested food list. Glide loads the
 * image and shows the default icon while loading and on error, and the name and total calories
 * fill the two text views.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.widget

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo

class FoodAdapter : BaseQuickAdapter<CookbookInfo, BaseViewHolder>(R.layout.item_sport) {
    override fun convert(holder: BaseViewHolder, item: CookbookInfo) {
        val imgIcon = holder.getView<ImageView>(R.id.img_icon)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        Glide.with(context)
            .load(item.imgUrl)
            .placeholder(R.mipmap.ic_webp_default_icon)
            .error(R.mipmap.ic_webp_default_icon)
            .into(imgIcon)
        tvName.text = item.name
        val cal = item.totalCalories
        // The calories are shown without rounding or spacing, so totalCalories 350 is shown as
        // "350kcal".
        tvTime.text = "${cal}kcal"
    }
}
