/*
 * Shows a bottom-anchored share sheet with two share targets and a cancel button, and forwards
 * taps on the targets to an OnShareClick listener. The listener can be supplied through
 * setOnShareClicks or through the public property. Each click handler reads it at tap time and
 * does nothing while it is null.
 */
package com.daltalix.common.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.R
import com.daltalix.common.base.BaseDialog
import com.tencent.mm.opensdk.openapi.IWXAPI

class DynamicShareDialog() : BaseDialog(R.layout.dialog_dynamis_share) {
    var wetChatConstraintLayout: ConstraintLayout? = null
    var wechatMomentsConstraintLayout: ConstraintLayout? = null
    var tvCancel: TextView? = null
    var onShareClick: OnShareClick? = null
    var api: IWXAPI? = null

    interface OnShareClick {
        fun onWetChatClick()
        fun onWechatMomentsClick()
    }

    fun setOnShareClicks(onShareClick: OnShareClick) {
        this.onShareClick = onShareClick
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)

        setAnimations(R.style.dialogWindowAnim)
        wetChatConstraintLayout = view.findViewById(R.id.wetChatConstraintLayout)
        wechatMomentsConstraintLayout = view.findViewById(R.id.wechatMomentsConstraintLayout)
        tvCancel = view.findViewById(R.id.tvCancel)

        // Share taps do not dismiss the sheet, so closing it after sharing is left to the listener
        // or to the cancel button.
        wetChatConstraintLayout?.setOnClickListener {
            onShareClick?.onWetChatClick()
        }

        wechatMomentsConstraintLayout?.setOnClickListener {
            onShareClick?.onWechatMomentsClick()
        }

        tvCancel?.setOnClickListener {
            dismiss()
        }
    }

    override fun dialogType(): Int {
        return 1
    }

}
