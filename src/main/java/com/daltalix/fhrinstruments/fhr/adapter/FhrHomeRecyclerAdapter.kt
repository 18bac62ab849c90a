/*
 * Binds each report summary row to its count and its label.
 */
package com.daltalix.fhrinstruments.fhr.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fhr.bean.FhrReportInfo

class FhrHomeRecyclerAdapter :
    BaseQuickAdapter<FhrReportInfo, BaseViewHolder>(layoutResId = R.layout.activity_fhr_home_item) {

    override fun convert(helper: BaseViewHolder, item: FhrReportInfo) {
        // A null count shows as "0".
        helper.setText(R.id.tvValue, if (item.num == null) "0" else "${item.num}")
        helper.setText(R.id.tvTips, item.name)
    }

}
