/*
 * Renders topic categories as a title list in which only the row at selectPos is highlighted.
 * setSelectPo changes the selection but does not notify the adapter, so the caller must refresh
 * the old and new rows afterwards.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.getColorExt
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicCategory

class TopicSquareTitleAdapter :
    BaseQuickAdapter<TopicCategory, BaseViewHolder>(R.layout.activity_topic_square_title_item) {
    /**
     * Compared with each holder's layoutPosition. The default 0 highlights the first row, and an
     * index outside the list highlights none.
     */
    var selectPos: Int = 0
    fun setSelectPo(int: Int) {
        selectPos = int
    }

    override fun convert(holder: BaseViewHolder, item: TopicCategory) {
        holder.setText(R.id.tvTitle,item.categoryName)
        // The selected row shows viewBk with the bordered background and color_FF4373 text. Every
        // other row hides viewBk and gets the unchecked background and color_9B9B9B text.
        if (selectPos==holder.layoutPosition){
            holder.setVisible(R.id.viewBk,true)
            holder.setBackgroundResource(R.id.tvTitle,R.drawable.left_border_ff4371_back)
            holder.setTextColor(R.id.tvTitle, getColorExt(R.color.color_FF4373))
        }else{
            holder.setGone(R.id.viewBk,true)
            holder.setBackgroundResource(R.id.tvTitle,R.drawable.topic_square_title_uncheck)
            holder.setTextColor(R.id.tvTitle, getColorExt(R.color.color_9B9B9B))
        }
    }
}
