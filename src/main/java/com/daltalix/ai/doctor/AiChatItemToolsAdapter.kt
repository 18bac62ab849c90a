/*
 * Binds each tool entry to a row showing its icon and name, and makes the row's shadow layout open
 * the tool's page URL when tapped.
 */
package com.daltalix.ai.doctor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.databinding.AiChatItemToolsItemBinding
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.utils.setCommonRes
import com.daltalix.fhrinstruments.ai.bean.UseToolsDTO

class AiChatItemToolsAdapter(it: MutableList<UseToolsDTO>) : BaseQuickAdapter<UseToolsDTO, BaseViewHolder>(R.layout.ai_chat_item_tools_item, it) {
    override fun convert(holder: BaseViewHolder, item: UseToolsDTO) {
        val binding = AiChatItemToolsItemBinding.bind(holder.itemView)
        binding.ivTools.setCommonRes(item.toolIcon)
        binding.tvToolsName.text = item.toolName
        // The URL is kept in the view tag, so the click handler reads the row's current value; a
        // null URL is not a String, so the tap does nothing.
        binding.mToolsShadowLayout.tag = item.toolPageUrl
        binding.mToolsShadowLayout.setOnClickListener {
            val tag = it.tag
            if (tag is String) {
                BaseProxyHolder.get().jumputils(context, tag)
            }
        }
    }
}
