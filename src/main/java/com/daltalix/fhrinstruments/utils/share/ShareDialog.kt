/*
 * Shows a share sheet anchored to the bottom of the screen. initData finds the WeChat, Moments,
 * copy-link and cancel views in R.layout.dialog_share and wires their clicks. Each share row
 * forwards its tap to the OnShareClick listener, which callers set through setOnShareClicks or the
 * public property. Because of the safe calls, a tap made before a listener is set does nothing.
 */
package com.daltalix.fhrinstruments.utils.share

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.daltalix.common.base.BaseDialog
import com.daltalix.fhrinstruments.R
import com.tencent.mm.opensdk.openapi.IWXAPI

class ShareDialog : BaseDialog(R.layout.dialog_share) {
    var wetChatConstraintLayout: ConstraintLayout? = null
    var wechatMomentsConstraintLayout: ConstraintLayout? = null
    var copyConstraintLayout: ConstraintLayout? = null
    var tvCancel: TextView? = null
    var api: IWXAPI? = null
    var onShareClick: OnShareClick?= null

    /**
     * The host implements these callbacks to carry out the actual share. Share taps never dismiss
     * the dialog, so the host must close it if needed.
     */
    interface OnShareClick{
        fun onWetChatClick()
        fun onWechatMomentsClick()
        fun onCopyLinkClick()
    }

    /**
     * Each lookup and listener is null-safe, so a view missing from the layout is silently
     * skipped.
     */
    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        setAnimations(R.style.dialogWindowAnim)
        wetChatConstraintLayout = view.findViewById(R.id.wetChatConstraintLayout)
        wechatMomentsConstraintLayout = view.findViewById(R.id.wechatMomentsConstraintLayout)
        tvCancel = view.findViewById(R.id.tvCancel)


        wetChatConstraintLayout?.setOnClickListener {
            onShareClick?.onWetChatClick()
        }

        wechatMomentsConstraintLayout?.setOnClickListener {
            onShareClick?.onWechatMomentsClick()
        }
        copyConstraintLayout = view.findViewById(R.id.copyConstraintLayout)
        copyConstraintLayout?.setOnClickListener {
            onShareClick?.onCopyLinkClick()
        }

        // Cancel is the only control here that dismisses the dialog itself.
        tvCancel?.setOnClickListener {
            dismiss()
        }
    }

    fun setOnShareClicks(onShareClick: OnShareClick){
        this.onShareClick = onShareClick
    }

    override fun dialogType(): Int {
        return 1
    }
}
