/*
 * Builds a fixed-width consent prompt with an optional title, a bracketed agreement name that can
 * be tapped, and up to two buttons. Callers chain the setters, and each setter only stores a value
 * and returns the dialog. initView reads those stored values once to fill texts, set visibility
 * and attach click handlers, so a setter changes the views only if it is called before initView
 * runs. Button taps always end by dismissing the dialog, while what a tap on the agreement name
 * does is left to its listener.
 */
package com.daltalix.common.dialog

import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.databinding.DialogConsentAgreeBinding
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.setGone

open class ConsentAgreeDialog :
    BaseBindDialog<DialogConsentAgreeBinding>(DialogConsentAgreeBinding::inflate) {
    private var title: String? = null
    private var consentAgreeName: String? = null
    private var msg: String? = null

    private var leftText: String = "取消"
    private var rightText: String = "确定"
    private var leftClick: ((dialog: ConsentAgreeDialog) -> Unit)? = null
    private var rightClick: ((dialog: ConsentAgreeDialog) -> Unit)? = null
    private var urlClick: ((dialog: ConsentAgreeDialog) -> Unit)? = null

    private var leftShow: Boolean = true
    private var rightShow: Boolean = true
    private var isCenter: Boolean = true

    override fun initView() {
        with(binding) {
            tvTitle.setGone(title.isNullOrBlank())
            tvTitle.text = title ?: ""

            if (!consentAgreeName.isNullOrBlank()) {
                // The name is wrapped in book-title brackets, so X becomes 《X》; when the name is
                // null or blank, the link view keeps whatever text the layout gives it.
                tvJumpUrl.text = "《$consentAgreeName》"
            }

            tvCancel.text = leftText
            tvConfirm.text = rightText

            tvCancel.setGone(!leftShow)
            tvConfirm.setGone(!rightShow)

            // A set listener runs first and receives the dialog; dismiss() is then called in every
            // case, so a listener cannot keep the dialog open.
            tvCancel.setOnClickListener {
                leftClick?.run { invoke(this@ConsentAgreeDialog) }
                    ?: this@ConsentAgreeDialog.dismiss()
                dismiss()
            }
            tvConfirm.setOnClickListener {
                rightClick?.run { invoke(this@ConsentAgreeDialog) }
                    ?: this@ConsentAgreeDialog.dismiss()
                dismiss()
            }
            // Unlike the buttons, a set URL listener leaves the dialog open; the tap dismisses it
            // only when no listener is set.
            tvJumpUrl.setOnClickListener {
                urlClick?.run { invoke(this@ConsentAgreeDialog) }
                    ?: this@ConsentAgreeDialog.dismiss()
            }
            // The divider between the buttons stays visible only when both buttons are shown.
            line.setGone(!(leftShow && rightShow))
        }

        // Cancelling is switched off at the end of every initView, so a value set earlier through
        // isCancelable() does not survive view setup.
        isCancelable = false
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Runs after super, so it replaces any width the parent set with 84.54% of the screen
        // width, truncated: a 1080 px screen gives 913 px.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 84.54).toInt()
    }

    fun setTitle(title: String?): ConsentAgreeDialog {
        this.title = title
        return this
    }

    fun setMessage(msg: String?): ConsentAgreeDialog {
        this.msg = msg
        return this
    }

    fun setConsentAgreeName(consentAgreeName: String?): ConsentAgreeDialog {
        this.consentAgreeName = consentAgreeName
        return this
    }

    fun isCancelable(isCancelable: Boolean): ConsentAgreeDialog {
        this.isCancelable = isCancelable
        return this
    }

    /**
     * Every argument has a default, so omitting one also resets it; for example, calling this
     * without a listener clears one set earlier.
     */
    fun setRightBtn(
        text: String = "确定",
        isShow: Boolean = true,
        listener: ((dialog: ConsentAgreeDialog) -> Unit)? = null
    ): ConsentAgreeDialog {
        this.rightText = text
        this.rightClick = listener
        this.rightShow = isShow
        return this
    }

    fun setUrlClick(listener: ((dialog: ConsentAgreeDialog) -> Unit)? = null): ConsentAgreeDialog {
        this.urlClick = listener
        return this
    }

    fun isCenter(isCenter: Boolean = true): ConsentAgreeDialog {
        this.isCenter = isCenter

        return this
    }

    /**
     * The same reset rule as setRightBtn applies here to the left button's text, visibility and
     * listener.
     */
    fun setLeftBtn(
        text: String = "取消",
        isShow: Boolean = true,
        listener: ((dialog: ConsentAgreeDialog) -> Unit)? = null
    ): ConsentAgreeDialog {
        this.leftText = text
        this.leftClick = listener
        this.leftShow = isShow
        return this
    }

    fun isOutCancelable(): ConsentAgreeDialog{
        return this
    }

}
