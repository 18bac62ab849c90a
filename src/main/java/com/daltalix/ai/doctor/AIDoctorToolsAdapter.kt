/*
 * Binds each tool string to an item_ai_tools row: the icon view is always hidden and the string is
 * shown as the name, so every row is text-only.
 */
package com.daltalix.ai.doctor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.databinding.ItemAiToolsBinding

class AIDoctorToolsAdapter() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_tools) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = ItemAiToolsBinding.bind(holder.itemView)
        binding.ivTools.visibility = View.GONE
        binding.tvName.text = item
    }
}
