/*
 * Binds each grid record to the item layout, putting its name in the title and loading its image
 * URL with Glide into the background image view.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.SugarControlItemBean

class SugarControlMainAdapter: BaseQuickAdapter<SugarControlItemBean, BaseViewHolder>(R.layout.home_sugar_control_item) {
    override fun convert(holder: BaseViewHolder, item: SugarControlItemBean) {
        holder.setText(R.id.tvTitle,item.name)
        Glide.with(holder.getView(R.id.ivItemBg) as ImageView).load(item.imgUrl).into(holder.getView<ImageView>(R.id.ivItemBg))
    }
}
