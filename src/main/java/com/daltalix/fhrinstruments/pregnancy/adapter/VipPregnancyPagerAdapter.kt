/*
 * Builds one header page per rights package for an outer ViewPager. Each page holds its own
 * ViewPager2 of commodities, stacked by a custom transformer. A CustomPageChangeListener keeps
 * that page's counter and progress bar in step. The outer adapter creates every page view fresh in
 * instantiateItem and removes it again in destroyItem.
 */
package com.daltalix.fhrinstruments.pregnancy.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager.widget.PagerAdapter
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.pregnancy.adapter.imagevpadpater.HorizontalStackTransformerWithRotation
import com.daltalix.fhrinstruments.pregnancy.adapter.imagevpadpater.Vp2Adapter
import com.daltalix.fhrinstruments.pregnancy.bean.RightsPackageDetail

class VipPregnancyPagerAdapter(
    private val mContext: Context,
    private val packages: List<RightsPackageDetail>?,
    private val packageId: String?
) : PagerAdapter() {


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(mContext, R.layout.item_vip_pregnancy_header, null)
        val viewpager = view.findViewById<ViewPager2>(R.id.viewpager)
        val tvProgress = view.findViewById<TextView>(R.id.tvProgress)
        val lineProgress = view.findViewById<TextView>(R.id.lineProgress)


        viewpager.tag.let {
            if (it is ViewPager.OnPageChangeListener) {
                @Suppress("UNCHECKED_CAST")
                viewpager.unregisterOnPageChangeCallback(it as ViewPager2.OnPageChangeCallback)

            }
        }
        // getOrNull yields null for a position past the list, and then the inner pager is left
        // without an adapter.
        packages?.getOrNull(position)?.let { rignt ->
            rignt.commodityLists?.let { iml ->

                LogCommon.d(">>>", "packagesize: ${iml.size}")
                // The number of kept pages is the commodity count, capped at 4. coerceAtLeast(1)
                // is needed because ViewPager2 rejects a limit of 0, which an empty list would
                // give.
                if (iml.size < 4) {
                    viewpager.offscreenPageLimit = iml.size.coerceAtLeast(1)
                } else {
                    viewpager.offscreenPageLimit = 4
                }
                // The transformer reads offscreenPageLimit when it is built, so it must be created
                // after the limit is set just above.
                viewpager.setPageTransformer(HorizontalStackTransformerWithRotation(viewpager))

                // This check prevents a division by zero. The bar starts at one step wide,
                // matching the first page, and after that the listener widens it step by step.
                if (iml.size > 0) {
                    val value = (dp2px(69f).toFloat() / iml.size).toInt()
                    val layoutParams = lineProgress.layoutParams
                    layoutParams.width = value
                    lineProgress.layoutParams = layoutParams

                }

                // The callback receives the same commodity count that the inner adapter is given,
                // so the counter and bar line up with the inner pages.
                val pageChangeListener: ViewPager2.OnPageChangeCallback =
                    CustomPageChangeListener(
                        viewpager,
                        iml.size,
                        tvProgress,
                        lineProgress
                    )

                // Keeping the callback in the view's tag leaves a reference on the pager itself,
                // next to the one it registers.
                viewpager.tag = pageChangeListener

                viewpager.registerOnPageChangeCallback(pageChangeListener)
                // The callback is registered before the adapter is attached, so it is in place
                // when the inner pager selects its first page.
                viewpager.adapter =
                    Vp2Adapter(position, packages, iml.toMutableList(), packageId)

            }


        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }


    /**
     * A null package list gives zero pages.
     */
    override fun getCount(): Int {
        return packages?.size ?: 0
    }


    /**
     * Pages are matched by identity, because instantiateItem returns the inflated view itself as
     * the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
