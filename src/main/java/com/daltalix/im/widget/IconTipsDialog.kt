/*
 * Builds a centered dialog from the dialog_icon_tips layout that shows a title and a message, with
 * a close icon and a confirm button. The overrides widen the window to 85% of the screen width and
 * fill the views. The close icon only dismisses the dialog, while confirm dismisses it and then
 * runs onConfirm.
 */
package com.daltalix.im.widget

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.im.R

/**
 * Describe:带图标的提示对话框
 */
class IconTipsDialog(
    private val title: String,
    private val message: String,
    private val confirmText: String,
    private val onConfirm: () -> Unit
) : BaseDialog(R.layout.dialog_icon_tips, 0) {

    companion object {
        const val TAG = "IconTipsDialog"
    }

    override fun dialogType(): Int = 5

    override fun setLayoutParams(l: WindowManager.LayoutParams?) {
        super.setLayoutParams(l)
        // 85% of the screen width
        l?.width = (DensityUtil.getScreenWidth(BaseApplication.getInstance()) / 100.0 * 85).toInt()
    }

    override fun initData(v: View) {
        setGravity(Gravity.CENTER)
        v.findViewById<TextView>(R.id.tv_title).text = title
        v.findViewById<TextView>(R.id.tv_msg).text = message
        v.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        v.findViewById<TextView>(R.id.tv_confirm).apply {
            text = confirmText
            setOnClickListener {
                // Dismissal happens before the callback, so onConfirm runs after the dialog has
                // been asked to close.
                dismiss()
                onConfirm()
            }
        }
    }
}
