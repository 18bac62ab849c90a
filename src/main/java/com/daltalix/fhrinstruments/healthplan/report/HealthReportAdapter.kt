/*
 * Shows a list of health reports with three row kinds chosen by each item's itemType.
 * getDefItemViewType reads the itemType, and onCreateDefViewHolder inflates the layout that
 * matches it. convert then fills only the views that exist in that layout. The 0 passed to the
 * base class is not used for the three handled types, because each of them inflates its own
 * layout.
 */
package com.daltalix.fhrinstruments.healthplan.report

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.HealthReportInfo
import com.daltalix.common.R as CommonR

/**
返回Int类型：0代表报告，1代表日期，2代表指数
 **/
class HealthReportAdapter : BaseQuickAdapter<HealthReportInfo, BaseViewHolder>(0) {
    override fun getDefItemViewType(position: Int): Int {
        // A position past the end of the data, or a null itemType, falls back to the report row.
        return data.getOrNull(position)?.itemType ?: 0
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        return when (viewType) {
            0 -> createBaseViewHolder(parent, R.layout.item_health_report_layout)
            1 -> createBaseViewHolder(parent, R.layout.item_health_report_section_layout)
            2 -> createBaseViewHolder(parent, R.layout.item_health_report_mdt_layout)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(holder: BaseViewHolder, item: HealthReportInfo) {
        // An item whose itemType is not 0, 1 or 2 is left unbound.
        when (item.itemType) {
            0 -> {
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_right, item.reportNameAlias)
                val type = item.type
                // Type 1 picks the week icon, 2 the month icon and 3 the check-up mipmap; any
                // other type falls back to the month icon.
                holder.setImageResource(
                    R.id.iv_pic, when (type) {
                        1 -> CommonR.drawable.icon_health_report_week
                        2 -> CommonR.drawable.icon_health_report_month
                        3 -> CommonR.mipmap.ic_health_report_check_up
                        else -> CommonR.drawable.icon_health_report_month
                    }
                )
            }
            1 -> {
                holder.setText(R.id.tv_date, item.name)
            }
            2 -> {
               holder.setText(R.id.tv_index, item.name)
            }
        }
    }
}
