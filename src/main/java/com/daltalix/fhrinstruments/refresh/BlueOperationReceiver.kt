/*
 * Receives Bluetooth and location system broadcasts. It forwards the ones the app acts on to the
 * LiveEventBus channel "blue_broadcast_event_bus_key" as BleBroadcastEventBean events. The integer
 * codes are 1 for adapter on, 2 for adapter off, 3 for an ACL disconnect with the device attached,
 * and 4 for a location provider change. ACL connects and the turning-on or turning-off transitions
 * are only logged. Any Throwable raised while handling is caught and its stack trace printed, so
 * it does not propagate out of onReceive.
 */
package com.daltalix.fhrinstruments.refresh

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.ble.BleBroadcastEventBean
import com.daltalix.common.utils.log.LogCommon

/**
 * 蓝牙打开关闭广播type:
 * 打开蓝牙：BluetoothAdapter:STATE_ON
 * 关闭蓝牙：BluetoothAdapter:STATE_OFF
 */
class BlueOperationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            when (intent.action) {
                //蓝牙断开连接了
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    // The device extra can be absent, so device is nullable. The log line prints
                    // null in that case, and the posted event carries null.
                    val device =
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    LogCommon.d(
                        ">>>>>mainactivity>",
                        "BroadcastReceiver  蓝牙断开连接 deviceName：${device?.name} "
                    )
                    //去ble监听蓝牙业务
                    LiveEventBus.get<BleBroadcastEventBean>("blue_broadcast_event_bus_key")
                        .post(BleBroadcastEventBean(3, device))
                }
                //连接蓝牙上了
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    LogCommon.d(">>>>>mainactivity", "BroadcastReceiver  蓝牙已连接")
                }
                LocationManager.PROVIDERS_CHANGED_ACTION -> {
                    LogCommon.d(">>>>>mainactivity", "BroadcastReceiver  定位变化")
                    LiveEventBus.get<BleBroadcastEventBean>("blue_broadcast_event_bus_key")
                        .post(BleBroadcastEventBean(4))
                }
                //手机的蓝牙广播，开关状态
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // When EXTRA_STATE is missing the value defaults to 0. That matches none of
                    // the branches, so nothing is logged or posted.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        BluetoothAdapter.STATE_OFF -> {
                            LogCommon.d(">>>>>mainactivity>", "BroadcastReceiver  关闭蓝牙")
                            LiveEventBus.get<BleBroadcastEventBean>("blue_broadcast_event_bus_key")
                                .post(BleBroadcastEventBean(2))
                        }
                        BluetoothAdapter.STATE_ON -> {
                            LogCommon.d(">>>>>mainactivity", "BroadcastReceiver  打开蓝牙")
                            LiveEventBus.get<BleBroadcastEventBean>("blue_broadcast_event_bus_key")
                                .post(BleBroadcastEventBean(1))
                        }
                        // Transitional states are only logged, which means subscribers hear about
                        // the final on and off states alone.
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            LogCommon.d(">>>>>mainactivity", "BroadcastReceiver  打开蓝牙中")
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            LogCommon.d(">>>>>mainactivity", "BroadcastReceiver  关闭蓝牙中")
                        }
                    }
                }
                else -> {}
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
