/*
 * Bottom-anchored confirm dialog built on BaseDialog: initData looks up its views, fills the
 * title, an optional icon and the content, then wires both buttons. Each button dismisses the
 * dialog first and then calls the JumperDialogBind callback, if one was registered through
 * setJumperDialogBinds. The field is read at click time, so registering after the dialog is shown
 * still works. isMixedDischarge picks whether the content appears in a plain TextView or a
 * JumperTextView. An empty cancel label hides both the cancel button and the views element.
 */
package com.daltalix.common.dialog

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.JumperTextView

class JumperDialog public constructor(
    var title: String = "",    //正标题
    var content: String = "",  //内容
    var submits: String = "确定",   //确定按钮文字
    var cannels: String = "取消",  //取消按钮文字，为空时隐藏
    var isMixedDischarge: Boolean = false,          //内容是否使用混排控件显示
    var drawable: Drawable? = null                  //正标题icon
) :
    BaseDialog(R.layout.dialog_jumper) {


    /**
     * Stays null until setJumperDialogBinds is called; without it the buttons only dismiss.
     */
    private var jumperDialogBind: JumperDialogBind? = null

    interface JumperDialogBind {
        fun onCancel()
        fun onSubmit()
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        // The width is assigned after super, so it replaces any width the base class set.
        super.setLayoutParams(lp)
        lp?.let {
            it.width = DensityUtil.getScreenWidth(BaseApplication.instance).toInt()
        }
    }

    override fun dialogType(): Int {
        return 5
    }

    override fun initData(view: View) {

        setGravity(Gravity.BOTTOM)
        isCancelable = false
        submit = view.findViewById(R.id.submit)
        cannel = view.findViewById(R.id.cancel)
        tvTitle = view.findViewById(R.id.tvTitle)
        drawable?.let {
            it.setBounds(
                0,
                0,
                it.intrinsicWidth / 2,
                it.intrinsicHeight / 2
            )
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null)
        }

        tvContent = view.findViewById(R.id.tvContent)
        jumperTextView = view.findViewById(R.id.jumperTvContent)
        views = view.findViewById(R.id.views)
        // The views element is shown or hidden together with the cancel button.
        if (cannels.isNotEmpty()) {
            cannel.visibility = View.VISIBLE
            views.visibility = View.VISIBLE
        } else {
            cannel.visibility = View.GONE
            views.visibility = View.GONE
        }
        submit.text = submits
        cannel.text = cannels
        tvTitle.text = title
        // Only one of the two content views is visible at a time; the other is set to GONE.
        if (isMixedDischarge) {
            jumperTextView.visibility = View.VISIBLE
            jumperTextView.text = content
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = content
            tvContent.visibility = View.VISIBLE
            jumperTextView.visibility = View.GONE
        }


        cannel.setOnClickListener {
            dismiss()
            if (jumperDialogBind != null) {
                jumperDialogBind!!.onCancel()
            }
        }

        submit.setOnClickListener {
            dismiss()
            if (jumperDialogBind != null) {
                jumperDialogBind!!.onSubmit()
            }
        }
    }


    fun setJumperDialogBinds(jumperDialogBind: JumperDialogBind) {
        this.jumperDialogBind = jumperDialogBind
    }

    /**
     * These views are assigned only in initData, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView
    lateinit var jumperTextView: JumperTextView
    lateinit var submit: TextView
    lateinit var cannel: TextView
    lateinit var views: View
}
