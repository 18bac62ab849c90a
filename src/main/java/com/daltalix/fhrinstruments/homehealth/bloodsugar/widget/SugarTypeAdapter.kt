/*
 * Binds each SugarTypes entry to an item_sugar_type row, showing its name and marking tv_name
 * selected only when checked equals 1, so the selection lives in the data and shows whenever a row
 * is rebound.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.widget

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes

class SugarTypeAdapter : BaseQuickAdapter<SugarTypes, BaseViewHolder>(R.layout.item_sugar_type) {

    override fun convert(holder: BaseViewHolder, item: SugarTypes) {
        val text: TextView = holder.getView(R.id.tv_name)
        text.text = item.name
        text.isSelected = item.checked == 1
    }
}
