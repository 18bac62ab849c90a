/*
 * Binds each MentalAgentTool to an item_ai_tools_mental row: Glide loads imageRes as a bitmap into
 * ivTools, and the name goes into tvName.
 */
package com.daltalix.ai.agent.mental

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.agent.mental.bean.MentalAgentTool
import com.daltalix.ai.databinding.ItemAiToolsMentalBinding

//AI心晴工具
class MentalAgentToolsAdapter : BaseQuickAdapter<MentalAgentTool, BaseViewHolder>(R.layout.item_ai_tools_mental) {

    override fun convert(holder: BaseViewHolder, item: MentalAgentTool) {
        ItemAiToolsMentalBinding.bind(holder.itemView).apply {
            // DiskCacheStrategy.NONE skips the disk cache, so images are decoded again unless they
            // are still in Glide's memory cache.
            Glide.with(context)
                .asBitmap()
                .load(item.imageRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivTools)


            tvName.text = item.name
        }
    }
}
