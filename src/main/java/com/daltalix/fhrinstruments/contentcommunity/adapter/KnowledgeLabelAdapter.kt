/*
 * Shows label chips by name. Only select == true gives the highlighted background, and null or
 * false both give the plain one.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeLabel

class KnowledgeLabelAdapter : BaseQuickAdapter<KnowledgeLabel, BaseViewHolder>(R.layout.fragment_knowledge_item) {

    override fun convert(holder: BaseViewHolder, item: KnowledgeLabel) {
        holder.setText(R.id.tvName, item.name)
        holder.setBackgroundResource(R.id.constraintLayout, if (item.select == true) com.daltalix.common.R.drawable.bg_09_ff406f_round else com.daltalix.common.R.drawable.bg_f7f7f7_round)
    }
}
