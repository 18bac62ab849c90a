/*
 * Shows the files attached to a user's chat question. Only item type 1, an image, has a layout,
 * and each image URL gets a fixed query suffix appended before it is loaded.
 */
package com.daltalix.ai.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.databinding.AiChatUserQuestionImagesItemBinding
import com.daltalix.common.utils.setCommonRes

class AgentUserQuestionFilesAdapter :
    BaseMultiItemQuickAdapter<AgentUserQuestionFilesAdapter.ItemBean, BaseViewHolder>(null) {

    data class ItemBean(
        override val itemType: Int,
        val id: String,
        val url: String,
        val fileType: String
    ) : MultiItemEntity

    init {
        addItemType(1, R.layout.ai_chat_user_question_images_item)
    }

    override fun convert(holder: BaseViewHolder, item: ItemBean) {
        when (item.itemType) {
            1 -> {
                val itemBind = AiChatUserQuestionImagesItemBinding.bind(holder.itemView)
                // Joins the suffix with & if the URL already has a query, else with ?: "a.jpg"
                // becomes "a.jpg?imageView2/2/w/400" and "a.jpg?t=1" becomes
                // "a.jpg?t=1&imageView2/2/w/400".
                itemBind.iv.setCommonRes(item.url + if (item.url.contains("?")) "&imageView2/2/w/400" else "?imageView2/2/w/400")
            }
        }
    }
}
