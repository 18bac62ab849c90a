/*
 * Applies an equipment lookup result to the early heart monitor activity. A null result means no
 * device is bound. Without an orderId, a dialog is shown that can only leave the screen. With an
 * orderId, the header is reset to unbound, the progress bar is hidden, and a bind prompt wired to
 * EquipmentUnbindListener is offered. A non-null EquipmentByOne is copied into the activity's
 * device fields and bind becomes true. If discovery is not already running, Bluetooth discovery is
 * started on mBluetoothAdapter.
 */
package com.daltalix.fhrinstruments.fetalheart.early

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentByOne

internal class EquipmentObserver<T>(internal val activity: EarlyHeartMonitorActivity) : Observer<EquipmentByOne?> {

    override fun onChanged(one: EquipmentByOne?) {
        //检查外设未绑定
        if (one == null) {
            // An empty or null orderId shows the dialog and returns before bind or the header are
            // touched.
            if (TextUtils.isEmpty(activity.orderId)) {
                FetalHeartBindDialog("提示", "系统发现您尚未订购或收到胎心监护仪，不能测胎心", "知道了", "").apply {
                    fetalHeartBinds = EquipmentNoOrderListener(this@EquipmentObserver)
                }.show(activity.supportFragmentManager, "fetalheartBindDialog")
                return
            }
            // In this path the whole header reset, including hiding pbBle, happens before the bind
            // prompt is shown.
            activity.bind = false
            (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceBind.setText(R.string.debinding)
            (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceName.setText(R.string.not_bound_device)
            (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceHelp.setText("立即绑定，帮助您精准测量")
            (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceNow.setText("")
            (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.pbBle.visibility = View.GONE
            FetalHeartBindDialog("提示", activity.getString(R.string.never_ble_device), "去绑定").apply {
                fetalHeartBinds = EquipmentUnbindListener(this@EquipmentObserver)
            }.show(activity.supportFragmentManager, "fetalheartBindDialog")
        } else {
            // Null strings are stored as empty strings, so bluetoothName, equipmentName, deviceId
            // and equipmentModel are never set to null here. Type and description are copied
            // without that default.
            activity.bluetoothName = if (one.bluetoothName == null) "" else one.bluetoothName
            activity.equipmentName = if (one.name == null) "" else one.name
            activity.equipmentType = one.type
            activity.deviceId = if (one.deviceId == null) "" else one.deviceId
            activity.equipmentModel = if (one.model == null) "" else one.model
            activity.dialog = one.description
            // bind becomes true before the discovery check, in both the discovering and
            // non-discovering cases.
            activity.bind = true
            // Discovery is started only when it is not already running. In either case the header
            // shows the connecting text and the progress bar, since bind is set to true.
            if (!activity.mBluetoothAdapter.isDiscovering) {
                activity.mBluetoothAdapter.startDiscovery()
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceBind.setText(R.string.manager)
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceName.setText("设备未连接，正在尝试连接设备...")
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机")
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceNow.setText("")
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.pbBle.visibility = View.VISIBLE
            } else {
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceBind.setText(R.string.manager)
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceName.setText("设备未连接，正在尝试连接设备...")
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机")
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.deviceNow.setText("")
                (activity.binding as ActivityFetalheartMonitorBinding).llDeviceHeader.pbBle.visibility = View.VISIBLE
            }
        }
    }
}
