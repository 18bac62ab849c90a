/*
 * A bottom-anchored, animated share sheet whose WeChat friend, WeChat Moments, report and cancel
 * actions are wired in initData. Each action has an icon and a label, and both views of a pair
 * call the same OnShareClick callback. The two share actions leave the sheet open. Report calls
 * the callback and then closes the sheet, and cancel only closes it.
 */
package com.daltalix.fhrinstruments.contentcommunity.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.daltalix.common.base.BaseDialog
import com.daltalix.fhrinstruments.R
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * @des 分享dialog的弹窗
 */
class TopicShareDialog: BaseDialog(R.layout.dialog_topic_share) {

    override fun dialogType() = 1
    /**
     * While this is null, taps on the share and report views call nothing, although report still
     * dismisses the sheet.
     */
    var onShareClick: OnShareClick? = null
    fun setOnShareClicks(onShareClick: OnShareClick){
        this.onShareClick = onShareClick
    }
    var tvCancel: TextView? = null
    var api: IWXAPI? = null
    override fun initData(view: View) {
        // Bottom gravity and the slide animation style are set on the window before any listener
        // is attached.
        setGravity(Gravity.BOTTOM)
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim)

        tvCancel = view.findViewById(R.id.tvCancel)
        //微信好友
        view.findViewById<ImageView>(R.id.wetChatImg).setOnClickListener {
            // No dismiss here, so the sheet stays visible after a friend share until the listener
            // or the user closes it.
            onShareClick?.onWetChatClick()
        }
        view.findViewById<TextView>(R.id.wetChatTv).setOnClickListener {
            onShareClick?.onWetChatClick()
        }
        //朋友圈
        view.findViewById<ImageView>(R.id.wechatMomentsImg).setOnClickListener {
            onShareClick?.onWechatMomentsClick()
        }
        view.findViewById<TextView>(R.id.wechatMomentsTv).setOnClickListener {
            onShareClick?.onWechatMomentsClick()
        }

        //举报
        view.findViewById<ImageView>(R.id.complaintMomentsImg).setOnClickListener {
            // The callback runs first and the dismiss follows, so the listener is notified while
            // the dialog is still showing.
            onShareClick?.onComplaintMomentsClick()
            dismiss()
        }

        view.findViewById<TextView>(R.id.complaintMomentsTv).setOnClickListener {
            onShareClick?.onComplaintMomentsClick()
            dismiss()
        }

        //取消
        tvCancel?.setOnClickListener {
            dismiss()
        }
    }


    interface OnShareClick{
        fun onWetChatClick()//微信好友
        fun onWechatMomentsClick()//朋友圈
        fun onComplaintMomentsClick()//举报
    }

}
