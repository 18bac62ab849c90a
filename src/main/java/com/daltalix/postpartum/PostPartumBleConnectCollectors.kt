/*
 * Builds FlowCollectors for the BLE connect activity: one mirrors every device manager state into
 * the activity's mConnectState, the other turns connection statuses into the activity's success or
 * failure handling. Statuses other than connected, connect failed and scan timeout are ignored.
 */
package com.daltalix.postpartum

import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.devicelib.device.JumperDeviceManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the device manager's state in the page, so leaving the page reports whether it connected.
 */
internal fun deviceStateCollector(activity: PostPartumBleConnectActivity) =
    FlowCollector<JumperDeviceManager.State> { state ->
        activity.mConnectState.value = state
    }

/**
 * A connection goes on to the next page; a failed connection or a scan that timed out ends the
 * attempt.
 */
internal fun connectStatusCollector(activity: PostPartumBleConnectActivity) =
    FlowCollector<DeviceStatus> { status ->
        when (status) {
            DeviceStatus.CONNECTED -> activity.connectSuccess()
            DeviceStatus.CONNECTFAILED, DeviceStatus.SCANTIMEOUT -> activity.connectFailed()
            else -> {}
        }
    }

/**
 * 连接失败后关闭连接页，回到发起连接的页面
 */
internal fun connectFailedMain(activity: PostPartumBleConnectActivity) {
    activity.finish()
}
