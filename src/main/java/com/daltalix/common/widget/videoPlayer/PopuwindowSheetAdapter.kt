/*
 * Binds string rows for the popup list, coloring the row at selectIndex with the highlight color
 * and showing its ivIsChose mark, while every other row gets the default color and no mark.
 */
package com.daltalix.common.widget.videoPlayer

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.R

class PopuwindowSheetAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.popuwindow_select_racycle_item) {
    /**
     * Defaults to 3 and is read only during binding, so it must be set before the data arrives.
     */
    var selectIndex=3;
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title,item);
        if (selectIndex ==holder.bindingAdapterPosition)
        {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#FF406F"))
            // setGone(false) shows the mark, and the else branch hides it, so only the selected
            // row carries one.
            holder.setGone(R.id.ivIsChose,false)
        }else
        {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"))
            holder.setGone(R.id.ivIsChose,true)
        }
    }
}
