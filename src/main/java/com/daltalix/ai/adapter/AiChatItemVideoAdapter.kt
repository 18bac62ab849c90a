/*
 * Shows the videos related to an AI answer, each with a cover image and a title. The list passed
 * to the constructor is the initial data and may be null.
 */
package com.daltalix.ai.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.databinding.AiChatItemVideoItemBinding
import com.daltalix.common.bean.ai.AiAnswerRelatedVideoItem
import com.daltalix.common.utils.setCommonUrlAndCover

class AiChatItemVideoAdapter(knowledgeVideoList: MutableList<AiAnswerRelatedVideoItem>?) : BaseQuickAdapter<AiAnswerRelatedVideoItem, BaseViewHolder>(
    R.layout.ai_chat_item_video_item, knowledgeVideoList) {
    override fun convert(holder: BaseViewHolder, item: AiAnswerRelatedVideoItem) {
        val itemBinding = AiChatItemVideoItemBinding.bind(holder.itemView)

        // Passes coverUrl together with the courses_video mipmap from the common module's
        // resources.
        itemBinding.videoCover.setCommonUrlAndCover(item.coverUrl, com.daltalix.common.R.mipmap.courses_video)
        itemBinding.tvTitle.text = item.title

    }
}
