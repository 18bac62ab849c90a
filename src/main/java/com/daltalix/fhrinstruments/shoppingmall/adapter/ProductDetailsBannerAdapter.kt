/*
 * Banner adapter for product detail images: each page is a URL string loaded as a bitmap into
 * iv_pic, and a tap reports the page's data index and URL to the constructor's listener.
 */
package com.daltalix.fhrinstruments.shoppingmall.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.daltalix.fhrinstruments.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class ProductDetailsBannerAdapter(val listener: (Int, String?) -> Unit) :
    BaseBannerAdapter<String>() {
    override fun bindData(
        holder: BaseViewHolder<String>?,
        bannerBean: String?,
        position: Int,
        pageSize: Int,
    ) {
        if (holder == null) return
        val ivPic = holder.findViewById<ImageView>(R.id.iv_pic)
        if (ivPic != null) {
            Glide.with(ivPic)
                .asBitmap()
                .load(bannerBean ?: "")
                .into(ivPic)
        }

        holder.itemView.setOnClickListener {
            // The position given by the banner can differ from an index into mList, so it is
            // mapped back with the list size before the callback fires.
            val realPosition = BannerUtils.getRealPosition(position, mList.size)
            listener.invoke(realPosition, bannerBean)
        }
    }


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_product_detail_banner_layout
    }
}
