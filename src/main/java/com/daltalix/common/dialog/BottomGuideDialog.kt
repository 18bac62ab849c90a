/*
 * A bottom-anchored guide dialog with a title and a confirm button that runs the constructor
 * callback, then dismisses; the close and cancel controls only dismiss. The setters may be called
 * before the view exists. Each one writes to the binding when it is present, and otherwise stores
 * its value in a pending field that onViewCreated applies right after binding the view. The window
 * spans 95% of the screen width and is offset 10dp on y.
 */
package com.daltalix.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.databinding.DialogBottomGuideBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.log.TimLog

class BottomGuideDialog(val callback: () -> Unit) :
    BaseDialog(R.layout.dialog_bottom_guide) {
    /**
     * Null until onViewCreated; the setters check it to choose between writing the view and
     * caching a pending value.
     */
    private var binding: DialogBottomGuideBinding? = null

    /**
     * A null pending value means no setter ran before binding, so the layout default stays.
     */
    private var pendingTitle: String? = null
    private var pendingShowClose: Boolean? = null
    private var pendingShowCancel: Boolean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGravity(Gravity.BOTTOM)
        binding = DialogBottomGuideBinding.bind(view)
        binding!!.btnConfirm.setOnClickListener {
            callback()
            dismiss()
        }
        dialogWindow?.setWindowAnimations(R.style.dialogWindowAnim)

        // 如果在 binding 为空的情况下预先调用了设置方法，此处补做一次赋值
        pendingTitle?.let { t -> binding?.title?.text = t }
        // INVISIBLE rather than GONE keeps the control's space, so hiding close or cancel does not
        // shift the layout.
        pendingShowClose?.let { s -> binding?.close?.visibility = if (s) View.VISIBLE else View.INVISIBLE }
        pendingShowCancel?.let { s -> binding?.btnCancel?.visibility = if (s) View.VISIBLE else View.INVISIBLE }
        binding?.close?.setOnClickListener {
            dismiss()
        }
        binding?.btnCancel?.setOnClickListener {
            dismiss()
        }
    }

    override fun initData(view: View) {}

    /**
     * 安全设置标题：如果 binding 尚未初始化，则缓存文本并在 onViewCreated 中赋值
     */
    fun setTitle(title: String): BottomGuideDialog = apply {
        binding?.title?.text = title
        // The value is cached only while binding is null; once the view exists, the text is
        // written directly.
        binding ?: run { pendingTitle = title }
    }

    /**
     * 设置关闭按钮是否显示，能在 view 未初始化时安全调用
     */
    fun withClose(isShowClose: Boolean): BottomGuideDialog = apply {
        TimLog.i("bottom dialog binding: $binding")
        binding?.close?.visibility = if (isShowClose) View.VISIBLE else View.INVISIBLE
        binding ?: run { pendingShowClose = isShowClose }
    }

    /**
     * 设置取消按钮是否显示，能在 view 未初始化时安全调用
     */
    fun withCancel(isShowCancel: Boolean): BottomGuideDialog = apply {
        binding?.btnCancel?.visibility = if (isShowCancel) View.VISIBLE else View.INVISIBLE
        binding ?: run { pendingShowCancel = isShowCancel }
    }

    fun isCancelable(isCancelable: Boolean): BottomGuideDialog = apply {
        // These two calls reach only a Dialog that already exists; the DialogFragment setter below
        // also covers a dialog created later, but touch-outside is not carried over to it.
        getDialog()?.setCancelable(isCancelable)
        getDialog()?.setCanceledOnTouchOutside(isCancelable)
        setCancelable(isCancelable)
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Example: a screen 1080px wide gives a window 1026px wide.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) * 0.95f).toInt()
        lp?.y = 10f.dp2px()
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
