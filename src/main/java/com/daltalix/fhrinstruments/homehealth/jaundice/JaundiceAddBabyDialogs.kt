/*
 * Shows a dialog anchored to the bottom of the screen with save and cancel buttons, and reports
 * the choice through the callback (true for save, false for cancel) before closing itself.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.databinding.DialogJaundiceAddbabyBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil

class JaundiceAddBabyDialogs(val callback: (Boolean) -> Unit) :
    BaseDialog(R.layout.dialog_jaundice_addbaby) {

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        //设置宽度
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 95).toInt()

        lp?.y = (10f).dp2px();//设置Dialog距离底部的距离
    }
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        val binding = DialogJaundiceAddbabyBinding.bind(view)
        binding.btnSave.setOnClickListener {
                // The callback runs before dismiss(), so the caller gets the choice first.
                callback.invoke(true)
           dismiss()
        }
        binding.btnCancle.setOnClickListener {
                callback.invoke(false)
            dismiss()
        }
        setGravity(Gravity.BOTTOM)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData(view: View) {
    }
}
