/*
 * A DialogFragment base class that inflates a given layout, applies a default or supplied theme
 * and sizes its window from dialogType(). The lifecycle order matters: onCreate sets the style,
 * onCreateView inflates and registers the key listener, onViewCreated passes the view to the
 * subclass's initData, and onActivityCreated clears the window background, sizes the window and
 * registers the show listener. show and dismiss both allow state loss and keep isDismiss and
 * callListener in step. onDismiss forwards to onDismissListener only when callListener is set,
 * then clears both listeners.
 */
package com.daltalix.common.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.daltalix.common.R
import com.daltalix.common.utils.log.LogCommon

/**
 * A style of 0 means the Base_DialogFragment theme is used, as chosen in setStyle().
 */
abstract class BaseDialog @JvmOverloads constructor( private val layoutId: Int, private var style: Int = 0) : DialogFragment(), DialogInterface.OnKeyListener, DialogInterface.OnShowListener {
    var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onShowListener: DialogInterface.OnShowListener? = null
    /**
     * Starts true, becomes false at the end of show(), and becomes true again in onDismiss.
     */
    var isDismiss = true
    /**
     * Reset to true on every show(); dismiss(false) clears it so that onDismiss skips
     * onDismissListener.
     */
    private var callListener = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent ignores the root view's XML layout params, so the window
        // size comes from setFullScreen instead.
        val view = inflater.inflate(layoutId, null)
        setKeyListener()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialogType = dialogType()
        val wd = window
        if (wd != null) {
            // A transparent window background lets the inflated layout's own background and shape
            // show through.
            wd.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setFullScreen(wd, dialogType)
        }
        if (dialog != null) {
            dialog!!.setOnShowListener(this)
        }
    }

    protected abstract fun initData(view: View)
    val dialogWindow: Window?
        get() = window

    private val window: Window?
        private get() {
            return if (dialog != null) {
                dialog!!.window
            } else null
        }

    // Hook for subclasses to adjust the window attributes when dialogType() is NONE
    open fun setLayoutParams(lp: WindowManager.LayoutParams?) {}
    /**
     * Acting only on ACTION_UP handles each back press once. Inside a parent BaseDialog it returns
     * false, so the key is not consumed here.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            return if (parentFragment is BaseDialog) {
                false
            } else onBackPressed()
        }
        return false
    }

    /**
     * Returning true consumes the back key after the dialog is dismissed.
     */
    open fun onBackPressed(): Boolean {
        LogCommon.e("basedialog", this.javaClass.name + "   onBackPressed")
        dismiss()
        return true
    }

    open fun setKeyListener() {
        if (dialog != null) {
            dialog!!.setOnKeyListener(this)
        }
    }

    open fun setStyle() {
        setStyle(STYLE_NORMAL, if (style == 0) R.style.Base_DialogFragment else style)
    }

    private fun setFullScreen(wd: Window?, type: Int) {
        if (wd == null) {
            return
        }
        // Removing the decor padding lets MATCH_PARENT reach the window edges.
        wd.decorView.setPadding(0, 0, 0, 0)
        val attributes = wd.attributes
        // For example, MATCH_WIDTH (1) gives MATCH_PARENT width and WRAP_CONTENT height,
        // MATCH_HEIGHT (4) gives the reverse, and MATCH_ALL (3) fills both. Any other value, NONE
        // included, wraps both.
        attributes.width = if (type == MATCH_WIDTH || type == MATCH_ALL) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = if (type == MATCH_ALL || type == MATCH_HEIGHT) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        // Only NONE lets the subclass hook change the attributes before they are written back.
        if (type == NONE) {
            setLayoutParams(attributes)
        }
        // Assigning the attributes back is what applies the changes to the window.
        wd.attributes = attributes
    }

    open fun dialogType(): Int {
        return NONE
    }

    fun setAnimations(animStyleRes: Int) {
        val wd = window ?: return
        wd.setWindowAnimations(animStyleRes)
    }

    fun setTranslucentStatus() {
        val wd = window
        wd?.let {
            it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = 0
        }
    }

    /**
     * Passing true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark status-bar icons. A color of 0
     * makes the status bar fully transparent.
     */
    fun setTranslucentStatus(isDarkStatusBar: Boolean = false) {
        val wd = window
        wd?.let {
            it.decorView.systemUiVisibility = if (isDarkStatusBar) (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            else (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = 0
        }
    }

    fun setGravity(gravity: Int) {
        val wd = window
        wd?.let {
            it.setGravity(gravity)
        }
    }

    /**
     * Returns 0 when the fragment has no context.
     */
    fun getCol(colorRes: Int): Int {
        val context = context;
        if (context != null) {
            return ContextCompat.getColor(context, colorRes)
        }
        return 0
    }

    fun getStr(stringRes: Int): String? {
        val context = context;
        if (context != null) {
            return context.getString(stringRes)
        }
        return null
    }

    /**
     * If the manager is destroyed, it returns before isDismiss changes. Flushing pending
     * transactions first lets findFragmentByTag see a just-added instance, so the same tag is not
     * added twice.
     */
    open override fun show(manager: FragmentManager, tag: String?) {
        callListener = true
        if (manager.isDestroyed) {
            return
        }
        manager.executePendingTransactions()
        if (manager.findFragmentByTag(tag) == null ) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
        isDismiss = false

    }

    open override fun dismiss() {
        try {
            // Allowing state loss avoids the exception thrown after onSaveInstanceState; any other
            // exception is swallowed too.
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    /**
     * Calling dismiss(false) closes the dialog without notifying onDismissListener.
     */
    fun dismiss(callListener: Boolean) {
        this.callListener = callListener
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (onDismissListener != null && callListener) {
            onDismissListener?.onDismiss(dialog)
        }
        // Listeners are dropped after every dismissal, so they must be set again before the next
        // show.
        onDismissListener = null
        onShowListener = null
        isDismiss = true
    }

    override fun onShow(dialog: DialogInterface) {
        if (this.dialog != null) {
            // Unregistering first means the forward below runs once per registration made in
            // onActivityCreated.
            this.dialog!!.setOnShowListener(null)
        }
        if (onShowListener != null) {
            onShowListener!!.onShow(dialog)
        }
    }

    companion object {
        const val MATCH_WIDTH = 1
        const val MATCH_ALL = 3
        const val MATCH_HEIGHT = 4
        const val NONE = 5
    }
}
