/*
 * Shows a centered permission prompt whose texts come from the constructor. initData looks up the
 * views and fills them, and it hides the cancel button and its separator when the cancel text is
 * empty. Both buttons dismiss first and then call the optional OnClick callback, so without a
 * callback a tap only closes the dialog.
 */
package com.daltalix.common.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil

class PermissionsDialog(var title :String ="",var content :String ="",var submits :String ="确定",var cannels :String ="取消") : BaseDialog(R.layout.dialog_permissions){

    /**
     * These lateinit views are assigned only in initData, and reading them earlier throws.
     */
    lateinit var submit:TextView
    lateinit var cannel:TextView
    lateinit var tvTitle:TextView
    lateinit var tvContent:TextView
    lateinit var views:View
    var onClick: OnClick? = null

    fun setOnClicks(onClick: OnClick) {
        this.onClick = onClick
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // The width is 76% of the screen width, truncated: 1080 px gives 820.8, so 820.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.instance)/100.0*76).toInt()
    }
    override fun dialogType(): Int = 5
    override fun initData(view: View) {
        setGravity(Gravity.CENTER)
        submit = view.findViewById(R.id.submit)
        cannel = view.findViewById(R.id.cancel)
        tvTitle =  view.findViewById(R.id.tvTitle)
        tvContent =  view.findViewById(R.id.tvContent)
        views = view.findViewById(R.id.views)
       // An empty cancel text removes both the button and the views separator, leaving a single
       // submit button.
       if(cannels.isNotEmpty()){
           cannel.visibility = View.VISIBLE
           views.visibility = View.VISIBLE
       }else{
           cannel.visibility = View.GONE
           views.visibility = View.GONE
       }
        submit.text = submits
        cannel.text = cannels
        tvTitle.text = title
        tvContent.text = content
        cannel.setOnClickListener {
            dismiss()
            onClick?.onCannel()
        }
        submit.setOnClickListener {
            dismiss()
            onClick?.onSubmit()
        }
    }
    interface OnClick {
        fun onSubmit()
        fun onCannel()
    }
}
