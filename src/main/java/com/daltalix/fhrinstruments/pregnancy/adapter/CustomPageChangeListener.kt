/*
 * Turns page-selection callbacks from an inner ViewPager2 into an "n/size" counter and a progress
 * bar whose width grows by one equal step per page.
 */
package com.daltalix.fhrinstruments.pregnancy.adapter

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.daltalix.common.ext.dp2px

class CustomPageChangeListener(
    val viewPager2: ViewPager2?,
    val size: Int,
    val tvProgress: TextView,
    val lineProgress: TextView
) : ViewPager2.OnPageChangeCallback() {


    override fun onPageSelected(position: Int) {
        val index = position % size
        this.tvProgress.text = "${index + 1}/$size"

        // The step is 69dp split evenly across pages and cut to a whole pixel, so with 207px and
        // size 3 the step is 69 and page index 1 gets width 138.
        val value = (dp2px(69f).toFloat() / size.toFloat()).toInt()
        val layoutParams = lineProgress.layoutParams
        layoutParams.width = value * (index + 1)
        lineProgress.layoutParams = layoutParams
    }
}
