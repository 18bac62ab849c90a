/*
 * Handles each device status update by checking whether a device is still attached: with none it
 * runs the disconnect handling, otherwise it collects that device's status.
 */
package com.daltalix.postpartum.treatment

import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.devicelib.base.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

private class DeviceStatusCollector(private val core: TreatmentCore) : FlowCollector<DeviceStatus?> {
    override suspend fun emit(value: DeviceStatus?) {
        // The emitted status is ignored and the current device is re-read from the service each
        // time.
        val device = core.deviceService.getJumperDevice() as PelvicFloorDevice?
        if (device == null) {
            // 设备已断开
            core.onDisconnect()
        } else {
            // 收集并发送状态
            core.collectDeviceStatus(device)
        }
    }
}
