/*
 * Shows a plain list of suggestion strings, each put as-is into tvName; it starts with no data
 * until a list is set.
 */
package com.daltalix.ai.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.databinding.ItemAiSuggestedItemBinding

class AISuggestedAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_suggested_item, null) {

    override fun convert(holder: BaseViewHolder, item: String) {

        ItemAiSuggestedItemBinding.bind(holder.itemView).run {
            tvName.text = item
        }

    }
}
