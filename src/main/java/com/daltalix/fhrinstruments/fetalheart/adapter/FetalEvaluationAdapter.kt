/*
 * Binds each DimensionVOList to a row by resetting its score to 5, showing its name and filling a
 * flow layout with only the labels whose score is 5. A tag tap re-filters that row's labels with
 * the same predicate, so the tag position indexes the same filtered list and flips that label's
 * isCheck.
 */
package com.daltalix.fhrinstruments.fetalheart.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DimensionVOList
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemFetalEvaluationLayoutBinding
import com.daltalix.fhrinstruments.main.me.CommentTitleAdapter
import com.zhy.view.flowlayout.FlowLayout

class FetalEvaluationAdapter :
    BaseQuickAdapter<DimensionVOList, BaseViewHolder>(R.layout.item_fetal_evaluation_layout) {

    override fun convert(holder: BaseViewHolder, item: DimensionVOList) {
        item.score = 5;//默认评定等级为正常
        val binding = ItemFetalEvaluationLayoutBinding.bind(holder.itemView)
        val adapter = CommentTitleAdapter(false)
        binding.flow.adapter = adapter
        binding.tvTitle.text = item.name
        adapter.setNewData(item.scoreLabels?.filter { it.score == 5 })
        // The adapter's data is looked up by holder.position when the tap happens, not through the
        // item captured at bind time.
        binding.flow?.setOnTagClickListener { view: View?, position: Int, parent: FlowLayout? ->
            data[holder.position]?.scoreLabels?.filter { it.score == 5 }?.get(position)?.also { it.isCheck = !it.isCheck }
            return@setOnTagClickListener false
        }
    }
}
