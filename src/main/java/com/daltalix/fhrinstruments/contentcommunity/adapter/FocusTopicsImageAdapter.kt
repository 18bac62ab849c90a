/*
 * Shows topic media tiles in one of three layouts, picked by each item's type: 1 is a single image
 * sized to the item's dimensions, 2 is a cell in a multi-image layout, and 3 is a video cover.
 * getDefItemViewType passes the type to onCreateDefViewHolder, which inflates the matching layout.
 * convert then loads imageUrl with Glide into the view that layout holds.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.PicturesDisplayingUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicSquare

class FocusTopicsImageAdapter(list: MutableList<TopicSquare?>? = null) :
    BaseQuickAdapter<TopicSquare?, BaseViewHolder>(0, list) {

    /**
     * A null item or a null type becomes 0, which onCreateDefViewHolder handles as it handles type
     * 2.
     */
    override fun getDefItemViewType(position: Int): Int {
        return getItem(position)?.type ?: 0
    }

    /**
     * The base class is given layout id 0, so every layout comes from here, and any type other
     * than 1 to 3 falls back to topics_image_multiple.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(
            parent, when (viewType) {
                1 -> R.layout.topics_image_one
                2 -> R.layout.topics_image_multiple
                3 -> R.layout.topics_video_one
                else -> R.layout.topics_image_multiple
            }
        )
    }

    override fun convert(holder: BaseViewHolder, item: TopicSquare?) {
        // A null item, or a type outside 1 to 3, binds nothing here.
        when (item?.type) {
            1 -> {
                val ivOne = holder.getView<ImageView>(R.id.oneImage)
                val layoutParams = ivOne.layoutParams
                // Only type 1 is resized, from the item's width and height, and a missing size is
                // passed as 0. layoutParams!! throws if the view has no layout params yet.
                val displayingImage = PicturesDisplayingUtils(context).displayingImage(
                    layoutParams!!,
                    item.width ?: 0F,
                    item.height ?: 0F
                )
                ivOne.layoutParams = displayingImage
                Glide.with(context).load(item.imageUrl).centerCrop().into(ivOne)
            }
            // Types 2 and 3 keep their layout's size and only load the image. Type 3 loads it into
            // videoImage instead of oneImage.
            2 -> {
                val ivOne = holder.getView<ImageView>(R.id.oneImage)
                Glide.with(context).load(item.imageUrl).centerCrop().into(ivOne)
            }
            3 -> {
                val ivOne = holder.getView<ImageView>(R.id.videoImage)
                Glide.with(context).load(item.imageUrl).centerCrop().into(ivOne)
            }
        }
    }
}
