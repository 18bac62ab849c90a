/*
 * Renders a mixed list of CommodityListBO entries as header, title and content rows, choosing each
 * row's layout and binding from the entry's type field. getDefItemViewType reads the type,
 * onCreateDefViewHolder inflates the matching layout, and convert fills it with the matching
 * builder method. A null type counts as CONTENT throughout. Content rows load an image with Glide
 * and show a button whose clicks go to the child-click listener.
 */
package com.daltalix.fhrinstruments.pregnancy.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.pregnancy.bean.CommodityListBO

/**
 * The layout id passed to the base class is 0 because every row's layout is picked per view type
 * in onCreateDefViewHolder.
 */
class VipPregnancyAdapter(list: MutableList<CommodityListBO>? = null) :
    BaseQuickAdapter<CommodityListBO, BaseViewHolder>(0, list) {

    init {
        // Clicks on the content row's button reach the adapter's item-child-click listener instead
        // of the row click.
        addChildClickViewIds(R.id.button)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = when (viewType) {
            HEADER -> R.layout.item_vip_pregnancy_header
            TITLE -> R.layout.item_vip_pregnancy_title
            else -> R.layout.item_vip_pregnancy_content
        }
        return createBaseViewHolder(parent, view)
    }

    override fun convert(holder: BaseViewHolder, item: CommodityListBO) {
        // Falls back to CONTENT when type is null, the same way getDefItemViewType does.
        when (item.type ?: CONTENT) {
            CONTENT -> builderVipPregnancyContentView(holder, item)
            HEADER -> builderVipPregnancyHeaderView(holder, item)
            else -> builderVipPregnancyTitleView(holder, item)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].type ?: CONTENT
    }

    private fun builderVipPregnancyContentView(holder: BaseViewHolder, item: CommodityListBO) {
        holder.apply {
            setText(R.id.title, item.name)
            setText(R.id.message, item.description)
            //设置按钮
            setVisible(R.id.button, !item.buttonName.isNullOrEmpty())
            setText(R.id.button, item.buttonName)
            Glide.with(context).load(item.imageUrl)
                .placeholder(R.mipmap.home_vip_service)
                .error(R.mipmap.home_vip_service)
                .centerCrop()
                .into(getView<ImageView>(R.id.image))
            // Both branches set the background, so a recycled view never keeps the previous row's
            // background.
            if (item.last == 1) {
                getView<RelativeLayout>(R.id.pregnancy_content).setBackgroundResource(R.drawable.vip_pregnancy_content_bg)
            } else {
                getView<RelativeLayout>(R.id.pregnancy_content).setBackgroundColor(Color.WHITE)
            }
        }
    }

    private fun builderVipPregnancyTitleView(holder: BaseViewHolder, item: CommodityListBO) {
        holder.apply {
            setText(R.id.title, item.name)
            setText(R.id.message, item.categoryName)
        }
    }

    private fun builderVipPregnancyHeaderView(holder: BaseViewHolder, item: CommodityListBO) {
        holder.apply {
            setText(R.id.service_title, item.name)
            setText(R.id.service_content, item.categoryName)
            // Visibility is set in both branches for the same reason: recycled headers must not
            // keep a stale service_time state.
            if (item.categoryServiceName.isNullOrEmpty()) {
                setVisible(R.id.service_time, false)
            } else {
                setText(R.id.service_time, item.categoryServiceName)
                setVisible(R.id.service_time, true)
            }

        }
    }

    private companion object {
        // Item view types
        const val CONTENT = 0
        const val TITLE = 1
        const val HEADER = 2
    }
}
