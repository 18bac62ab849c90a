/*
 * Binds each emergency option to a popup list row, with the checked option shown in a highlight
 * color on a rounded background.
 */
package com.daltalix.fhrinstruments.fhr.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.getColorExt
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fhr.bean.FhrEmergency

class FhrPopupwindowAdapter : BaseQuickAdapter<FhrEmergency, BaseViewHolder>(layoutResId = R.layout.layout_list_popupwindow_item) {

    override fun convert(holder: BaseViewHolder, item: FhrEmergency) {
        holder.getView<TextView>(R.id.tvName).run {
            text = item.name
            // Both branches set the color and the background, so a recycled row never keeps the
            // highlight of the item it showed before.
            if (item.checked) {
                setTextColor(getColorExt(com.daltalix.common.R.color.color_FF406F))
                background = this@FhrPopupwindowAdapter.context.getDrawable(com.daltalix.common.R.drawable.bg_10_ff406f_12_round)
            } else {
                setTextColor(getColorExt(com.daltalix.common.R.color.color_000000))
                // Clearing the background removes the highlight a recycled row may still carry.
                background = null
            }
        }

    }
}
