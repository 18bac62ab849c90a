/*
 * Hosts a ViewPager2 that stays null until initData finds it, so callers can configure it only
 * after the view is created.
 */
package com.daltalix.common.dialog

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.daltalix.common.R
import com.daltalix.common.base.BaseDialog

class PreviewImageDialog : BaseDialog(R.layout.dialog_preview_image) {

    var viewPager2: ViewPager2? = null

    override fun initData(view: View) {
        viewPager2 = view.findViewById(R.id.viewPager2)
    }
}
