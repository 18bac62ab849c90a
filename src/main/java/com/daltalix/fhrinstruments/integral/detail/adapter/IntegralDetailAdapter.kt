/*
 * Binds each IntegralDetail to an integral_detail_item row, writing quantity, createTime and name
 * as text while the other fields go unused. Implementing LoadMoreModule gives the adapter the
 * loadMoreModule the activity uses for paging.
 */
package com.daltalix.fhrinstruments.integral.detail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.integral.detail.model.IntegralDetail

class IntegralDetailAdapter : BaseQuickAdapter<IntegralDetail, BaseViewHolder>(
    R.layout.integral_detail_item
),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: IntegralDetail) {
        holder.setText(R.id.quantity,item.quantity)
        holder.setText(R.id.createTime,item.createTime)
        holder.setText(R.id.name,item.name)
    }
}
