/*
 * Binds category names in a pop-up list and highlights the row whose position equals selectPos.
 * The isFirst flag picks one of two styles. In the first style the selected row gets a grey
 * background and pink text, and the other rows get white with grey text. In the second style every
 * row has the grey background, and only the selected row shows the check icon and pink text. To
 * move the highlight, the caller changes selectPos and has the rows rebound.
 */
package com.daltalix.fhrinstruments.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.GetLiveBroadcastCategoryContentForAppResultBean
import com.daltalix.common.ext.getColorExt
import com.daltalix.fhrinstruments.R

class LinkTreeFragmentPopAdapter(val isFirst: Boolean) :
    BaseQuickAdapter<GetLiveBroadcastCategoryContentForAppResultBean, BaseViewHolder>(R.layout.fragment_growth_pop_item) {
    /**
     * Compared against bindingAdapterPosition, so the default of 0 highlights the first row until
     * the caller changes it.
     */
    var selectPos = 0
    var zeroPosition = -1
    var firstPosition = -1
    var secondPosition = -1

    override fun convert(
        holder: BaseViewHolder,
        item: GetLiveBroadcastCategoryContentForAppResultBean,
    ) {
        // A holder with no binding position gets -1, which matches no selectPos, so the row is
        // drawn unselected.
        val adapterPosition = holder.bindingAdapterPosition
        holder.setText(R.id.textview, item.name)
        holder.apply {
            setTextColor(R.id.textview, com.daltalix.common.R.color.color_333333.getColorExt())
        }
        if (isFirst) {

            holder.setBackgroundResource(
                R.id.textview,
                if (selectPos == adapterPosition) com.daltalix.common.R.color.color_F6F6F6 else R.color.white
            )
            holder.setTextColor(
                R.id.textview,
                if (selectPos == adapterPosition)
                    context.resources.getColor(com.daltalix.common.R.color.theme_color_pink) else
                    context.resources.getColor(com.daltalix.common.R.color.color_ACA6A8)
            )
        } else {

            holder.setBackgroundResource(R.id.textview, com.daltalix.common.R.color.color_F6F6F6)
            // Hides the check icon on every row except the selected one; for example, with
            // selectPos 2 only row 2 shows it.
            holder.setGone(R.id.ivIsChose, holder.bindingAdapterPosition != selectPos)
            holder.setTextColor(
                R.id.textview,
                if (selectPos == adapterPosition)
                    context.resources.getColor(com.daltalix.common.R.color.theme_color_pink) else
                    context.resources.getColor(com.daltalix.common.R.color.color_ACA6A8)
            )
        }

    }
}
