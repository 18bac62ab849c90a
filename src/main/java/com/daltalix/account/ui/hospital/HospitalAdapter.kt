/*
 * Renders a mixed list whose row layout and binding are chosen by each item's itemType: 0 shows a
 * hospital's name and address, 1 shows a section title, and 2 shows the current city with a button
 * to pick another.
 */
package com.daltalix.account.ui.hospital

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.R
import com.daltalix.account.bean.HospitalItem

class HospitalAdapter : BaseMultiItemQuickAdapter<HospitalItem, BaseViewHolder>(),
    LoadMoreModule {
    init {
        addItemType(0, R.layout.item_hospital_layout)
        addItemType(1, R.layout.item_hospital_section_layout)
        addItemType(2, R.layout.item_city_layout)
        addChildClickViewIds(R.id.tv_location)
        // Load-more fires only once the rows fill the screen, so a short first page does not at
        // once request the next page.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun convert(holder: BaseViewHolder, item: HospitalItem) {
        when (item.itemType) {
            0 -> {
                holder.setText(R.id.tv_name, item.hospital?.name ?: "")
                    .setText(R.id.tv_address, item.hospital?.address ?: "")
            }

            // The section layout's root is the TextView itself, so the title is set on itemView
            // and not looked up by id.
            1 -> (holder.itemView as? TextView)?.text =
                item.title ?: ""
            2 -> {
                holder.setText(R.id.tv_name, item.city ?: "选择当前所在城市")
                    .setText(R.id.tv_location, if (item.city.isNullOrBlank()) "选择" else "重新选择")
                    .setGone(R.id.tv_location, false)
            }
        }
    }
}
