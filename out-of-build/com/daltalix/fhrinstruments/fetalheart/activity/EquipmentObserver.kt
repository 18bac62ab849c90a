/*
 * Applies the equipment lookup result to FetalheartMonitorActivity. A null result follows the same
 * two paths as BindStateObserver. Without an order id, it shows a dialog whose buttons both go
 * back. Otherwise it shows an unbound header and a dialog that leads to device selection through
 * EquipmentSelectListener. A non-null result copies the device's Bluetooth name, name, type, id
 * and model into the activity, marks it bound, and switches the header to a searching state,
 * starting Bluetooth discovery if it is not already running.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByOne

internal class EquipmentObserver<T>(val activity: FetalheartMonitorActivity) : Observer<EquipmentByOne?> {
    override fun onChanged(t: EquipmentByOne?) {
        // Only a null result shows a dialog; the non-null branch never does and instead goes
        // straight to searching for the device.
        if (t == null) {
            if (TextUtils.isEmpty(activity.orderId)) {
                FetalHeartBindDialog(
                    "提示",
                    "系统发现您尚未订购或收到胎心监护仪，不能测胎心",
                    "知道了",
                    ""
                ).apply { fetalHeartBinds = EquipmentBackListener(this@EquipmentObserver) }
                    .show(activity.supportFragmentManager, "fetalheartBindDialog")
            } else {
                // Only this inner branch clears bind; the order-id branch leaves bind and the
                // header untouched and relies on the dialog to close the screen.
                activity.bind = false
                activity.binding.llDeviceHeader.deviceBind.text =
                    activity.getText(R.string.debinding)
                activity.binding.llDeviceHeader.deviceName.text =
                    activity.getText(R.string.not_bound_device)
                activity.binding.llDeviceHeader.deviceHelp.text =
                    "立即绑定，帮助您精准测量"
                activity.binding.llDeviceHeader.deviceNow.text = ""
                // Here the progress bar is hidden before the dialog is shown, whereas
                // BindStateObserver hides it after showing its dialog.
                activity.binding.llDeviceHeader.pbBle.visibility = View.GONE
                FetalHeartBindDialog(
                    "提示",
                    activity.getString(R.string.never_ble_device),
                    "去绑定"
                ).apply { fetalHeartBinds = EquipmentSelectListener(this@EquipmentObserver) }
                    .show(activity.supportFragmentManager, "fetalheartBindDialog")
            }
        } else {
            // Missing string fields fall back to empty strings, so these four activity fields
            // never receive null; type is copied without any default.
            activity.bluetoothName = t.bluetoothName ?: ""
            activity.equipmentName = t.name ?: ""
            activity.equipmentType = (t.type)
            activity.deviceId = (t.deviceId ?: "")
            activity.equipmentModel = (t.model ?: "")
            activity.setDialog(t.description)
            activity.bind = true
            // Discovery is started only when it is not already running. In either case the header
            // shows the connecting text with the progress bar.
            if (!activity.mBluetoothAdapter.isDiscovering) {
                activity.mBluetoothAdapter.startDiscovery()
                activity.binding.llDeviceHeader.deviceBind.text =
                    activity.getText(R.string.manager)
                activity.binding.llDeviceHeader.deviceName.text =
                    "设备未连接，正在尝试连接设备..."
                activity.binding.llDeviceHeader.deviceHelp.text =
                    "寻找设备中，设备需开机"
                activity.binding.llDeviceHeader.deviceNow.text =
                    ""
                activity.binding.llDeviceHeader.pbBle.visibility =
                    View.VISIBLE
            } else {
                activity.binding.llDeviceHeader.deviceBind.text =
                    activity.getText(R.string.manager)
                activity.binding.llDeviceHeader.deviceName.text =
                    "设备未连接，正在尝试连接设备..."
                activity.binding.llDeviceHeader.deviceHelp.text =
                    "寻找设备中，设备需开机"
                activity.binding.llDeviceHeader.deviceNow.text =
                    ""
                activity.binding.llDeviceHeader.pbBle.visibility =
                    View.VISIBLE
            }
        }
    }

}
