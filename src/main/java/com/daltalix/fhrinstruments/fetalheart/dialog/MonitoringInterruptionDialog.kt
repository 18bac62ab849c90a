/*
 * Shows a full-width dialog at the bottom of the screen with a message and one acknowledge button,
 * which closes the dialog and then notifies the optional clickListener.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.fhrinstruments.R

class MonitoringInterruptionDialog(var msg: String = "") :
    BaseDialog(R.layout.dialog_monitoring_interruption) {

    var clickListener: View.OnClickListener? = null
    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        lp?.width = DensityUtil.getScreenWidth(BaseApplication.instance)
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        // An empty msg keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(msg)) {
            view.findViewById<TextView>(R.id.msgContent).text = msg
        }
        view.findViewById<TextView>(R.id.i_see).setOnClickListener {
            dismiss()
            // The listener receives the tapped button view after the dialog has been dismissed.
            clickListener?.onClick(it)
        }
    }


}
