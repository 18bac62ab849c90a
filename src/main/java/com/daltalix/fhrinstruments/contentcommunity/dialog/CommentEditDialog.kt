/*
 * Shows a bottom-anchored dialog with a comment box and hands the typed text to a SetSubmitComment
 * listener. initData finds the views, wires the submit button and requests focus for the text
 * field. onResume then sets the hint and, 100 ms later on the main thread, toggles the soft
 * keyboard. A listener must be set through setSubmitComments before the user submits, or the text
 * is dropped.
 */
package com.daltalix.fhrinstruments.contentcommunity.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.CheckUtils
import com.daltalix.fhrinstruments.R

/**
 * 评论页面
 */
class CommentEditDialog() : BaseDialog(R.layout.dialog_comment_edit) {

    var commentEditext: EditText? = null

    //表情
    var emojImg: ImageView? = null

    //发布按钮
    var tvSubmit: TextView? = null

    /**
     * Receives the comment text; when it is null, submitting only closes the dialog.
     */
    var setSubmitComment: SetSubmitComment? = null

    /**
     * Placeholder for the text field, applied in onResume, so whatever value it holds when the
     * dialog resumes is what appears.
     */
    var hint: String = "来说两句吧..."

    constructor(hint: String) : this() {
        this.hint = hint
    }


    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        this.commentEditext = view.findViewById<EditText>(R.id.commentEditext)
        emojImg = view.findViewById<ImageView>(R.id.emojImg)
        tvSubmit = view.findViewById<TextView>(R.id.tvSubmit)
        tvSubmit?.setOnClickListener {
            // The dialog closes before validation, so blank input dismisses it without calling the
            // listener. submitComment runs only when CheckUtils.checkTextViewNotNull returns true.
            dismiss()
            if (CheckUtils.checkTextViewNotNull(
                    arrayOf<Any>(commentEditext!!),
                    arrayOf("请输入内容")
                )
            ) {
                setSubmitComment?.submitComment(commentEditext?.text.toString())
            }

        }
        commentEditext?.setFocusable(true)
        commentEditext?.setFocusableInTouchMode(true)
        commentEditext?.requestFocus()
    }


    override fun dialogType(): Int {
        return 1
    }

    override fun onResume() {
        super.onResume()
        //键盘延迟弹出
        Handler(Looper.getMainLooper()).postDelayed({
            val inputMethodManager =
                commentEditext?.context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(
                0,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }, 100
        )
        commentEditext?.setHint(hint)
    }


    interface SetSubmitComment {
        fun submitComment(comment: String)
    }

    fun setSubmitComments(subComment: SetSubmitComment) {
        setSubmitComment = subComment
    }


}
