/*
 * Chainable tip dialog with a title, content and one button. The setters only store values, and
 * initView copies them into the bound views, so calls made after the views are set up do not
 * update them. The button runs the confirm listener if one is set and otherwise dismisses, and the
 * dismiss listener fires on every dismissal.
 */
package com.daltalix.common.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.databinding.DialogBasicsTipsBinding
import com.daltalix.common.utils.DensityUtil

open class BasicsTipsDialog : BaseBindDialog<DialogBasicsTipsBinding>(DialogBasicsTipsBinding::inflate) {
    var title: String? = null
    var content: String? = null
    var bottomText: String = "知道了"
    /**
     * Nullable; initView treats null like false, so only true makes the dialog cancelable.
     */
    var cancelable: Boolean? = true
    private var confirmClick: ((BasicsTipsDialog) -> Unit)? = null
    private var ondissmiss: (() -> Unit)? = null


    // 重写dialog的类型
    override fun dialogType(): Int {
        return 5
    }

    fun setTitles(title: String?): BasicsTipsDialog {
        this.title = title
        return this
    }

    fun setBottomTitles(title: String = "知道了"): BasicsTipsDialog {
        this.bottomText = title
        return this
    }

    fun setContents(content: String?): BasicsTipsDialog {
        this.content = content
        return this
    }
    fun isCancelable(isCancelable:Boolean):BasicsTipsDialog {
        this.cancelable = isCancelable
        return this
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        lp?.let {
            it.width = DensityUtil.dp2px(BaseApplication.getInstance(), 295f) // 固定宽度
        }
    }

    override fun initData(view: View) {
        setGravity(Gravity.CENTER)

    }

    override fun initView() {
        setCancelable(cancelable == true)
        binding.tvTitle.text = title ?: ""
        binding.tvContent.text = content ?: ""
        binding.submit.text = bottomText
        // A set listener replaces the default: invoke returns Unit, not null, so dismiss is
        // skipped and the listener must close the dialog through the instance it receives.
        binding.submit.setOnClickListener {
            confirmClick?.invoke(this) ?: dismiss()
        }
    }

    fun setConfirm(listener: ((BasicsTipsDialog) -> Unit)? = null): BasicsTipsDialog {
        this.confirmClick = listener
        return this
    }



    fun setOndissmisss(listener: (() -> Unit)? = null): BasicsTipsDialog {
        this.ondissmiss = listener
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs after the base dismissal handling.
        super.onDismiss(dialog)
        ondissmiss?.invoke()

    }
}
