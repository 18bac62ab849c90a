/*
 * Binds an article row with its name, creation time, label, cover image and a "new" marker. Full
 * convert sets the marker from newFlag. The payload convert, called for any payload, hides the
 * marker and clears newFlag without touching the rest of the row. LoadMoreModule adds load-more
 * support.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContentItem

class KnowledgeContentItemAdapter : BaseQuickAdapter<KnowledgeContentItem, BaseViewHolder>(
    R.layout.fragment_knowledge_content_review_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: KnowledgeContentItem) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tvTime, item.createTimeStr)
        // A null label leaves tv_source's visibility as it was, an empty one hides it, and a
        // non-empty one shows it.
        item.labelName?.let {
            holder.setGone(R.id.tv_source, it.isEmpty())
        }
        holder.setText(R.id.tv_source, item.labelName)
        Glide.with(context).load(item.imageUrl).centerCrop().into(holder.getView<ImageView>(R.id.iv_pic))
        val tvTipNew = holder.getView<TextView>(R.id.tvTipNew)
        // A null newFlag counts as not new.
        if (item.newFlag == true) tvTipNew.visibility = View.VISIBLE
        else tvTipNew.visibility = View.GONE
    }

    /**
     * The payload values are never read, so any payload clears the marker.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: KnowledgeContentItem,
        payloads: List<Any>
    ) {
        holder.getView<TextView>(R.id.tvTipNew).visibility = View.GONE
        item.newFlag = false
    }

}
