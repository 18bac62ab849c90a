/*
 * Provides a looping image pager over commodities for the older ViewPager. It reports a
 * near-endless page count and maps each virtual position back onto the list. Every page is an
 * inflated image view that Glide fills.
 */
package com.daltalix.fhrinstruments.pregnancy.adapter.imagevpadpater

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.pregnancy.bean.CommodityListBO

@Deprecated("vp备用  vp2-adapter ")
class VipPregnancyImagePagerAdapter(
    private val mContext: Context,
    private val packages: List<CommodityListBO>?,
    tvProgress: TextView,
    lineProgress: TextView,
) : PagerAdapter() {

    val listView: List<View> = ArrayList()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The modulo wraps virtual positions, so position 7 with 3 items shows index 1. It needs a
        // non-empty list, because a size of 0 makes the integer modulo throw.
        val currentIndex = position % (packages?.size ?: 0)
        LogCommon.d(
            ">>>>>>>3", "position:$position" +
                    " size: ${listView.size} currentINdex:$currentIndex"
        )
        val view =
            View.inflate(mContext, R.layout.item_vip_pregnancy_img_layout, null)
        val ivPic =
            view.findViewById<ImageView>(R.id.iv_pic)



        // A null or failing URL falls back to the default icon.
        Glide.with(ivPic)
            .load(packages?.getOrNull(currentIndex)?.imageUrl)
            .placeholder(com.daltalix.common.R.mipmap.common_default_icon)
            .error(com.daltalix.common.R.mipmap.common_default_icon)
            .into(ivPic)

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }


    override fun getCount(): Int {
        // The count comes from RetrofitClient.list, not from packages. A single entry there gives
        // one page, and otherwise isLooper makes the count Integer.MAX_VALUE.
        if (RetrofitClient.list == null) return 0
        if (RetrofitClient.list.size == 1) return 1

        return if (isLooper()) Integer.MAX_VALUE
        else packages?.size ?: 0
    }

    private fun isLooper() = true


    /**
     * Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
