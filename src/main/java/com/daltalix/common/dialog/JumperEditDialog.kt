/*
 * Shows a centred, non-cancelable dialog with a title, optional content text, one input field and
 * submit/cancel buttons. The constructor properties are read only in initData, when the view is
 * bound to the layout. Button clicks reach the caller through a JumperDialogBind registered with
 * setJumperDialogBinds. Cancel dismisses the dialog before notifying, while submit only notifies,
 * so the caller decides when to close.
 */
package com.daltalix.common.dialog

import android.graphics.drawable.Drawable
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil

class JumperEditDialog(
    var title: String = "",
    var content: String = "",
    var submits: String = "确定",
    var cannels: String = "取消",
    var isMixedDischarge: Boolean = false,
    var drawable: Drawable? = null,
    var inputNumberWord:Boolean=false,
    var hint:String=""
) :
    BaseDialog(R.layout.dialog_edit_jumper) {
    /**
     * Stays null until setJumperDialogBinds is called, and the safe calls in the click listeners
     * then do nothing.
     */
    private var jumperDialogBind: JumperDialogBind? = null

    interface JumperDialogBind {
        fun onCancel()
        fun onSubmit()
    }
    fun setJumperDialogBinds(jumperDialogBind: JumperDialogBind) {
        this.jumperDialogBind = jumperDialogBind
    }

    lateinit var submit: TextView
    lateinit var cannel: TextView
    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView
    lateinit var tvEditText: EditText
    lateinit var views: View

    /**
     * The base class fills lp first, then the width is overridden to the screen width from
     * DensityUtil; a null lp is left alone.
     */
    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        if (lp != null) {
            lp.width = DensityUtil.getScreenWidth(BaseApplication.getInstance()).toInt()
        }
    }

    override fun dialogType(): Int {
        return 5
    }

    override fun initData(view: View) {
        setGravity(Gravity.CENTER)
        setCancelable(false)
        submit = view.findViewById(R.id.submit)
        cannel = view.findViewById(R.id.cancel)
        tvTitle = view.findViewById(R.id.tvTitle)
        // When a drawable is given, it is placed at the end of the title text, following the
        // layout direction.
        if (drawable != null) {
            drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth / 2, drawable!!.intrinsicHeight / 2)
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }
        tvContent = view.findViewById(R.id.tvContent)
        tvEditText = view.findViewById(R.id.tvEdit)
        if (inputNumberWord){
            // Typing is limited to ASCII digits and letters, so spaces, punctuation and other
            // scripts are rejected.
            tvEditText.keyListener= DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
        }
        if (hint!=null){
            tvEditText.hint = hint
        }
        views = view.findViewById(R.id.views)
        // An empty cancel label hides both the cancel button and the views element, which leaves
        // submit as the only action.
        if (cannels == null || cannels.isEmpty()) {
            cannel.visibility = View.GONE
            views.visibility = View.GONE
        } else {
            cannel.visibility = View.VISIBLE
            views.visibility = View.VISIBLE
        }
        submit.text = submits
        cannel.text = cannels
        tvTitle.text = title
        // In mixed-discharge mode, content is ignored and its TextView is removed from the layout.
        if (isMixedDischarge) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = content
            tvContent.visibility = View.VISIBLE
        }
        // The dialog is dismissed before onCancel runs, so the listener sees an already closing
        // dialog.
        cannel.setOnClickListener {
            dismiss()
            jumperDialogBind?.onCancel()
        }
        // Submit does not dismiss, so the listener must call dismiss itself, for example after
        // checking tvEditText.
        submit.setOnClickListener {
            jumperDialogBind?.onSubmit()
        }
    }
}
