/*
 * Two-button confirmation dialog whose title, message and button texts are filled in
 * onViewCreated, with each button closing the dialog before running its callback. The primary
 * constructor keeps bottom gravity and the field defaults. The secondary one defaults to centre
 * gravity and sets the title and both button texts. The window width is 88 percent of the screen,
 * offset by 10dp in y.
 */
package com.daltalix.common.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.databinding.DialogLeftRightBottomBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil

class BottomLRDialogs(var msg: String="",
                      val  gravity:Int=Gravity.BOTTOM,
                      val leftclick:()->Unit,val rightclick:()->Unit):BaseDialog(R.layout.dialog_left_right_bottom){

    var righttext = "确认"
    var lefttext = "确认"
    var title = "温馨提示"

    /**
     * Runs after the primary constructor, so these assignments replace the field defaults.
     */
    constructor(msg: String,
                gravity:Int=Gravity.CENTER,
                title:String = "温馨提示",
                lefttext:String="取消",
                righttext:String="确定",
                leftclick:()->Unit,
                rightclick:()->Unit):this(msg,gravity,leftclick,rightclick){
        this.lefttext = lefttext
        this.righttext = righttext
        this.title = title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = DialogLeftRightBottomBinding.bind(view)
        viewBinding.btnCancel.text = lefttext
        viewBinding.btnConfirm.text = righttext
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
            leftclick.invoke()
        }
        viewBinding.btnConfirm.setOnClickListener {
            dismiss()
            rightclick.invoke()
        }
        viewBinding.tvTitle.text = title
        // An empty msg leaves the layout's own content text in place.
        if(!TextUtils.isEmpty(msg)){
            viewBinding.tvContent?.text = msg
        }
        setGravity(gravity)
        super.onViewCreated(view, savedInstanceState)
    }
    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        // The base call runs first, so the width and y set here are the last written. A 1080px
        // screen gives 1080 / 100.0 * 88 = 950.4, cut to 950.
        super.setLayoutParams(lp)
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance)/100.0*88).toInt()
        lp?.y = 10f.dp2px()
    }
    override fun initData(view: View) {

    }
}
