/*
 * Binds a city list with three row kinds into one RecyclerView: plain city rows, a row showing the
 * current location, and a row that holds a nested four-column grid of hot cities. setLocation
 * stores the location text in locationCity and redraws the matching row. A click on a hot city
 * passes its name to listener.
 */
package com.daltalix.account.ui.city

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.R
import com.daltalix.account.bean.CityInfo
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toPx
import com.daltalix.common.widget.BaseItemDecoration

class CityAdapter : BaseMultiItemQuickAdapter<CityInfo, BaseViewHolder>() {

    init {
        // Item types 0 and 1 share one layout, and convert tells them apart by showing or hiding
        // tv_location.
        addItemType(0, R.layout.item_city_layout)
        addItemType(1, R.layout.item_city_layout)
        addItemType(2, R.layout.item_hot_city_layout)
    }

    var locationCity: String? = null

    override fun convert(holder: BaseViewHolder, item: CityInfo) {
        when (item.itemType) {
            0 -> {
                holder.setText(R.id.tv_name, item.name)
                    .setGone(R.id.tv_location, true)
            }
            1 -> {
                // Until setLocation supplies a city, this row shows a fixed placeholder text.
                holder.setText(R.id.tv_name, locationCity ?: "正在定位中")
                    .setGone(R.id.tv_location, false)
                holder.getView<TextView>(R.id.tv_location)
                    .setOnClickListener { LogCommon.w(".>>>>", "重新定位") }
            }
            2 -> {
                setHotCity(holder, item)
            }
        }
    }

    private fun setHotCity(holder: BaseViewHolder, item: CityInfo) {
        val itemView = holder.itemView
        if (itemView is RecyclerView) {
            // Holders are recycled and convert can run again on the same view, so the decoration
            // is added only on the first bind; adding it every time would stack the spacing.
            if (itemView.itemDecorationCount == 0) {
                itemView.addItemDecoration(BaseItemDecoration(4, 14.toPx(), 14.toPx(), true))
            }
            // Each bind builds a new adapter from a fresh mutable copy of item.hots.
            val hotCityAdapter = HotCityAdapter(item.hots?.toMutableList())
            RvUtils.with(context)
                .gridLayout(4)
                .adapter(hotCityAdapter)
                .into(itemView)
            hotCityAdapter.setOnItemClickListener { _, _, position ->
                listener?.invoke(hotCityAdapter.data[position])
            }
        }
    }

    fun setLocation(city: String) {
        locationCity = city
        // Only the first item flagged isLocation is refreshed; if there is none, the city is just
        // stored, and the next bind of a type 1 row shows it.
        val indexOfFirst = data.indexOfFirst { it.isLocation }
        if (indexOfFirst >= 0) {
            notifyItemChanged(indexOfFirst)
        }
    }

    var listener: ((String) -> Unit)? = null

    fun setHotClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

}
