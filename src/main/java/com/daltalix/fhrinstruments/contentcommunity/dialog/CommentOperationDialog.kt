/*
 * Bottom-anchored dialog that offers two share targets and a cancel button, forwarding taps on the
 * targets to an OnShareClick listener. The views are looked up and wired in initData, and the
 * listener can be supplied at any time through setOnShareClicks.
 */
package com.daltalix.fhrinstruments.contentcommunity.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.base.BaseDialog
import com.daltalix.fhrinstruments.R

/**
 * 评论---分享弹窗
 */
class CommentOperationDialog : BaseDialog(R.layout.dialog_topic_share) {

    var wetChatConstraintLayout: ConstraintLayout? = null
    var wechatMomentsConstraintLayout: ConstraintLayout? = null
    var tvCancel: TextView? = null
    var onShareClick: OnShareClick? = null

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        // Applies the common module's dialogWindowAnim style to the dialog window.
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim)

        wetChatConstraintLayout = view.findViewById(R.id.wetChatConstraintLayout)
        // This id comes from com.daltalix.common.R, unlike the other two views, so the layout must
        // use that module's id.
        wechatMomentsConstraintLayout = view.findViewById(com.daltalix.common.R.id.wechatMomentsConstraintLayout)
        tvCancel = view.findViewById(R.id.tvCancel)

        // Share taps call the listener but leave the dialog open, and with no listener set they do
        // nothing; only cancel dismisses.
        wetChatConstraintLayout?.setOnClickListener { onShareClick?.onWetChatClick() }
        wechatMomentsConstraintLayout?.setOnClickListener { onShareClick?.onWechatMomentsClick() }
        tvCancel?.setOnClickListener { dismiss() }
    }


    interface OnShareClick {
        fun onWetChatClick()
        fun onWechatMomentsClick()
    }

    /**
     * The click lambdas read onShareClick at tap time, so this may be called before or after
     * initData.
     */
    fun setOnShareClicks(on:OnShareClick){
        onShareClick=on
    }

    override fun dialogType(): Int {
        return 1
    }
}
