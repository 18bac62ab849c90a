/*
 * Shows a bottom guide dialog that cannot be cancelled. It only forwards taps: the confirm button
 * calls the callback, and the cancel button or back calls the finish callback.
 */
package com.daltalix.common.base.pregnancyInfoaop

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.databinding.DialogPregnancyGuideBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil

class PregnancyGuideDialog(val finishcallback:()->Unit,val callback:()->Unit): BaseDialog(layoutId = R.layout.dialog_pregnancy_guide) {

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Width is 95% of the screen, so 1080 px gives 1026 px.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance).toDouble() * 0.95f).toInt()
        // With bottom gravity, y lifts the dialog 10dp off the bottom edge.
        lp?.y = 10f.dp2px()
    }

    override fun initData(view: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setGravity(Gravity.BOTTOM)
        val viewBinding=DialogPregnancyGuideBinding.bind(view)
        viewBinding.btnPrgnancy.setOnClickListener {
            callback()
        }
        viewBinding.btnCancle.setOnClickListener {
            finishcallback()
        }
        // Outside taps and normal cancel do nothing, so the buttons and back are the only ways
        // out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Back does the same as the cancel button.
     */
    override fun onBackPressed(): Boolean {
        finishcallback()
        return true
    }
}
