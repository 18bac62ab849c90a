/*
 * Shows a centered confirm dialog with a title, a message and an optional cancel button, and
 * reports the choice to a FetalheartBind callback. initData fills the texts from the constructor
 * values and wires both buttons, so each one closes the dialog first and then calls the callback.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.fhrinstruments.R

class FetalheartEditBindDialog(
    var title: String = "",
    var content: String = "",
    var submits: String = "确定",
    var cannels: String = "取消"
) : BaseDialog(R.layout.dialog_fetalheart_edit_bind) {

    /**
     * Null until setFetalheartBinds runs, and a tap while it is still null only closes the dialog.
     */
    var fetalheartBind: FetalheartBind? = null
    lateinit var submit: TextView
    lateinit var cannel: TextView
    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView
    lateinit var views: View
    lateinit var edContents: EditText


    fun setFetalheartBinds(fetalheartBind: FetalheartBind) {
        this.fetalheartBind = fetalheartBind
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // The width is 68.54 percent of the screen: on a 1080 px screen, 1080 / 100.0 * 68.54 =
        // 740.232, which is truncated to 740.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 68.54).toInt()
    }

    override fun initData(view: View) {
        setGravity(Gravity.CENTER)
        submit = view.findViewById(R.id.submit)
        cannel = view.findViewById(R.id.cancel)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        views = view.findViewById(R.id.views)
        edContents = view.findViewById(R.id.edContents)
        edContents.visibility = View.GONE
        // An empty cancel label hides both the cancel button and views, leaving submit as the only
        // button.
        if (cannels.isNotEmpty()) {
            cannel.visibility = View.VISIBLE
            views.visibility = View.VISIBLE
        } else {
            cannel.visibility = View.GONE
            views.visibility = View.GONE
        }
        submit.text = submits
        cannel.text = cannels
        tvTitle.text = title
        tvContent.text = content
        cannel.setOnClickListener {
            dismiss()
            fetalheartBind?.onCannel()
        }
        submit.setOnClickListener {
            dismiss()
            // The edit field's text is passed with its leading and trailing whitespace trimmed.
            fetalheartBind?.onSubmit(edContents.text.toString().trim())
        }
    }

    interface FetalheartBind {
        fun onSubmit(content: String)
        fun onCannel()
    }

    override fun dialogType(): Int {
        return 5
    }

}
