/*
 * A single-button tip dialog that shows a title and a message, is 88% of the screen width and is
 * offset 10dp on the window's y axis. All view binding happens in onViewCreated, and initData is
 * left empty. Tapping the button dismisses the dialog and then forwards the click to the optional
 * listener.
 */
package com.daltalix.common.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil

class KnowTipsDialogs(
    var msg: String = "",
    val gravity: Int = Gravity.CENTER,
) : BaseDialog(R.layout.dialog_monitoring_interruptions) {
    var tvTips: TextView? = null
    var tvContent: TextView? = null
    var btnText: String = "知道了"
    var title: String = "温馨提示"
    var clickListener: View.OnClickListener? = null

    /**
     * Only this constructor sets a listener; with the primary one clickListener stays null and the
     * button just dismisses.
     */
    constructor(
        msg: String,
        gravity: Int = Gravity.CENTER,
        title: String = "温馨提示",
        btnText: String = "知道了",
        clickListener: View.OnClickListener,
    ) : this(msg, gravity) {
        this.clickListener = clickListener
        this.btnText = btnText
        this.title = title
    }

    override fun setLayoutParams(attrs: WindowManager.LayoutParams?) {
        super.setLayoutParams(attrs)
        attrs?.width =
            (DensityUtil.getScreenWidth(BaseApplication.instance) / 100.0 * 88).toInt()
        attrs?.y = 10f.dp2px()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btn = view.findViewById<TextView>(R.id.i_see)
        btn.text = btnText
        tvTips = view.findViewById(R.id.tvTips)
        tvTips?.text = title
        tvContent = view.findViewById(R.id.tvContent)
        // An empty msg keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(msg)) {
            tvContent?.text = msg
        }
        btn.setOnClickListener { v ->
            dismiss()
            clickListener?.onClick(v)
        }
        // Gravity is applied before super.onViewCreated runs.
        setGravity(gravity)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData(view: View) {}
}
