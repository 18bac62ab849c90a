/*
 * Binds checkup detail rows, picking a layout from each item's type for 1 to 6 and the plain item
 * layout for any other type. Binding switches on the same type: titles, value rows, a call row and
 * two time rows each fill their own text fields. Clicks on the trafficCall view are registered in
 * init, so they reach the base adapter's child-click listener rather than the row click.
 */
package com.daltalix.fhrinstruments.healthplan.detail

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.CheckItem
import kotlin.DeprecationLevel

@Deprecated("不清楚需要废弃不,先标记下", level = DeprecationLevel.WARNING)
class InspectionDetailsAdapter() :
    BaseQuickAdapter<CheckItem, BaseViewHolder>(0) {

    init {
        // Child clicks on this view go to the listener set with setOnItemChildClickListener.
        addChildClickViewIds(R.id.trafficCall)
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 0 falls to the else branch and shares item_inspection_item_layout with type 2,
        // which is why its binding uses doctorTitle and doctorName.
        return createBaseViewHolder(parent, when (viewType) {
                1 -> R.layout.item_inspection_item_title_layout
                2 -> R.layout.item_inspection_item_layout
                3 -> R.layout.item_inspection_item_bottom_layout
                4 -> R.layout.item_inspection_item_call_layout
                5 -> R.layout.item_inspection_item_time_layout
                6 -> R.layout.item_inspection_item_time_layouts
               else -> R.layout.item_inspection_item_layout
            })
    }

    override fun convert(holder: BaseViewHolder, item: CheckItem) {
        when (item.type) {
            // A null title shows as empty text, and the name is hidden when the value is null or
            // only whitespace.
            0 -> holder.setText(R.id.doctorTitle, item.title ?: "")
                .setGone(R.id.doctorName, item.value.isNullOrBlank())
                .setText(R.id.doctorName, item.value)
            1 -> holder
                .setText(R.id.gestationalWeekTv, item.title)
                .setGone(R.id.gestationalWeekTip, item.value.isNullOrEmpty())
                .setText(R.id.gestationalWeekTip, item.value)
            2, 3 -> {
                holder.setText(R.id.doctorTitle, item.title)
                holder.setText(R.id.doctorName, item.value)
                val titleView = holder.getView<TextView>(R.id.doctorTitle)

                // The typeface is set in both branches because holders are reused; itemStatus 1 is
                // bold and any other value is normal.
                when (item.itemStatus) {
                    1 -> {
                        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    else -> {
                        titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
            4 -> {
                holder.setText(R.id.doctorTitle, item.title)
                    .setText(R.id.doctorName, item.value)
            }
            5, 6 -> {
                // For the two time layouts the value goes into doctorTitle and the title into
                // doctorTip, the reverse of the other types.
                holder.setText(R.id.doctorTitle, item.value).setText(R.id.doctorTip, item.title)
            }
        }
    }

}
