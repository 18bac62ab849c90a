/*
 * A MessageDialog whose window width is fixed at 295 dp, converted to pixels.
 */
package com.daltalix.common.dialog

import android.view.WindowManager
import android.widget.LinearLayout
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.DensityUtil

/**
 * 横屏消息弹框
 */
class HorizontalScreenMessageDialog : MessageDialog() {
    private val orientation: Int = LinearLayout.VERTICAL

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Runs after super, so this width replaces whatever the parent assigned; the dp2px result
        // is truncated to an int.
        lp?.width = DensityUtil.dp2px(BaseApplication.instance, 295F).toInt()
    }


    override fun onResume() {
        super.onResume()
    }
}
