/*
 * Shows a modal loading indicator built from an animated ProgressDrawable. The view binding is
 * inflated lazily, on first access in onCreate. The animation starts in onCreate and again on
 * every window attach, and it stops on detach, so it runs only while the dialog is on screen. The
 * cancel flag sets whether an outside touch closes the dialog, and it is applied once in onCreate.
 */
package com.daltalix.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import com.daltalix.common.R
import com.daltalix.common.databinding.DialogLoadingLayoutBinding
import com.daltalix.common.widget.ProgressDrawable

class LoadingDialog : Dialog {
    val binding: DialogLoadingLayoutBinding by lazy {
        DialogLoadingLayoutBinding.inflate(
            layoutInflater
        )
    }
    val drawable: ProgressDrawable = ProgressDrawable()
    /**
     * Only the Boolean constructors change this, so the other constructors close the dialog on
     * outside touches.
     */
    var cancel: Boolean = true

    //正常提示信息
    constructor(context: Context) : super(context, R.style.Base_DialogFragment_Loading)

    //自定义样式提示信息
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    //cancel：表示点击弹窗外部时是否弹窗消失
    constructor(context: Context, cancel: Boolean) : super(
        context,
        R.style.Base_DialogFragment_Loading
    ) {
        // This must be set before the first show, because onCreate reads it only once.
        this.cancel = cancel
    }

    //cancelable：表示按返回键时是否弹窗消失
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    ) {
        // This constructor uses the platform's default dialog theme instead of the loading style.
        // Here one flag controls both the back key and outside touches.
        this.cancel = cancelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.image.setImageDrawable(drawable)
        drawable.start()
        // onCreate runs only once per dialog, so later changes to cancel have no effect.
        setCanceledOnTouchOutside(cancel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation when the window goes away, so a dismissed dialog does not keep
        // animating.
        drawable.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animation when a dismissed dialog is shown again, because onCreate does not
        // run a second time.
        drawable.start()
    }
}
