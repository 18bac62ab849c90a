/*
 * Builds a confirm-style message dialog through chained setters that only store values in private
 * fields. initView later reads those fields once to fill the bound layout, hide or show the title,
 * buttons, divider and close icon, and wire the click handlers. Setters therefore need to be
 * called before the view is built, because nothing rereads the fields afterwards. setLayoutParams
 * fixes the window width as a share of the screen width.
 */
package com.daltalix.common.dialog

import android.view.Gravity
import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.databinding.DialogMessageLayoutBinding
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.setGone

open class MessageDialog : BaseBindDialog<DialogMessageLayoutBinding>(DialogMessageLayoutBinding::inflate) {
    private var title: String? = null
    private var msg: String? = null

    private var leftText: String = "取消"
    private var leftClick: ((MessageDialog) -> Unit)? = null
    private var rightText: String = "确定"
    private var rightClick: ((MessageDialog) -> Unit)? = null
    private var leftShow: Boolean = true
    private var rightShow: Boolean = true
    private var isCenter: Boolean = true
    private var closeShow: Boolean = false
    private var backCancelable: Boolean = false

    override fun initView() {
        setGone(binding.tvTitle, title.isNullOrBlank())
        binding.tvTitle.text = title ?: ""
        binding.tvMsg.text = msg ?: ""
        // When isCenter is true the message keeps the gravity the layout defines; only false
        // changes it.
        if (!isCenter) {
            binding.tvMsg.gravity = Gravity.START
        }
        binding.tvCancel.text = leftText
        binding.tvConfirm.text = rightText
        setGone(binding.tvCancel, !leftShow)
        setGone(binding.tvConfirm, !rightShow)
        binding.tvCancel.setOnClickListener {
            // invoke returns Unit, which is non-null, so dismiss runs only when no listener was
            // set. A supplied listener must close the dialog itself.
            leftClick?.invoke(this) ?: dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            rightClick?.invoke(this) ?: dismiss()
        }
        // The divider between the buttons stays visible only when both buttons are shown.
        setGone(binding.line2, !(leftShow && rightShow))
        setGone(binding.ivClose, !closeShow)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // This applies the value given to isCancelable. Back press cannot close the dialog unless
        // isCancelable(true) was called.
        isCancelable(backCancelable)
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Assigned after super returns, so it replaces any width super put in lp. For a 1080 px
        // screen, 1080 / 100.0 * 68.54 = 740.232, which truncates to 740.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 68.54).toInt()
    }

    /**
     *  标题
     */
    fun setTitle(title: String?): MessageDialog {
        this.title = title
        return this
    }

    /**
     * 弹窗内容
     */
    fun setMessage(msg: String?): MessageDialog {
        this.msg = msg
        return this
    }

    fun isOutCancelable(): MessageDialog {
        return this
    }

    /**
     * 是否返回可以关闭
     */
    fun isCancelable(isCancelable: Boolean): MessageDialog {
        backCancelable = isCancelable
        // backCancelable keeps the value so initView can apply it again when the view is built.
        setCancelable(isCancelable)
        return this
    }

    /**
     * 右边按钮
     */
    fun setRightBtn(
        text: String = "确定",
        isShow: Boolean = true,
        listener: ((MessageDialog) -> Unit)? = null
    ): MessageDialog {
        rightText = text
        rightClick = listener
        rightShow = isShow
        return this
    }

    /**
     * 是否居中显示
     */
    fun isCenter(isCenter: Boolean = true): MessageDialog {
        this.isCenter = isCenter
        return this
    }
    
    fun showCloseBtn(isShow: Boolean = true): MessageDialog {
        closeShow = isShow
        return this
    }

    /**
     * 左边按钮
     */
    fun setLeftBtn(
        text: String = "取消",
        isShow: Boolean = true,
        listener: ((MessageDialog) -> Unit)? = null
    ): MessageDialog {
        leftText = text
        leftClick = listener
        leftShow = isShow
        return this
    }

}
