package com.daltalix.fhrinstruments.homehealth.weight.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.R
import com.daltalix.fhrinstruments.homehealth.weight.bean.WeightTable

/**
 * The row layout comes from com.daltalix.common.R, while the view ids set below come from the app
 * module's R.
 */
class WeightTablaAdapter : BaseQuickAdapter<WeightTable, BaseViewHolder>(R.layout.activity_weight_table_layout) {
    override fun convert(holder: BaseViewHolder, item: WeightTable) {
        holder.setText(com.daltalix.fhrinstruments.R.id.tvTips, item.unit)
        holder.setText(com.daltalix.fhrinstruments.R.id.tvName, item.name)
    }
}
