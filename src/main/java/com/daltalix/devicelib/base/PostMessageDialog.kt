/*
 * A MessageDialog whose window width is forced to widthCustom after the base class sets its layout
 * params.
 */
package com.daltalix.devicelib.base

import android.view.WindowManager
import com.daltalix.common.dialog.MessageDialog

class PostMessageDialog(var widthCustom:Int): MessageDialog() {

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        lp?.apply {
            width = widthCustom
        }
    }
}
