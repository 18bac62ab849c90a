/*
 * Binds each information item: its name and label text go into two TextViews, and imageUrl is
 * loaded center-cropped into the picture view with Glide.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MainPageInformation

class MainInformationAdapter : BaseQuickAdapter<MainPageInformation, BaseViewHolder>(R.layout.item_main_information_layout) {
    override fun convert(holder: BaseViewHolder, item: MainPageInformation) {
        // A null labelName becomes an empty string, so the source line renders blank.
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_source, item.labelName ?: "")

        Glide.with(context)
            .load(item.imageUrl)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.iv_pic))
    }
}
