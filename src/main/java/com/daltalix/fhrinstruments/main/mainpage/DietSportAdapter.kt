/*
 * Binds each MainDietItem into a row: title from string (empty when null), message from second,
 * and background from backgroundRes.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MainDietItem

class DietSportAdapter : BaseQuickAdapter<MainDietItem, BaseViewHolder>(R.layout.item_diet_sprot_layout) {
    override fun convert(holder: BaseViewHolder, item: MainDietItem) {
        holder
            .setText(
                R.id.tv_title,
                item.string ?: ""
            )
            .setText(R.id.tv_msg, item.second)

        // Set on every bind, so a recycled row never keeps another item's background.
        holder.itemView.setBackgroundResource(item.backgroundRes)
    }
}
