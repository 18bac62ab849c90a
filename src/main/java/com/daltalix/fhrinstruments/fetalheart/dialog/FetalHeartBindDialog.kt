/*
 * Shows a bottom-anchored confirmation dialog that cannot be cancelled, with a title, a message
 * and one or two buttons, and reports the choice through a FetalHeartBind listener. The
 * constructors only store text and the isMixedDischarge flag. initData copies them into the views
 * once BaseDialog hands over the inflated layout, so they must be set before the dialog is shown.
 * Either button dismisses the dialog first and then calls the listener, if one is set.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.JumperTextView
import com.daltalix.fhrinstruments.R

class FetalHeartBindDialog : BaseDialog {
    lateinit var views: View
    lateinit var tvTitle: TextView
    /**
     * Default button labels kept by the no-argument constructor; an empty cannels value hides the
     * cancel button.
     */
    var submits: String = "确定"
    var cannels: String = "取消"
    lateinit var submit: TextView
    lateinit var cannel: TextView
    lateinit var tvContent: TextView
    var title: String = ""
    var content: String = ""

    /**
     * Chooses which view shows content: true puts it in the JumperTextView, false in the plain
     * TextView.
     */
    var isMixedDischarge: Boolean = false

    lateinit var jumperTextView: JumperTextView

    constructor() : super(R.layout.dialog_fetalheart_bind)

    constructor(
        title: String,
        content: String,
        submits: String,
        cannels: String,
        isMixedDischarge: Boolean
    ) : super(R.layout.dialog_fetalheart_bind) {
        this.title = title
        this.content = content
        this.submits = submits
        this.cannels = cannels
        this.isMixedDischarge = isMixedDischarge
    }
    constructor(title: String, content: String, submits: String, cannels: String) :
        this(title, content, submits, cannels, false)

    /**
     * Stretches the dialog window to the screen width reported by DensityUtil; a null lp is passed
     * to the base class and otherwise left alone.
     */
    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        if (null != lp) {
            lp.width = (DensityUtil.getScreenWidth(BaseApplication.getInstance())).toInt()
        }
    }

    override fun dialogType(): Int {
        return 5
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        submit = view.findViewById(R.id.submit)
        cannel = view.findViewById(R.id.cancel)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        jumperTextView = view.findViewById(R.id.jumperTvContent)
        views = view.findViewById(R.id.views)
        // An empty cancel label gives a one-button dialog: the four-argument constructor called
        // with cannels = "" hides both the cancel button and the views divider.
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

        if (isMixedDischarge) {
            jumperTextView.visibility = View.VISIBLE
            jumperTextView.setText(content)
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = content
            tvContent.visibility = View.VISIBLE
            jumperTextView.visibility = View.GONE
        }
        // Because dismiss runs before the callback, the listener sees the dialog already closing;
        // with no listener set, the tap only closes the dialog.
        cannel.setOnClickListener {
            dismiss()
            if (fetalHeartBind != null) {
                fetalHeartBind!!.onCancel()
            }
        }
        submit.setOnClickListener {
            dismiss()
            if (fetalHeartBind != null) {
                fetalHeartBind!!.onSubmit()
            }
        }
    }

    var fetalHeartBind: FetalHeartBind? = null
    fun setFetalHeartBinds(fetalHeartBind: FetalHeartBind) {
        this.fetalHeartBind = fetalHeartBind
    }

    /** The same listener as a property, the form most screens assign it in. */
    var fetalHeartBinds: FetalHeartBind?
        get() = fetalHeartBind
        /**
         * A separate JVM name is needed because the default setter would have the same JVM
         * signature as setFetalHeartBinds.
         */
        @JvmName("assignFetalHeartBinds") set(value) { fetalHeartBind = value }

    interface FetalHeartBind {
        fun onCancel()
        fun onSubmit()
    }
}
