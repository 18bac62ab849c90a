/*
 * Reacts to a false bind-state value on FetalheartMonitorActivity by either closing the screen or
 * prompting the user to bind. With no order id, it shows a dialog whose buttons both lead back
 * through BindStateBackListener. Otherwise it resets the device header to the unbound state and
 * shows a dialog wired to BindStateSelectListener, which opens device selection.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog

internal class BindStateObserver<T>(val activity: FetalheartMonitorActivity) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // A null value throws on the non-null assertion, and true does nothing, so only false
        // reaches either branch.
        if (!t!!) {
            if (TextUtils.isEmpty(activity.orderId)) {
                FetalHeartBindDialog(
                    "提示",
                    "系统发现您尚未订购或收到胎心监护仪，不能测胎心",
                    "知道了",
                    ""
                ).apply { fetalHeartBinds = BindStateBackListener(this@BindStateObserver) }
                    .show(activity.supportFragmentManager, "fetalheartBindDialog")
            } else {
                // Only this branch clears bind, which keeps the activity's flag in step with the
                // unbound header text set just below.
                activity.bind = false
                activity.binding.llDeviceHeader.deviceBind.text =
                    activity.getText(R.string.debinding)
                activity.binding.llDeviceHeader.deviceName.text =
                    activity.getText(R.string.not_bound_device)
                activity.binding.llDeviceHeader.deviceHelp.text =
                    "立即绑定，帮助您精准测量"
                activity.binding.llDeviceHeader.deviceNow.text = ""
                FetalHeartBindDialog(
                    "提示",
                    activity.getString(R.string.never_ble_device),
                    "去绑定"
                ).apply { fetalHeartBinds = BindStateSelectListener(this@BindStateObserver) }
                    .show(activity.supportFragmentManager, "fetalHeartBindDialog")
                activity.binding.llDeviceHeader.pbBle.visibility = View.GONE
            }
        }
    }
}
