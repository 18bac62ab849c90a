/*
 * Renders knowledge categories, each with a name and a nested RecyclerView of its articles. Full
 * convert builds a new inner adapter for the row, fills it with contentList, and sets article taps
 * to open the info details page and clear the article's new flag. The payload convert treats each
 * payload as an article id and refreshes only the matching inner rows. Taps on tvMore go to the
 * host's child-click listener.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContent
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContentItem
import com.daltalix.fhrinstruments.main.utils.JumpUtils

class KnowledgeContentAdapter : BaseQuickAdapter<KnowledgeContent, BaseViewHolder>(R.layout.fragment_knowledge_content_item){
    /**
     * The field holds only the adapter made by the latest convert. Each row's RecyclerView keeps
     * its own adapter.
     */
    private var knowledgeContentItemAdapter : KnowledgeContentItemAdapter ?= null
    init {
        addChildClickViewIds(R.id.tvMore)
    }

    override fun convert(holder: BaseViewHolder, item: KnowledgeContent) {
        val conKnowledge = holder.getView<ConstraintLayout>(R.id.conKnowledge)
        // A new inner adapter is made on every bind, so a recycled row takes nothing from the
        // category it showed before.
        knowledgeContentItemAdapter = KnowledgeContentItemAdapter()
        val rvContent = holder.getView<RecyclerView>(R.id.recyclerView)
        rvContent.run {
            RvUtils.with(this@KnowledgeContentAdapter.context).adapter(knowledgeContentItemAdapter)
                .into(this)
        }
        holder.run {
            val contentList = item.contentList
            knowledgeContentItemAdapter?.setList(contentList)
            setText(R.id.tvName, item.categoryName)
            knowledgeContentItemAdapter?.setOnItemClickListener { adapter, view, position ->
                if (ClickUtils.isFastClick()) return@setOnItemClickListener
                // A failed cast gives null, and the jump then gets a null id.
                val itemModel: KnowledgeContentItem? = adapter.getItem(position) as? KnowledgeContentItem
                val path = Constant.getFullPath("#/infoDetails")
                JumpUtils.jump(context, path, itemModel?.id)
                // The flag is cleared after the jump, and notifyDataSetChanged then rebinds every
                // inner row through full convert, which hides tvTipNew for this article.
                itemModel?.newFlag = false
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Each payload is compared to model.id with equals, so it matches only when its type and value
     * both equal the id. The same id appearing twice would refresh two rows.
     */
    override fun convert(holder: BaseViewHolder, item: KnowledgeContent, payloads: List<Any>) {
        val rvContent = holder.getView<RecyclerView>(R.id.recyclerView)
        payloads.forEach {id ->
            item.contentList?.forEachIndexed{index,model->
                if (model.id == id){
                    // A non-empty payload makes the inner adapter use its payload convert, which
                    // only hides the new marker.
                    rvContent.adapter?.notifyItemChanged(index, "flag")
                }
            }
        }
    }
}
