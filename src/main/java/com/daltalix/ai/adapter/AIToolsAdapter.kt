/*
 * Shows tool entries from Content, each with its name and an image loaded from imageUrl through
 * setCommonRes.
 */
package com.daltalix.ai.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.databinding.ItemAiToolsBinding
import com.daltalix.common.bean.Content
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.setCommonRes

class AIToolsAdapter :
    BaseQuickAdapter<Content, BaseViewHolder>(R.layout.item_ai_tools, null) {

    override fun convert(holder: BaseViewHolder, item: Content) {
        // Runs on every bind, so this line is logged again for each row that scrolls into view.
        TimLog.i("context pkg: " + context.packageName)
        ItemAiToolsBinding.bind(holder.itemView).run {
            tvName.text = item.name
            ivTools.setCommonRes(item.imageUrl)
        }
    }


}
