/*
 * Builds an action menu for a message with copy, withdraw, quote and delete entries, each of which
 * can be shown or hidden and wired to its own listener. Setters only store flags and listeners and
 * return the dialog for chaining. initView reads them once to hide entries and their divider lines
 * and to attach click handlers. By default quote is hidden and the other three entries are shown.
 * An entry with no listener dismisses the dialog when tapped; with a listener, the listener
 * receives the dialog and decides whether to close it.
 */
package com.daltalix.common.dialog

import android.view.View
import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.databinding.DialogImMessageLayoutBinding
import com.daltalix.common.utils.DensityUtil

class IMMessageDialog :
    BaseBindDialog<DialogImMessageLayoutBinding>(DialogImMessageLayoutBinding::inflate) {
    private var title: String? = null
    private var msg: String? = null

    private var withdrawShow: Boolean = true
    private var copyShow: Boolean = true
    private var quoteShow: Boolean = false
    private var deleteShow: Boolean = true
    private var copyClick: ((dialog: IMMessageDialog) -> Unit)? = null
    private var withdrawClick: ((dialog: IMMessageDialog) -> Unit)? = null
    private var quoteClick: ((dialog: IMMessageDialog) -> Unit)? = null
    private var deleteClick: ((dialog: IMMessageDialog) -> Unit)? = null
    private var isCanClose: Boolean = true

    override fun initView() {
        // Each hidden entry also hides its divider. tvCopyLine is tied to both copy and quote, so
        // it is gone whenever either is hidden, and quote is hidden by default.
        if (!copyShow) {
            binding.tvCopy.visibility = View.GONE
            binding.tvCopyLine.visibility = View.GONE
        }
        if (!withdrawShow) {
            binding.withdraw.visibility = View.GONE
            binding.tvWithdrawLine.visibility = View.GONE
        }
        if (!quoteShow) {
            binding.tvQuote.visibility = View.GONE
            binding.tvCopyLine.visibility = View.GONE
        }
        if (!deleteShow) {
            binding.tvDelete.visibility = View.GONE
            binding.tvDeleteLine.visibility = View.GONE
        }

        // With a listener set, the dialog stays open unless the listener dismisses the dialog it
        // is handed; with none, the tap only dismisses. The other three entries follow the same
        // rule.
        binding.tvCopy.setOnClickListener {
            if (copyClick != null) {
                copyClick?.invoke(this)
            } else {
                dismiss()
            }
        }
        binding.tvDelete.setOnClickListener {
            if (deleteClick != null) {
                deleteClick?.invoke(this)
            } else {
                dismiss()
            }
        }
        binding.tvQuote.setOnClickListener {
            if (quoteClick != null) {
                quoteClick?.invoke(this)
            } else {
                dismiss()
            }
        }
        binding.withdraw.setOnClickListener {
            if (withdrawClick != null) {
                withdrawClick?.invoke(this)
            } else {
                dismiss()
            }
        }

        isCancelable = true
    }

    fun setTitle(title: String?): IMMessageDialog {
        this.title = title
        return this
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // The width is 68.54% of the screen width, truncated: a 1080 px screen gives 740 px.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 68.54).toInt()
    }

    fun setMessage(msg: String?): IMMessageDialog {
        this.msg = msg
        return this
    }

    fun isCancelable(isCancelable: Boolean): IMMessageDialog {
        this.isCancelable = isCancelable
        return this
    }

    /**
     * Passing only isShow clears any earlier listener, because listener defaults to null; the
     * other entry setters behave the same way.
     */
    fun setCopyClick(
        isShow: Boolean = true,
        listener: ((dialog: IMMessageDialog) -> Unit)? = null
    ): IMMessageDialog {
        this.copyClick = listener
        this.copyShow = isShow

        return this
    }

    fun setDeleteClick(
        isShow: Boolean = true,
        listener: ((dialog: IMMessageDialog) -> Unit)? = null
    ): IMMessageDialog {
        this.deleteClick = listener
        this.deleteShow = isShow
        return this
    }

    fun setQuoteClick(
        isShow: Boolean = true,
        listener: ((dialog: IMMessageDialog) -> Unit)? = null
    ): IMMessageDialog {
        this.quoteClick = listener
        this.quoteShow = isShow
        return this
    }

    fun setWithdrawClick(
        isShow: Boolean = true,
        listener: ((dialog: IMMessageDialog) -> Unit)? = null
    ): IMMessageDialog {
        this.withdrawClick = listener
        this.withdrawShow = isShow
        return this
    }

}
