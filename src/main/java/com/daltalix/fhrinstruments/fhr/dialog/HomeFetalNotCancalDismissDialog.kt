/*
 * Shows the same bottom-anchored two-button prompt on the same layout, but reports the cancel
 * button to the caller through the cancleCallback lambda. initData fills the texts and wires both
 * buttons, and each button dismisses the dialog before running its callback. Submit goes to the
 * optional OnHomeFetalDialog listener. onCreateDialog applies isoutsideCancle to the platform
 * dialog, so with the default false neither an outside touch nor the back key cancels it.
 */
package com.daltalix.fhrinstruments.fhr.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.fhrinstruments.R

/**
 * 首页胎儿提示弹窗，返回键不可关闭，点击取消时回调 cancleCallback
 * */

class HomeFetalNotCancalDismissDialog (var title: String, var content:String, var cancel:String = "取消", var submit:String = "确定",
                                       val isoutsideCancle:Boolean = false, val cancleCallback: ()->Unit) : BaseDialog(R.layout.dialog_home_fetal) {
    /**
     * Fired only by the submit button; the cancel button reports through cancleCallback instead.
     */
    interface OnHomeFetalDialog {
        fun goToHomeFetalDialog()
    }
    private var onHomeFetalDialog: OnHomeFetalDialog? = null

    fun getOnHomeFetalDialog(): OnHomeFetalDialog? {
        return onHomeFetalDialog
    }

    fun setOnHomeFetalDialog(onHomeFetalDialog: OnHomeFetalDialog?) {
        this.onHomeFetalDialog = onHomeFetalDialog
    }

    private var goBuyTv: TextView? = null
    private var cannelTv: TextView? = null
    private var fetalTv: TextView? = null
    private var fetalContentTv: TextView? = null

    fun getGoBuyTv(): TextView? {
        return goBuyTv
    }

    fun setGoBuyTv(goBuyTv: TextView?) {
        this.goBuyTv = goBuyTv
    }

    fun getCannelTv(): TextView? {
        return cannelTv
    }

    fun setCannelTv(cannelTv: TextView?) {
        this.cannelTv = cannelTv
    }

    fun getFetalTv(): TextView? {
        return fetalTv
    }

    fun setFetalTv(fetalTv: TextView?) {
        this.fetalTv = fetalTv
    }

    fun getFetalContentTv(): TextView? {
        return fetalContentTv
    }

    fun setFetalContentTv(fetalContentTv: TextView?) {
        this.fetalContentTv = fetalContentTv
    }

    fun setOnHomeFetalDialogs(onHomeFetalDialog: OnHomeFetalDialog) {
        this.onHomeFetalDialog = onHomeFetalDialog
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        goBuyTv = view.findViewById(R.id.goBuyTv)
        cannelTv = view.findViewById(R.id.cannelTv)
        fetalTv = view.findViewById(R.id.fetalTv)
        fetalContentTv = view.findViewById(R.id.fetalContentTv)
        fetalTv?.text = title
        fetalContentTv?.text = content
        cannelTv?.text = cancel
        goBuyTv?.text = submit
        cannelTv?.setOnClickListener {
            dismiss()
            // Only this button invokes cancleCallback; any other way of closing the dialog does
            // not reach it in this class.
            cancleCallback()
        }
        goBuyTv?.setOnClickListener {
            dismiss()
            onHomeFetalDialog?.goToHomeFetalDialog()
        }
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // 宽度占屏幕的 93%
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance).toDouble()/100 * 93).toInt()
        lp?.verticalMargin = 0.025f
    }

    override fun dialogType(): Int {
        return 5
    }

    override fun onBackPressed(): Boolean {
        // Returns the constant true whatever isoutsideCancle holds, unlike the dialog flags set in
        // onCreateDialog.
        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is created first so that both flags are applied to the instance actually
        // returned.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(isoutsideCancle)
        dialog.setCancelable(isoutsideCancle)
        return dialog
    }

}
