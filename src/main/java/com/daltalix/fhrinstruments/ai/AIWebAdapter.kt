/*
 * Fills each ai_web_page_item row from a NetResult, showing an icon with a default image, a URL
 * without its scheme, a date, a rank, a title and content.
 */
package com.daltalix.fhrinstruments.ai

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.ai.R
import com.daltalix.ai.bean.NetResult
import com.daltalix.ai.databinding.AiWebPageItemBinding
import com.daltalix.common.utils.setCommonUrlAndCover

class AIWebAdapter : BaseQuickAdapter<NetResult, BaseViewHolder>(R.layout.ai_web_page_item) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: NetResult) {
        // The binding is rebuilt from itemView on every convert call rather than kept in the
        // holder.
        val binding = AiWebPageItemBinding.bind(holder.itemView)
        with(binding) {
            netIcon.setCommonUrlAndCover(item.iconUrl,R.mipmap.ic_ai_web_default)

            netTitle.text = item.url?.replace("http://", "")?.replace("https://", "") ?: ""
            time.text = item.date ?: ""

            tvRank.text = "${item.id}"
            contentTitle.text = item.title
            content.text = item.content
        }
    }
}
