/*
 * Lists topic squares in two layouts: type 1 uses the followed-topic row, which shows a name and
 * an image, and any other type uses the square layout. convert fills only type 1 rows and leaves
 * square rows as inflated. Taps on topicSquareCl and superImageView are registered at
 * construction, so they reach the host's child-click listener.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicSquare

class FocusTopicsSquareAdapter(list: MutableList<TopicSquare>? = null) :
    BaseQuickAdapter<TopicSquare, BaseViewHolder>(0, list) {
    init{
        // Only these two view ids raise child-click events, and only in the layouts that contain
        // them.
        addChildClickViewIds(R.id.topicSquareCl, R.id.superImageView)
    }

    override fun getDefItemViewType(position: Int): Int {
        // A null type becomes 0, which selects the square layout.
        return getItem(position).type ?: 0

    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(
            parent, if (viewType == 1) R.layout.fragment_focus_topics_item
            else R.layout.fragment_focus_topics_square
        )
    }

    /**
     * Only type 1 has data to bind. Square items show their layout unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: TopicSquare) {
        when(item.type){
            1 -> {
                holder.setText(R.id.focusTv,item.name)
                val ivImg = holder.getView<ImageView>(R.id.superImageView)
                Glide.with(context).load(item.imageUrl).centerCrop().into(ivImg)
            }
        }
    }
}
