/*
 * Tips dialog whose window width is set to widthCustom after the base class fills the layout
 * params, so it overrides the base value.
 */
package com.daltalix.postpartum.widget

import android.view.WindowManager
import com.daltalix.common.dialog.BasicsTipsDialog

/**
 * 横向排版的提示Dialog（宽度可自定义）
 */
class LandScreenDialogTips(var widthCustom: Int): BasicsTipsDialog() {

    /** 应用自定义宽度 */
    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        lp?.width = widthCustom
    }
}
