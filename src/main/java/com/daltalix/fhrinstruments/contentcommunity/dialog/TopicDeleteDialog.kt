/*
 * Bottom dialog with optional reply and delete actions plus cancel, reporting the chosen action to
 * an OnTopicDialog listener. In initData the constructor flags decide which rows are visible and
 * whether the reply button reads 分享. Delete and reply both dismiss the dialog before calling the
 * listener, so even a missing listener still closes it.
 */
package com.daltalix.fhrinstruments.contentcommunity.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.daltalix.common.base.BaseDialog
import com.daltalix.fhrinstruments.R

/**
 * 论坛---删除弹窗
 */
class TopicDeleteDialog(showReplyParam: Boolean, showDelParam: Boolean, isTypes: Int=0) :
    BaseDialog(R.layout.dialog_topic_delete) {

    var deleteTv: TextView? = null
    var cannelTv: TextView? = null
    var replyTv: TextView? = null
    var replyView: View? = null
    var onTopicDialog: OnTopicDialog? = null
    /**
     * These three flags are read only in initData, so changing them after the view is built does
     * not change what is shown.
     */
    var showReply = showReplyParam //true 显示回复按钮
    var isType = isTypes //1 回复按钮显示为分享
    var showDel = showDelParam//true 显示删除按钮

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)

        deleteTv = view.findViewById(R.id.deleteTv)
        cannelTv = view.findViewById(R.id.cannelTv)
        replyTv = view.findViewById(R.id.replyTv)
        replyView = view.findViewById(R.id.replyView)
        // replyView is shown or hidden together with replyTv.
        if (showReply) {
            replyTv?.visibility = View.VISIBLE
            replyView?.visibility = View.VISIBLE
        } else {
            replyTv?.visibility = View.GONE
            replyView?.visibility = View.GONE
        }
        if (showDel){
            deleteTv?.visibility = View.VISIBLE

        }else{
            deleteTv?.visibility = View.GONE
        }
        // Only the label changes; a tap still calls replyTopic, so the listener handles sharing.
        if(isType==1){
            replyTv?.setText("分享")
        }

        deleteTv?.setOnClickListener {
            dismiss()
            onTopicDialog?.deleteTopic()
        }

        cannelTv?.setOnClickListener { dismiss() }

        replyTv?.setOnClickListener {
            dismiss()
            onTopicDialog?.replyTopic()
        }

    }


    interface OnTopicDialog {
        fun deleteTopic()
        fun replyTopic()
    }

    /**
     * The click lambdas read onTopicDialog at tap time, so it may be set after initData.
     */
    fun setOnTopicDialogs(on: OnTopicDialog) {
        onTopicDialog = on
    }

    override fun dialogType(): Int {
        return 1
    }
}
