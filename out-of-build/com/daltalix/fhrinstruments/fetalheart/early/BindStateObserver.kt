/*
 * Reacts to the activity's Boolean bind state. A true value changes nothing here; a false value
 * shows one of two FetalHeartBindDialog prompts. With no orderId, the prompt can only leave the
 * screen through BindStateNoOrderListener. With an orderId, the device header is first reset to
 * unbound and the prompt is wired to BindStateUnbindListener.
 */
package com.daltalix.fhrinstruments.fetalheart.early

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

internal class BindStateObserver<T>(internal val activity: EarlyHeartMonitorActivity): Observer<Boolean> {

    override fun onChanged(b: Boolean) {
        if (!b) {
            //检查外设未绑定
            if (TextUtils.isEmpty(activity.orderId)) {
                // An empty or null orderId shows this dialog and returns, so bind, the header and
                // the progress bar are left as they were.
                FetalHeartBindDialog("提示", "系统发现您尚未订购或收到胎心监护仪，不能测胎心", "知道了", "").apply {
                    fetalHeartBinds = BindStateNoOrderListener(this@BindStateObserver)
                }.show(activity.supportFragmentManager, "fetalheartBindDialog")
                return
            } else {
                // The activity is marked unbound before the header texts are reset and the bind
                // prompt is shown.
                activity.bind = false
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceBind.setText(R.string.debinding)
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceName.setText(R.string.not_bound_device)
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceHelp.setText("立即绑定，帮助您精准测量")
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceNow.setText("")
                FetalHeartBindDialog("提示", activity.getString(R.string.never_ble_device), "去绑定").apply {
                    fetalHeartBinds = BindStateUnbindListener(this@BindStateObserver)
                }.show(activity.supportFragmentManager, "fetalHeartBindDialog")
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.pbBle.visibility = View.GONE
            }
        }
    }

}
