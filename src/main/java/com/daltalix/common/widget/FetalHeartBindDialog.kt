/*
 * A confirmation dialog that sits at the bottom of the screen and cannot be cancelled by the user,
 * with a title, a content text, a confirm button and an optional cancel button. The four strings
 * come from constructor properties. initData binds them to views in the dialog_fetalheart_bind
 * layout. Register a FetalHeartBind listener with setFetalHeartBinds before a button is tapped;
 * each button dismisses the dialog and then calls the listener.
 */
package com.daltalix.common.widget

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil

class FetalHeartBindDialog(
    var title: String = "",
    var content: String = "",
    var submits: String = "确定",
    var cannels: String = "取消",
) : BaseDialog(R.layout.dialog_fetalheart_bind) {
    lateinit var submit: TextView
    lateinit var cannel: TextView
    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView
    lateinit var views: View
    /**
     * While this is null, both buttons only dismiss the dialog.
     */
    var fetalHeartBind: FetalHeartBind? =null;

    fun setFetalHeartBinds(fetalHeartBind: FetalHeartBind) {
        this.fetalHeartBind= fetalHeartBind;
    }
    override fun setLayoutParams(attrs: WindowManager.LayoutParams?) {
        super.setLayoutParams(attrs)
        // Width is the full screen width in pixels; the Double round trip keeps the value
        // unchanged.
        attrs?.width =    DensityUtil.getScreenWidth(BaseApplication.instance).toDouble().toInt()
    }

    override fun dialogType(): Int {
        return 5
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM);
        setCancelable(false)
        submit = view.findViewById(R.id.submit)
        cannel = view.findViewById(R.id.cancel)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        views = view.findViewById(R.id.views)
        // Hide the cancel button and its divider when there is no cancel text
        if ((cannels.isNullOrEmpty())) {
            cannel.visibility = View.GONE
            views.visibility = View.GONE
        } else {
            cannel.visibility = View.VISIBLE
            views.visibility = View.VISIBLE
        }
        // Texts are assigned even when the cancel button is hidden.
        submit.text = submits
        cannel.text = cannels
        tvTitle.text = title
        tvContent.text = content
        // dismiss runs before the callback, so the listener acts after dismissal has been
        // requested.
        cannel.setOnClickListener {
            dismiss()
            fetalHeartBind?.onCancel()
        }
        submit.setOnClickListener {
            dismiss()
            fetalHeartBind?.onSubmit()
        }
    }

    interface FetalHeartBind {
        fun onCancel()
        fun onSubmit()
    }
}
