/*
 * Binds string rows for the speed bottom sheet, coloring the row at selectIndex with the highlight
 * color and every other row with the default color.
 */
package com.daltalix.common.widget.videoPlayer

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.R

class BottomSheetAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.bottomsheet_player_speed_racycle_item) {
    /**
     * Defaults to 3 and is read only while rows bind, so it should be set before the data is
     * loaded.
     */
    var selectIndex=3;
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title,item);

        if (selectIndex ==holder.bindingAdapterPosition)
        {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#FF406F"))
        }else
        {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"))
        }
    }
}
