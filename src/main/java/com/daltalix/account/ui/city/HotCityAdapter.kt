/*
 * Shows each hot-city name in a grid cell, writing the text straight onto the cell's root view,
 * which is the TextView itself.
 */
package com.daltalix.account.ui.city

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.R

class HotCityAdapter(data: MutableList<String>? = null) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_city_child_layout, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val itemView = holder.itemView
        // If the root view is not a TextView, the cell stays blank.
        if (itemView is TextView) {
            itemView.text = item
        }
    }

}
