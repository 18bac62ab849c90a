/*
 * Shows a centered, wrap-sized progress dialog with a title, a percentage label and a suspend
 * control. The host sets the title, cancelability and suspend listener before showing it.
 * onActivityCreated then binds the views and copies the stored title in, after which setProgress
 * pushes values to both the bar and the label. A click on the suspend control notifies the
 * listener and then dismisses the dialog.
 */
package com.daltalix.common.utils.taskqueue.progressdialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.R

class DialogProgressBar : AbsDialogFragment(), View.OnClickListener {

    /**
     * The view fields stay null until onActivityCreated runs, so both setProgress overloads must
     * only be called after that point.
     */
    private var progressView: GradualChangeProgressBar? = null
    private var mTvTivle: TextView? = null
    private var mTvValue: TextView? = null
    private var mTvSuspend: TextView? = null
    private var mTivle: String? = null
    private var mContext: Context? = null
    private var canCancel: Boolean = true
    private var listener: OnClickListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_loading_progress_layout

    override fun getDialogStyle(): Int = com.bigkoo.pickerview.R.style.custom_dialog2

    override fun canCancel(): Boolean = canCancel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        findViewById(R.id.tv_suspend).let {
            it.setOnClickListener(this@DialogProgressBar)
        }
        progressView = findViewById(R.id.progress) as GradualChangeProgressBar
        mTvTivle = findViewById(R.id.tv_title) as TextView
        mTvValue = findViewById(R.id.tv_value) as TextView
        // The title is read only here, so calling setTitle after this point does not change the
        // shown text.
        mTvTivle!!.text = mTivle
    }

    override fun setWindowAttributes(window: Window) {
        val params = window.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    fun setProgress(progress: Float) {
        progressView!!.setProgress(progress)
        // The label truncates the value, so 42.9f shows as 42%.
        mTvValue!!.text = "${progress.toInt()}%"
    }

    fun setProgress(progress: Int) {
        progressView!!.setProgress(progress.toFloat())
        mTvValue?.text = progress.toString() + "%"
    }

    fun setTitle(title: String?){
        mTivle = title
    }

    override fun onClick(view: View) {
        if(view.getId() == R.id.tv_suspend){
            listener?.suspend()
        }
        dismiss()
    }

    fun setCanCancel(cancancel: Boolean){
        canCancel = cancancel
    }

    fun setSuspendListener(mListener: OnClickListener?){
        listener=mListener
    }

    interface OnClickListener {

        /**
         * Called when the suspend button is clicked
         */
        fun suspend()
    }
}
