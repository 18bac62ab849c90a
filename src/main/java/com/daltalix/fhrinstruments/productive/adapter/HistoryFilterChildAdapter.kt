/*
 * Draws one Plan name as a chip, with a pink background and text when seclect is set and a grey
 * background with dark text when it is not.
 */
package com.daltalix.fhrinstruments.productive.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.productive.entity.Plan

class HistoryFilterChildAdapter :
    BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.adapter_history_filter_child) {
    override fun convert(holder: BaseViewHolder, item: Plan) {
        holder.setText(R.id.tv_plan, item.name)
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // other state's style.
        if (item.seclect) {
            holder.getView<TextView>(R.id.tv_plan)
                .setBackgroundResource(com.daltalix.common.R.drawable.bg_09_ff406f_round)
            holder.getView<TextView>(R.id.tv_plan)
                .setTextColor(ContextCompat.getColor(context, com.daltalix.common.R.color.color_FF406F))
        } else {
            holder.getView<TextView>(R.id.tv_plan)
                .setBackgroundResource(com.daltalix.common.R.drawable.bg_f7f7f7_round)
            holder.getView<TextView>(R.id.tv_plan)
                .setTextColor(ContextCompat.getColor(context, com.daltalix.common.R.color.color_FF352E30))
        }

    }
}
