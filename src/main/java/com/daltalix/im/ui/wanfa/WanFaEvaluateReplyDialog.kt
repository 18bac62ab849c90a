/*
 * Bottom dialog that collects a remark and hands it to the onSubmit lambda passed in at
 * construction.
 */
package com.daltalix.im.ui.wanfa

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.daltalix.common.base.BaseDialog
import com.daltalix.im.R

/** 填写评价回复的底部弹窗。 */
class WanFaEvaluateReplyDialog(private val onSubmit: (remark: String) -> Unit) :
    BaseDialog(R.layout.dialog_wanfa_evaluate_reply, 0) {

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setAnimations(com.daltalix.common.R.style.bottomDialogAnim)
        val et = view.findViewById<EditText>(R.id.et_remark)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Null text becomes an empty string, so onSubmit always gets a non-null, trimmed
            // value, which may be empty.
            val remark = et.text?.toString()?.trim().orEmpty()
            // The dialog is dismissed before onSubmit runs, so the callback is invoked after the
            // dialog has been asked to close.
            dismiss()
            onSubmit(remark)
        }
    }

    override fun dialogType(): Int = 1

    companion object {
        const val TAG = "WanFaEvaluateReplyDialog"
    }
}
