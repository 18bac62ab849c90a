/*
 * Works like a confirm message dialog: chained setters store the title, message and button
 * settings, and initView applies them once to the bound layout and wires the buttons. It has no
 * close icon and keeps no cancel flag. initView ends by calling setCancelable(false) through
 * isCancelable each time the view is built.
 */
package com.daltalix.common.dialog

import android.view.Gravity
import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.databinding.DialogMessageRefreshBinding
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.setGone

open class RefreshMessageDialog :
    BaseBindDialog<DialogMessageRefreshBinding>(DialogMessageRefreshBinding::inflate) {
    private var title: String? = null
    private var msg: String? = null

    private var leftText: String = "取消"
    private var leftClick: ((RefreshMessageDialog) -> Unit)? = null
    private var rightText: String = "确定"
    private var rightClick: ((RefreshMessageDialog) -> Unit)? = null
    private var leftShow: Boolean = true
    private var rightShow: Boolean = true
    private var isCenter: Boolean = true

    override fun initView() {
        setGone(binding.tvTitle, title.isNullOrBlank())
        binding.tvTitle.text = title ?: ""
        binding.tvMsg.text = msg ?: ""
        if (!isCenter) {
            // Only false changes the gravity; true keeps the layout's own alignment.
            binding.tvMsg.gravity = Gravity.START
        }
        binding.tvCancel.text = leftText
        binding.tvConfirm.text = rightText
        setGone(binding.tvCancel, !leftShow)
        setGone(binding.tvConfirm, !rightShow)
        binding.tvCancel.setOnClickListener {
            // A set listener returns Unit, so dismiss is skipped and the listener decides whether
            // to close. With no listener, the tap just dismisses.
            leftClick?.invoke(this) ?: dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            rightClick?.invoke(this) ?: dismiss()
        }
        // The separator line is shown only when both buttons are visible.
        setGone(binding.line, !(leftShow && rightShow))
        isCancelable(false)
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // The width is 84.54% of the screen width, truncated: 1080 px gives 913.032, so 913.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 84.54).toInt()
    }

    /**
     *  标题
     */
    fun setTitle(title: String?): RefreshMessageDialog {
        this.title = title
        return this
    }

    /**
     * 弹窗内容
     */
    fun setMessage(msg: String?): RefreshMessageDialog {
        this.msg = msg
        return this
    }

    fun isOutCancelable(): RefreshMessageDialog {
        return this
    }

    /**
     * 是否返回可以关闭
     */
    fun isCancelable(isCancelable: Boolean): RefreshMessageDialog {
        setCancelable(isCancelable)
        return this
    }

    /**
     * 右边按钮
     */
    fun setRightBtn(
        text: String = "确定",
        isShow: Boolean = true,
        listener: ((RefreshMessageDialog) -> Unit)? = null
    ): RefreshMessageDialog {
        rightText = text
        rightClick = listener
        rightShow = isShow
        return this
    }

    /**
     * 是否居中显示
     */
    fun isCenter(isCenter: Boolean = true): RefreshMessageDialog {
        this.isCenter = isCenter
        return this
    }

    /**
     * 左边按钮
     */
    fun setLeftBtn(
        text: String = "取消",
        isShow: Boolean = true,
        listener: ((RefreshMessageDialog) -> Unit)? = null
    ): RefreshMessageDialog {
        leftText = text
        // Calling setLeftBtn() with no arguments also clears any earlier listener, which restores
        // the plain dismiss on tap.
        leftClick = listener
        leftShow = isShow
        return this
    }

}
