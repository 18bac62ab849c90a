/*
 * Shows a bottom-anchored prompt with a title, a message and two buttons whose labels come from
 * the constructor. The cancel and submit labels default to 取消 and 确定. initData looks up the four
 * text views in the inflated layout, fills them in and wires the buttons. Cancel only dismisses
 * the dialog, while submit dismisses it and then notifies the registered OnHomeFetalDialog
 * listener.
 */
package com.daltalix.fhrinstruments.fhr.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.fhrinstruments.R

/**
 * 首页胎儿提示弹窗
 * */

class HomeFetalDialog (var title:String,var content:String,var cancel:String = "取消",var submit:String = "确定") : BaseDialog(R.layout.dialog_home_fetal) {
    interface OnHomeFetalDialog {
        fun goToHomeFetalDialog()
    }
    private var onHomeFetalDialog: OnHomeFetalDialog? = null

    fun getOnHomeFetalDialog(): OnHomeFetalDialog? {
        return onHomeFetalDialog
    }

    /** The confirm listener as a property, the form the fetal-heart home assigns it in. */
    var onHomeFetalDialogs: OnHomeFetalDialog?
        get() = onHomeFetalDialog
        /**
         * The setter gets a different JVM name because its default name, setOnHomeFetalDialogs,
         * would clash with the explicit setOnHomeFetalDialogs function, which has the same erased
         * signature.
         */
        @JvmName("assignOnHomeFetalDialogs") set(value) { onHomeFetalDialog = value }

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
        // The texts can only be assigned after these lookups on the inflated view; a missing id
        // leaves that field null and the safe calls skip it.
        goBuyTv = view.findViewById(R.id.goBuyTv)
        cannelTv = view.findViewById(R.id.cannelTv)
        fetalTv = view.findViewById(R.id.fetalTv)
        fetalContentTv = view.findViewById(R.id.fetalContentTv)
        fetalTv?.text = title
        fetalContentTv?.text = content
        cannelTv?.text = cancel
        goBuyTv?.text = submit
        cannelTv?.setOnClickListener { dismiss()
        }
        goBuyTv?.setOnClickListener {
            dismiss()
            // The listener runs after dismiss has been requested; with no listener registered,
            // submit only closes the dialog.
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


}
