/*
 * Binds a service-package row: name, description and introduction text, the price rounded to two
 * decimals, and a cover image with rounded corners.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageList
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import java.math.BigDecimal

class PackageListAdapter : BaseQuickAdapter<PackageList, BaseViewHolder>(R.layout.doctor_service_list_item) {

    override fun convert(holder: BaseViewHolder, item: PackageList) {
        holder.setText(R.id.textTitle,item.name)
        holder.setText(R.id.textContent,item.description)
        holder.setText(R.id.description,item.introduction)
        val b = BigDecimal(item.price)
        val roundedPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        holder.setText(R.id.money,"" + roundedPrice)
        val img = holder.itemView.findViewById<QMUIRadiusImageView>(R.id.qmuiradiusImageview)
        // RoundedCorners takes its radius in pixels, so the 30-pixel corner looks smaller on
        // denser screens. The placeholder image also serves as the error image.
        Glide.with(context)
            .load(item.imageUrl)
            .placeholder(com.daltalix.common.R.mipmap.doctor_details_nodata)
            .error(com.daltalix.common.R.mipmap.doctor_details_nodata)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .into(img)

    }

}
