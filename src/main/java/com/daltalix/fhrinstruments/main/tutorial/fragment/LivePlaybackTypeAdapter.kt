/*
 * Binds category names into list rows and highlights the row at selectPos. With isFirst true, the
 * selected row gets a grey background and pink text while other rows are white. Otherwise every
 * row is grey, and a check icon follows each item's isSelect flag.
 */
package com.daltalix.fhrinstruments.main.tutorial.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.GetLiveBroadcastCategoryContentForAppResultBean
import com.daltalix.common.ext.getColorExt
import com.daltalix.fhrinstruments.R

class LivePlaybackTypeAdapter(val isFirst:Boolean) :
    BaseQuickAdapter<GetLiveBroadcastCategoryContentForAppResultBean, BaseViewHolder>(R.layout.fragment_growth_pop_item) {

    /**
     * Index of the highlighted row, 0 by default so the first row starts selected; nothing here
     * changes it, so callers set it and refresh the rows.
     */
    var selectPos = 0
    override fun convert(
        holder: BaseViewHolder,
        item: GetLiveBroadcastCategoryContentForAppResultBean,
    ) {
        // bindingAdapterPosition is compared with selectPos to decide the highlight.
        val position = holder.bindingAdapterPosition
        holder.setText(R.id.textview, item.name)
        holder.setTextColor(R.id.textview,getColorExt(com.daltalix.common.R.color.color_333333))

        if (isFirst){
            holder.setBackgroundResource(
                R.id.textview,
                if (selectPos == position) com.daltalix.common.R.color.color_F6F6F6 else R.color.white
            )
            holder.setTextColor(
                R.id.textview,
                if (selectPos == position ) context.resources.getColor(com.daltalix.common.R.color.theme_color_pink) else context.resources.getColor(
                    com.daltalix.common.R.color.color_ACA6A8
                )
            )
        } else {
            // In this mode selection shows twice: the text colour follows selectPos and the check
            // icon follows item.isSelect, and the two can disagree.
            holder.setBackgroundResource(R.id.textview,com.daltalix.common.R.color.color_F6F6F6)
            holder.setGone(R.id.ivIsChose,!item.isSelect)
            holder.setTextColor(
                R.id.textview,
                if (selectPos == position) context.resources.getColor(com.daltalix.common.R.color.theme_color_pink) else context.resources.getColor(
                    com.daltalix.common.R.color.color_ACA6A8
                )
            )
        }

    }
}
