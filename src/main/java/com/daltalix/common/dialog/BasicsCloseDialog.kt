/*
 * Centered dialog that shows a single text message and closes when either the submit button or the
 * top container is tapped. setTitles only stores the text, and initData copies it into tvContent,
 * so the text has to be set before the view is built.
 */
package com.daltalix.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil

// 关闭dialog
class BasicsCloseDialog(context: Context?) : BaseDialog(R.layout.dialog_basics_close) {
    lateinit var tvContent: TextView
    /**
     * A null title leaves tvContent empty.
     */
    var title: String? = null

    lateinit var submit: TextView
    lateinit var topConlayout: ConstraintLayout
    // 重写dialog的类型
    override fun dialogType(): Int {
        return 5
    }

    fun setTitles(title: String?) {
        this.title = title
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        lp?.let {
            // Width is 68.54% of the screen width: for example, 1080 px gives 740 px after
            // truncation.
            it.width = (DensityUtil.getScreenWidth(BaseApplication.getInstance()) / 100.0 * 68.54).toInt()
        }
    }

    override fun initData(view: View) {
        setGravity(Gravity.CENTER)
        tvContent = view.findViewById(R.id.tvContent)
        topConlayout = view.findViewById(R.id.topConlayout)
        submit = view.findViewById(R.id.submit)
        tvContent.text = title
        submit.setOnClickListener {
            dismiss()
        }
        topConlayout.setOnClickListener {
            dismiss()
        }
    }
}
