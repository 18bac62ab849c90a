/*
 * A centred dialog with three buttons; tapping any one passes that button's label to callback and
 * then dismisses the dialog. Its window is 88% of the screen width and offset by 10 dp on y.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.databinding.DialogJaundiceSelectBodypartsBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil

class JaundiceSelectBodyPartsDialogs(
    val callback : (btnText : String) -> Unit) :
    BaseDialog(R.layout.dialog_jaundice_select_bodyparts) {
    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Example: a screen 1080 px wide gives 1080 / 100 × 88 = 950.4, which truncates to 950 px.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance as Context) /100.0*88).toInt()

        lp?.y= 10f.dp2px()
    }

    override fun initData(view: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogJaundiceSelectBodypartsBinding.bind(view)

        binding.btn1.setOnClickListener {
            callback.invoke(binding.btn1.text.toString())
            dismiss()
        }

        binding.btn2.setOnClickListener {
            callback.invoke(binding.btn2.text.toString())
            dismiss()
        }

        binding.btn3.setOnClickListener {
            callback.invoke(binding.btn3.text.toString())
            dismiss()
        }
        setGravity(Gravity.CENTER)

        // The base class is called after the listeners and gravity are set.
        super.onViewCreated(view, savedInstanceState)
    }



}
