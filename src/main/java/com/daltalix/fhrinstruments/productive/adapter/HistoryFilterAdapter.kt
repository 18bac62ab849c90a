/*
 * Shows filter groups, each with a title and a three-column grid of Plan chips. A tap on a chip
 * flips that Plan's seclect flag and then redraws every group.
 */
package com.daltalix.fhrinstruments.productive.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.productive.entity.DialogData
import com.daltalix.fhrinstruments.productive.entity.Plan

class HistoryFilterAdapter :
    BaseQuickAdapter<DialogData, BaseViewHolder>(R.layout.adapter_history_filter),
    OnItemClickListener {

    override fun convert(holder: BaseViewHolder, item: DialogData) {
        holder.setText(R.id.tv_title, item.name)

        val rv = holder.getView<RecyclerView>(R.id.recyclerView_child)

        // Each bind makes a new child adapter over item.plans, so a chip's look comes from its
        // Plan's seclect flag and not from any earlier adapter.
        val adapter = HistoryFilterChildAdapter()
        rv.adapter = adapter
        rv.layoutManager = GridLayoutManager(context, 3)
        adapter.setNewInstance(item.plans)
        adapter.setOnItemClickListener(this)


    }

    /**
     * Called by the child adapter, so adapter here is the child and position indexes its Plan
     * list. notifyDataSetChanged on this outer adapter rebinds every group, which redraws the chip
     * that was toggled.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (adapter.data[position] as Plan).apply {
            seclect = !seclect
        }
        notifyDataSetChanged()
    }
}
