/*
 * Binds hospital-package rows for a popup list: each row shows the package name at 17sp, and the
 * text colour marks whether that package is checked.
 */
package com.daltalix.fhrinstruments.pregnancy.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.pregnancy.bean.PackageHospital

class SelectpackagePopupwindowAdapter :
    BaseQuickAdapter<PackageHospital, BaseViewHolder>(R.layout.layout_list_popupwindow_item_common) {
    override fun convert(holder: BaseViewHolder, item: PackageHospital) {
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.textSize = 17f
        tvName.text = item.name



        // The colour is set on both branches because the row views are recycled and would
        // otherwise keep the colour of a row bound earlier.
        if (item.checked) {
            context?.let {
                tvName.setTextColor(it.getColor(com.daltalix.common.R.color.color_333333))
            }

        } else {
            tvName.setTextColor(context.getColor(R.color.text_color_black_999999))
        }


    }


}
