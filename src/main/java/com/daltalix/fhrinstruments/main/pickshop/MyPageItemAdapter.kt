/*
 * Binds one PackageList per row: the cover loads through Glide, the name fills the title, the
 * introduction fills the tag, and the price is shown as a styled line built with SpanUtils.
 */
package com.daltalix.fhrinstruments.main.pickshop

import android.graphics.Color
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.SpanUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.PickShopRecyclerViewChilderItemBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageList
import java.math.BigDecimal

class MyPageItemAdapter : BaseQuickAdapter<PackageList, BaseViewHolder>(R.layout.pick_shop_recycler_view_childer_item) {
    override fun convert(holder: BaseViewHolder, item: PackageList) {
        val viewBinding = PickShopRecyclerViewChilderItemBinding.bind(holder.itemView)
        Glide.with(viewBinding.ivCover).load(item.imageUrl).into(viewBinding.ivCover)
        viewBinding.tvTitle.text = item.name
        // Rounds half up to two places and then converts back to Double, so trailing zeros drop: a
        // price of 12.5 shows as 12.5, and 9.999 becomes 10.0.
        val tvPrice = BigDecimal(item.price.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        // The currency sign comes first, then the price at size 16, then a grey suffix at size 10.
        viewBinding.tvPrice.text = SpanUtils().append("￥").append(tvPrice.toString()).setFontSize(16, true).append("起").setForegroundColor(Color.parseColor("#999999")).setFontSize(10, true).create()
        viewBinding.tvTag.text = item.introduction
    }
}
