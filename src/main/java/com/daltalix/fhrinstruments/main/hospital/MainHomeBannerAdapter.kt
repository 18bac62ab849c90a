/*
 * Binds MainPageAdv items into home banner pages whose image height follows a caller-supplied
 * aspect ratio. Each image takes the screen width minus 20dp, divided by scale, as its height.
 * Glide then loads it with 6dp rounded corners and a fixed placeholder and error image. A tap
 * passes the item's index in the data list and the item to the optional listener.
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

/**
 * 首页轮播
 *
 * @property scale 图片长宽比例
 * @property listener Function2<Int, MainPageAdv?, Unit>
 */
class MainHomeBannerAdapter(
        val scale: Float,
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
            // Example: on a 1080px-wide screen at 3x density with scale 2.0, (1080 - 60) / 2.0
            // gives 510px. scale must be positive; with 0 the float division yields Infinity, and
            // toInt turns that into Int.MAX_VALUE.
            var imgHeight =
                    (AppUtils.getPhoneWidthPixels(context) - dp2px(20f)) / scale

            val params = this.layoutParams
            params.height = imgHeight.toInt()
            this.layoutParams = params

            // The courses_video image is shown both while the load is in progress and when it
            // fails, so a page never stays blank.
            Glide.with(this)
                    .asBitmap()
                    .load(data?.imageUrl ?: "")
                    .placeholder(com.daltalix.common.R.mipmap.courses_video)
                    .error(com.daltalix.common.R.mipmap.courses_video)
                    .apply(
                            RequestOptions.bitmapTransform(
                                    RoundedCorners(dp2px(6f))
                            )
                    )
                    .into(this)

        }

        // getRealPosition maps the bound position to an index in mList, which is the position
        // handed to the listener.
        holder.itemView.setOnClickListener {
            val pos = BannerUtils.getRealPosition(position, mList.size)
            listener?.invoke(pos, data)
        }
    }
}
