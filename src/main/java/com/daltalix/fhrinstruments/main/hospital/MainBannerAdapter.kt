/*
 * Binds MainPageAdv items into banner pages that each show one image. Every page's image height is
 * set from the screen width minus 24dp, divided by a fixed aspect ratio, and the picture is then
 * loaded through Glide with 16dp rounded corners. A tap reports the item's index in the data list,
 * along with the item, to the optional listener.
 */
package com.daltalix.fhrinstruments.main.hospital

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.AppUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.bean.MainPageAdv
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class MainBannerAdapter(
    val listener: ((Int, MainPageAdv?) -> Unit)?
) : BaseBannerAdapter<MainPageAdv>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_main_banner_layout
    }


    override fun bindData(
        holder: BaseViewHolder<MainPageAdv>?,
        data: MainPageAdv?,
        position: Int,
        pageSize: Int
    ) {
        if (holder == null) return
        holder.findViewById<ImageView>(R.id.iv_pic)?.run {
            // 2.6974952 为图片长宽比例
            var imgHeight =
                (AppUtils.getPhoneWidthPixels(context) - dp2px(24f)) / 2.6974952f

            val params = this.layoutParams
            params.height = imgHeight.toInt()
            this.layoutParams = params

            Glide.with(this)
                .asBitmap()
                .load(data?.imageUrl ?: "")
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(dp2px(16f))
                    )
                )
                .into(this)

        }

        // The bound position is converted by BannerUtils.getRealPosition against mList.size, so
        // the listener receives an index into the adapter's own data list.
        holder.itemView.setOnClickListener {
            val pos = BannerUtils.getRealPosition(position, mList.size)
            listener?.invoke(pos, data)
        }
    }
}
